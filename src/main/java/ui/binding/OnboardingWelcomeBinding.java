/*
 * Abstract data-binding class for the welcome onboarding screen. It exposes the approve button,
 * the privacy link, the title and description texts and two LottieAnimationViews, plus a bindable
 * OnBoardingScreenContent view model. OnboardingWelcomeBindingImpl and
 * OnboardingWelcomeBindingH640dpImpl supply the views, and both bind only the title and
 * description from the view model.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.caltetra.ksf.onboarding.OnBoardingScreenContent;

public abstract class OnboardingWelcomeBinding extends ViewDataBinding {
  public final AppCompatButton approveButton;

  public final TextView linkPrivacy;

  public final LottieAnimationView successAnimation;

  public final TextView titleTextView;

  public final TextView descriptionTextView;

  public final LottieAnimationView welcomeIcon;

  @Bindable
  protected OnBoardingScreenContent mViewModel;

  protected OnboardingWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton approveButton, TextView linkPrivacy, LottieAnimationView successAnimation,
      TextView titleTextView, TextView descriptionTextView, LottieAnimationView welcomeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approveButton = approveButton;
    this.linkPrivacy = linkPrivacy;
    this.successAnimation = successAnimation;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.welcomeIcon = welcomeIcon;
  }

  public abstract void setViewModel(OnBoardingScreenContent viewModel);
}
