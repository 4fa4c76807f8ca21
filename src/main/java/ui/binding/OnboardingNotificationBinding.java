/*
 * Abstract data-binding class for the notification onboarding screen. It exposes the confirm and
 * cancel buttons and three LottieAnimationViews, plus a bindable OnBoardingScreenContent view
 * model. OnboardingNotificationBindingImpl fills these fields from its binding array and turns the
 * view model's resource ids into button, title and description text.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.caltetra.ksf.onboarding.OnBoardingScreenContent;

public abstract class OnboardingNotificationBinding extends ViewDataBinding {
  public final AppCompatButton confirmButton;

  public final TextView cancelButton;

  public final LottieAnimationView errorsAnimation;

  public final LottieAnimationView notificationIcon;

  public final LottieAnimationView successAnimation;

  @Bindable
  protected OnBoardingScreenContent mViewModel;

  protected OnboardingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton confirmButton, TextView cancelButton,
      LottieAnimationView errorsAnimation, LottieAnimationView notificationIcon,
      LottieAnimationView successAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.errorsAnimation = errorsAnimation;
    this.notificationIcon = notificationIcon;
    this.successAnimation = successAnimation;
  }

  public abstract void setViewModel(OnBoardingScreenContent viewModel);
}
