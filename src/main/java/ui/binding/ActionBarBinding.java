/*
 * Binds the action bar's RelativeLayout and its three ImageViews, and throws when any of the three
 * views is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fi.ksfmedia.ostnyland.R;

public final class ActionBarBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout layout;

  public final ImageView backBtn;

  public final ImageView shareImageView;

  public final ImageView toolbarLogo;

  private ActionBarBinding(RelativeLayout rootView, RelativeLayout layout,
      ImageView backBtn, ImageView shareImageView,
      ImageView toolbarLogo) {
    this.rootView = rootView;
    this.layout = layout;
    this.backBtn = backBtn;
    this.shareImageView = shareImageView;
    this.toolbarLogo = toolbarLogo;
  }

  public static ActionBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself is the layout, so a root that is not a RelativeLayout fails here with a
      // ClassCastException before any lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      // id is set before each lookup so that a break reports the view that was just looked for.
      id = R.id.backBtn;
      ImageView backBtn = rootView.findViewById(R.id.backBtn);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = rootView.findViewById(R.id.shareImageView);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = rootView.findViewById(R.id.toolbar_logo);
      if (toolbarLogo == null) {
        break missingId;
      }

      return new ActionBarBinding((RelativeLayout) rootView, layout, backBtn, shareImageView,
          toolbarLogo);
    }
    // Converts the numeric id into its resource name for the exception message. Only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
