/*
 * Provides typed access to the update prompt's views after inflating R.layout.update_wall. bind
 * looks up five required children in order and throws, naming the first absent id, if any of them
 * is missing. Otherwise it passes them to the constructor, and the binding holds no further state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.ksfmedia.ostnyland.R;
import androidx.viewbinding.ViewBindings;

public final class UpdateWallBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  /**
   * Found under R.id.updateLaterButton but held as a TextView, so any TextView subclass with that
   * id passes the cast.
   */
  @NonNull
  public final TextView updateLaterText;

  @NonNull
  public final Button updateNowButton;

  private UpdateWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionText, @NonNull ImageView logoImage,
      @NonNull TextView titleText, @NonNull TextView updateLaterText,
      @NonNull Button updateNowButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.updateLaterText = updateLaterText;
    this.updateNowButton = updateNowButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. A true attachToParent requires
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.update_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateWallBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error message.
    int id;
    // Checks run in declaration order, and a break from any of them goes straight to the throw.
    // When several ids are missing, only the first in this order is reported.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The view found under R.id.imageView2 is kept as logoImage.
      id = R.id.imageView2;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateLaterButton;
      TextView updateLaterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateLaterText == null) {
        break missingId;
      }

      id = R.id.updateNowButton;
      Button updateNowButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }

      return new UpdateWallBinding((ConstraintLayout) rootView, descriptionText, logoImage,
          titleText, updateLaterText, updateNowButton);
    }
    // getResourceName supplies the readable id name for the message. The failure surfaces as a
    // NullPointerException, so callers that catch it see that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
