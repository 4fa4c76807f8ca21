/*
 * Abstract data-binding class for the onboarding screen. It exposes the fragment container, the
 * root layout, the pager indicator and the non-swipeable view pager, and declares no bindable
 * variables. OnBoardingBindingImpl supplies these views from its mapped binding array.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltetra.ksf.widgets.NonSwipeableViewPager;
import com.caltetra.lib.widget.PagerIndicator;

public abstract class OnBoardingBinding extends ViewDataBinding {
  public final RelativeLayout containerFragment;

  public final ConstraintLayout rootLayout;

  public final PagerIndicator pagerIndicator;

  public final NonSwipeableViewPager viewPager;

  protected OnBoardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerFragment, ConstraintLayout rootLayout, PagerIndicator pagerIndicator,
      NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragment = containerFragment;
    this.rootLayout = rootLayout;
    this.pagerIndicator = pagerIndicator;
    this.viewPager = viewPager;
  }
}
