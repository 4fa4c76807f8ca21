/*
 * Gives typed references to the web front page: a swipe-to-refresh web view, a no-internet panel
 * with info text and a refresh button, and an included loading overlay. inflate builds
 * R.layout.web_front_page_fragment, and bind resolves each required child, throwing on the first
 * one that is missing. The loading overlay is wrapped in a nested LoadingBinding, so that
 * overlay's required image is checked during the same bind call. contentLayout and getRoot() share
 * the root RelativeLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltetra.ksf.utils.NestedWebView;

import fi.ksfmedia.ostnyland.R;
import androidx.viewbinding.ViewBindings;

public final class WebFrontPageBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ConstraintLayout noInternetContainer;

  /**
   * A nested binding for the included loading layout rather than a raw view.
   */
  @NonNull
  public final LoadingBinding progressContainer;

  @NonNull
  public final AppCompatButton refreshButton;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final NestedWebView webView;

  private WebFrontPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView infoText,
      @NonNull ConstraintLayout noInternetContainer, @NonNull LoadingBinding progressContainer,
      @NonNull AppCompatButton refreshButton, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull NestedWebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.infoText = infoText;
    this.noInternetContainer = noInternetContainer;
    this.progressContainer = progressContainer;
    this.refreshButton = refreshButton;
    this.swipeContainer = swipeContainer;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFrontPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.web_front_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFrontPageBinding bind(@NonNull View rootView) {
    // Holds the current required id so the throw can name it.
    int id;
    missingId: {
      // Taken first and without a lookup, because the root is the content layout and
      // findChildViewById searches only below the root.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.no_internet_container;
      ConstraintLayout noInternetContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noInternetContainer == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // Fetched as a plain View because the included root is handed to LoadingBinding, which does
      // the typed cast.
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      // This call can itself throw, naming R.id.loadingImageView when the included layout lacks
      // its image, or with ClassCastException when its root is not a RelativeLayout. Either error
      // escapes this bind unchanged.
      LoadingBinding progressContainerBinding = LoadingBinding.bind(progressContainer);

      id = R.id.refreshButton;
      AppCompatButton refreshButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      NestedWebView webView = (NestedWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebFrontPageBinding((RelativeLayout) rootView, contentLayout, infoText,
          noInternetContainer, progressContainerBinding, refreshButton, swipeContainer, webView);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
