/*
 * Binds the announcement layout's title, description, image and two buttons, either by inflating
 * the layout or from an existing view. inflate inflates the layout detached and then adds it to
 * the parent itself, so bind receives the inflated root in both cases. bind throws a
 * NullPointerException naming the first view it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.ksfmedia.ostnyland.R;

import androidx.viewbinding.ViewBindings;

public final class AnnouncementBinding {
  private final ConstraintLayout rootView;

  public final TextView descriptionTextView;

  public final TextView ignoreButton;

  public final ImageView imageView;

  public final AppCompatButton okButton;

  public final TextView titleTextView;

  private AnnouncementBinding(ConstraintLayout rootView,
      TextView descriptionTextView, TextView ignoreButton,
      ImageView imageView, AppCompatButton okButton,
      TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.ignoreButton = ignoreButton;
    this.imageView = imageView;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AnnouncementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that inflate returns the layout's own root rather than
    // the parent. When attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.announcement_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnnouncementBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView. The order of these checks decides which id an
      // error names.
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        id = R.id.descriptionTextView;
        break missingId;
      }

      TextView ignoreButton = ViewBindings.findChildViewById(rootView, R.id.ignoreButton);
      if (ignoreButton == null) {
        id = R.id.ignoreButton;
        break missingId;
      }

      // The imageView field is filled from the view whose id is imageView2.
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView == null) {
        id = R.id.imageView2;
        break missingId;
      }

      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
      if (okButton == null) {
        id = R.id.okButton;
        break missingId;
      }

      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new AnnouncementBinding((ConstraintLayout) rootView, descriptionTextView,
          ignoreButton, imageView, okButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
