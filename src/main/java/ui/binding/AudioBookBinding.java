/*
 * Wraps an inflated audio-book screen so callers get typed references to its views without looking
 * each one up again. inflate builds the view tree from R.layout.fragment_main_audio_book and
 * passes it to bind. bind finds each child by id, stops at the first missing one and throws, and
 * otherwise hands every view to the private constructor. The resulting object only holds
 * references and keeps no other state. The same MotionLayout is exposed both through getRoot() and
 * through the motionLayout field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.github.florent37.shapeofview.shapes.ArcView;
import com.google.android.material.textview.MaterialTextView;

import fi.ksfmedia.ostnyland.R;
import androidx.viewbinding.ViewBindings;

public final class AudioBookBinding {
  /**
   * Kept private; callers reach the root through getRoot(), which returns the same object as the
   * public motionLayout field.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ProgressBar allSongsProgressBar;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView songImageIv;

  @NonNull
  public final LinearLayout playContainer;

  /**
   * Looked up under R.id.relativeLayout and cast to ArcView, so whatever view carries that id must
   * be an ArcView or bind throws ClassCastException.
   */
  @NonNull
  public final ArcView shapeView;

  @NonNull
  public final TextView remainingPeriod;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final CardView songContainer;

  @NonNull
  public final TextView startListening;

  @NonNull
  public final MaterialTextView authorName;

  @NonNull
  public final TextView songDescription;

  @NonNull
  public final MaterialTextView songName;

  private AudioBookBinding(@NonNull MotionLayout rootView, @NonNull ProgressBar allSongsProgressBar,
      @NonNull ImageView playIv, @NonNull ImageView songImageIv,
      @NonNull LinearLayout playContainer, @NonNull ArcView shapeView,
      @NonNull TextView remainingPeriod, @NonNull MotionLayout motionLayout,
      @NonNull CardView songContainer, @NonNull TextView startListening,
      @NonNull MaterialTextView authorName, @NonNull TextView songDescription,
      @NonNull MaterialTextView songName) {
    this.rootView = rootView;
    this.allSongsProgressBar = allSongsProgressBar;
    this.playIv = playIv;
    this.songImageIv = songImageIv;
    this.playContainer = playContainer;
    this.shapeView = shapeView;
    this.remainingPeriod = remainingPeriod;
    this.motionLayout = motionLayout;
    this.songContainer = songContainer;
    this.startListening = startListening;
    this.authorName = authorName;
    this.songDescription = songDescription;
    this.songName = songName;
  }

  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_audio_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the lookups, so an inflated tree that lacks a required id throws here as
    // well.
    return bind(root);
  }

  @NonNull
  public static AudioBookBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below. Only a
    // complete set of views reaches the return, and when several ids are missing the first one in
    // this order is reported.
    missingId: {
      id = R.id.allSongsProgressBar;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing carries the id.
      ProgressBar allSongsProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (allSongsProgressBar == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView playIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.ivSongImage;
      ImageView songImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImageIv == null) {
        break missingId;
      }

      id = R.id.playContainer;
      LinearLayout playContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (playContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ArcView shapeView = (ArcView) ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.remainingPeriod;
      TextView remainingPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingPeriod == null) {
        break missingId;
      }

      // The root is the motion layout itself, so it is cast directly rather than searched for. A
      // root of any other type throws ClassCastException.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.songContainer;
      CardView songContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (songContainer == null) {
        break missingId;
      }

      id = R.id.startListening;
      TextView startListening = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startListening == null) {
        break missingId;
      }

      id = R.id.tvAuthoutName;
      MaterialTextView authorName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tvSongDescription;
      TextView songDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (songDescription == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      MaterialTextView songName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      return new AudioBookBinding((MotionLayout) rootView, allSongsProgressBar, playIv, songImageIv,
          playContainer, shapeView, remainingPeriod, motionLayout, songContainer, startListening,
          authorName, songDescription, songName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view whose lookup failed last, for example the entry for R.id.ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
