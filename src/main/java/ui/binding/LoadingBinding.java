/*
 * Gives typed access to a loading overlay whose root is a RelativeLayout holding one required
 * image view. Only bind is offered, so the binding is built from an existing view, such as the
 * included progress_container that WebFrontPageBinding passes in. container and the private root
 * are the same object.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import fi.ksfmedia.ostnyland.R;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView loadingImage;

  @NonNull
  public final RelativeLayout container;

  private LoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView loadingImage, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.container = container;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingImageView;
      AppCompatImageView loadingImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      // Same object as the root; bind throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new LoadingBinding((RelativeLayout) rootView, loadingImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
