/*
 * Collects typed references to the login screen's views. inflate builds R.layout.login_screen, and
 * bind looks each view up by id, throwing on the first required one that is absent. The two
 * guidelines are looked up without a check, so they are null when the tree has no such ids, while
 * every other field is non-null after a successful bind. The constructor parameters passwordInput
 * and usernameInput are stored as the password and username fields. Instances only hold references
 * and do no work after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fi.ksfmedia.ostnyland.R;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final AppCompatButton forgotPassword;

  /**
   * Null when no view with R.id.guideline6 is found, so callers must check it before use.
   */
  @Nullable
  public final Guideline guidelineStart;

  /**
   * Null when no view with R.id.guideline7 is found, just like guidelineStart.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView logginOutText;

  @NonNull
  public final RelativeLayout logginOutContainer;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final ImageView mainLogoIv;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final ProgressBar smallProgress;

  @NonNull
  public final AppCompatButton subscribeButton;

  @NonNull
  public final EditText username;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull AppCompatButton forgotPassword, @Nullable Guideline guidelineStart,
      @Nullable Guideline guidelineEnd, @NonNull ProgressBar loadingBar,
      @NonNull TextView logginOutText, @NonNull RelativeLayout logginOutContainer,
      @NonNull AppCompatButton loginButton, @NonNull ImageView mainLogoIv,
      @NonNull EditText passwordInput, @NonNull TextView separatorText,
      @NonNull ProgressBar smallProgress, @NonNull AppCompatButton subscribeButton,
      @NonNull EditText usernameInput) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.forgotPassword = forgotPassword;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.loadingBar = loadingBar;
    this.logginOutText = logginOutText;
    this.logginOutContainer = logginOutContainer;
    this.loginButton = loginButton;
    this.mainLogoIv = mainLogoIv;
    // The constructor parameter passwordInput ends up here, and usernameInput likewise ends up in
    // username.
    this.password = passwordInput;
    this.separatorText = separatorText;
    this.smallProgress = smallProgress;
    this.subscribeButton = subscribeButton;
    this.username = usernameInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use its layout params without
    // adding the view. The addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so the throw after the block can name whichever
    // required view was missing.
    int id;
    // A break from any check jumps past the return to the exception. Checks run in field order, so
    // when several ids are missing the first one in this sequence is the one reported.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      AppCompatButton forgotPassword = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // Optional lookups neither assign id nor break, so a missing guideline does not stop binding
      // and does not change which id an error names.
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline6);

      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline7);

      id = R.id.loading;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.logginOut;
      TextView logginOutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logginOutText == null) {
        break missingId;
      }

      id = R.id.logginOutContainer;
      RelativeLayout logginOutContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (logginOutContainer == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mainLogoIv;
      ImageView mainLogoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainLogoIv == null) {
        break missingId;
      }

      id = R.id.password;
      // Stored as the password field by the constructor.
      EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.small_progress_circular;
      ProgressBar smallProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (smallProgress == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      AppCompatButton subscribeButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.username;
      // Stored as the username field by the constructor.
      EditText usernameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, closeIv, forgotPassword, guidelineStart,
          guidelineEnd, loadingBar, logginOutText, logginOutContainer, loginButton, mainLogoIv,
          passwordInput, separatorText, smallProgress, subscribeButton, usernameInput);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
