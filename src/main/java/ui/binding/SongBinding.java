/*
 * Holds typed references to the song player screen built from R.layout.fragment_song, which bind
 * finds in a fixed order. Most views are required, and bind throws as soon as one of them is
 * absent. action_bar, guideline2, guideline4 and timeSeparatorIv are optional and leave their
 * fields null when missing. The action bar is a nested layout, so it gets its own ActionBarBinding
 * built from the found view. contentLayout and getRoot() return the same ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;

import fi.ksfmedia.ostnyland.R;
import androidx.viewbinding.ViewBindings;

public final class SongBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the tree has no R.id.action_bar; otherwise it wraps that child view.
   */
  @Nullable
  public final ActionBarBinding actionBar;

  @NonNull
  public final ImageView backButton;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView forwardIv;

  @NonNull
  public final ImageButton rewindButton;

  /**
   * Nullable like guidelineBottom, while guidelineCenter between the two is required.
   */
  @Nullable
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineCenter;

  @Nullable
  public final Guideline guidelineBottom;

  @NonNull
  public final ImageView playPauseDetailIv;

  @NonNull
  public final ImageView songImageIv;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Looked up under R.id.songContainer.
   */
  @NonNull
  public final CardView songCard;

  /**
   * Null when R.id.timeSeparatorIv is absent; when present, the view is cast to TextView.
   */
  @Nullable
  public final TextView timeSeparatorIv;

  @NonNull
  public final MaterialTextView authorName;

  @NonNull
  public final MaterialTextView currentTime;

  @NonNull
  public final MaterialTextView songDuration;

  @NonNull
  public final MaterialTextView songName;

  private SongBinding(@NonNull ConstraintLayout rootView, @Nullable ActionBarBinding actionBar,
      @NonNull ImageView backButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView forwardIv, @NonNull ImageButton rewindButton,
      @Nullable Guideline guidelineTop, @NonNull Guideline guidelineCenter,
      @Nullable Guideline guidelineBottom, @NonNull ImageView playPauseDetailIv,
      @NonNull ImageView songImageIv, @NonNull SeekBar seekBar, @NonNull CardView songCard,
      @Nullable TextView timeSeparatorIv, @NonNull MaterialTextView authorName,
      @NonNull MaterialTextView currentTime, @NonNull MaterialTextView songDuration,
      @NonNull MaterialTextView songName) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.forwardIv = forwardIv;
    this.rewindButton = rewindButton;
    this.guidelineTop = guidelineTop;
    this.guidelineCenter = guidelineCenter;
    this.guidelineBottom = guidelineBottom;
    this.playPauseDetailIv = playPauseDetailIv;
    this.songImageIv = songImageIv;
    this.seekBar = seekBar;
    this.songCard = songCard;
    this.timeSeparatorIv = timeSeparatorIv;
    this.authorName = authorName;
    this.currentTime = currentTime;
    this.songDuration = songDuration;
    this.songName = songName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongBinding bind(@NonNull View rootView) {
    // Tracks the latest required id so the exception can name it; optional lookups leave it
    // untouched.
    int id;
    missingId: {
      // Looked up first and without a break, so a missing action bar never stops binding. When the
      // view is present, ActionBarBinding.bind handles that view's own children.
      View action_bar = ViewBindings.findChildViewById(rootView, R.id.action_bar);
      ActionBarBinding actionBar;
      if (action_bar != null) {
        actionBar = ActionBarBinding.bind(action_bar);
      } else {
        actionBar = null;
      }

      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is the content layout itself, since findChildViewById only searches below
      // rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.exo_ffwd;
      // Read as an ImageView, while rewindButton below is cast to ImageButton. Each cast must
      // match the view type actually in the tree, or a ClassCastException follows.
      ImageView forwardIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (forwardIv == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton rewindButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      // guideline2 and guideline4 are read without checks, but guideline3 between them must exist.
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);

      id = R.id.guideline3;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline4);

      id = R.id.ivPlayPauseDetail;
      ImageView playPauseDetailIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playPauseDetailIv == null) {
        break missingId;
      }

      id = R.id.ivSongImage;
      ImageView songImageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (songImageIv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.songContainer;
      CardView songCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (songCard == null) {
        break missingId;
      }

      // Optional, like the guidelines, so a null here neither breaks nor updates id.
      TextView timeSeparatorIv = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeSeparatorIv);

      id = R.id.tvAuthoutName;
      MaterialTextView authorName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.tvCurTime;
      MaterialTextView currentTime = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.tvSongDuration;
      MaterialTextView songDuration = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (songDuration == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      MaterialTextView songName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // The root is cast again here; both casts refer to the same object as contentLayout.
      return new SongBinding((ConstraintLayout) rootView, actionBar, backButton, contentLayout,
          forwardIv, rewindButton, guidelineTop, guidelineCenter, guidelineBottom, playPauseDetailIv,
          songImageIv, seekBar, songCard, timeSeparatorIv, authorName, currentTime, songDuration,
          songName);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
