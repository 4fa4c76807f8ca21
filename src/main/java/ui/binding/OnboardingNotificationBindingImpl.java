/*
 * Concrete binding for the notification onboarding screen. The constructor maps eight view slots,
 * passes five to the base class, keeps the root, title and description itself, and then calls
 * invalidateAll. setViewModel and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock; if either bit is set, it copies the
 * view model's button, title and text resource ids into the confirm button, title and description.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.ksfmedia.ostnyland.R;

public class OnboardingNotificationBindingImpl extends OnboardingNotificationBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 7 are found by these ids. Slots 0 to 3 are the root, title, description and
    // confirm button, whose tags the constructor clears.
    sViewsWithIds.put(R.id.notificationIcon, 4);
    sViewsWithIds.put(R.id.successAnimation, 5);
    sViewsWithIds.put(R.id.errorsAnimation, 6);
    sViewsWithIds.put(R.id.cancelButton, 7);
  }
  private final android.widget.LinearLayout rootLayout;
  private final android.widget.TextView titleText;
  private final android.widget.TextView descriptionText;

  @Override
  public void setViewModel(com.caltetra.ksf.onboarding.OnBoardingScreenContent ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x1 marks a changed view model; invalidateAll sets 0x2 instead.
        mDirtyFlags |= 0x1L;
    }
    // Variable id 1 is the same id setVariable matches for the view model.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  private long mDirtyFlags = -1L;

  public OnboardingNotificationBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private OnboardingNotificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        );
    this.confirmButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
    this.descriptionText = (android.widget.TextView) bindings[2];
    this.descriptionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((com.caltetra.ksf.onboarding.OnBoardingScreenContent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are copied and cleared under one lock, so a change made while the views update
        // sets a fresh bit for the next pass.
        mDirtyFlags = 0;
    }
    com.caltetra.ksf.onboarding.OnBoardingScreenContent viewModel = mViewModel;
    int viewModelButtonTextId = 0;
    int viewModelTitleId = 0;
    int viewModelTextId = 0;

    // Either bit triggers the update. With a null view model, all three resource ids stay 0.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTextId = viewModel.getTextResId();
                    viewModelTitleId = viewModel.getTitleResId();
                    viewModelButtonTextId = viewModel.getButtonResId();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.confirmButton.setText(viewModelButtonTextId);
        this.titleText.setText(viewModelTitleId);
        this.descriptionText.setText(viewModelTextId);
    }
  }
}
