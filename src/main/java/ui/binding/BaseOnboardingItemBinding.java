/*
 * Abstract data-binding class for an onboarding item layout. It exposes the layout's approve
 * button and success animation and holds a bindable OnBoardingScreenContent view model. Concrete
 * subclasses must implement setViewModel, and the views are passed in through the constructor
 * together with the binding component and root.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.caltetra.ksf.onboarding.OnBoardingScreenContent;

public abstract class BaseOnboardingItemBinding extends ViewDataBinding {
  public final AppCompatButton approveButton;

  public final LottieAnimationView successAnimation;

  @Bindable
  protected OnBoardingScreenContent mViewModel;

  protected BaseOnboardingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton approveButton, LottieAnimationView successAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.approveButton = approveButton;
    this.successAnimation = successAnimation;
  }

  public abstract void setViewModel(OnBoardingScreenContent viewModel);
}
