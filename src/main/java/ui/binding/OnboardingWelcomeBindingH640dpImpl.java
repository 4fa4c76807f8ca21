/*
 * Concrete binding for the welcome onboarding screen, with the same code as
 * OnboardingWelcomeBindingImpl. The constructor maps seven view slots, hands six to the base
 * class, keeps the root layout and calls invalidateAll. setViewModel and invalidateAll each set a
 * dirty bit and request a rebind. executeBindings takes and clears the bits; when either is set,
 * it writes the view model's title and text resource ids into the title and description views. The
 * approve button's text is not bound.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.ksfmedia.ostnyland.R;

public class OnboardingWelcomeBindingH640dpImpl extends OnboardingWelcomeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 6 come from these ids. Slots 0 to 2 are the root, title and description, whose
    // tags the constructor clears.
    sViewsWithIds.put(R.id.welcomeIcon, 3);
    sViewsWithIds.put(R.id.successAnimation, 4);
    sViewsWithIds.put(R.id.approveButton, 5);
    sViewsWithIds.put(R.id.linkPrivacy, 6);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @Override
  public void setViewModel(com.caltetra.ksf.onboarding.OnBoardingScreenContent ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x1 marks a new view model and invalidateAll sets 0x2; executeBindings acts on either
        // through the mask 0x3.
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of variable id 1, the id setVariable maps to the view model.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  private long mDirtyFlags = -1L;

  public OnboardingWelcomeBindingH640dpImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private OnboardingWelcomeBindingH640dpImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleTextView.setTag(null);
    this.descriptionTextView.setTag(null);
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
        // Reading and clearing under one lock means a view model set during the update leaves a
        // bit for the next pass.
        mDirtyFlags = 0;
    }
    com.caltetra.ksf.onboarding.OnBoardingScreenContent viewModel = mViewModel;
    int viewModelTitleId = 0;
    int viewModelTextId = 0;

    if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves both resource ids at 0 before they reach setText.
                if (viewModel != null) {
                    viewModelTextId = viewModel.getTextResId();
                    viewModelTitleId = viewModel.getTitleResId();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.titleTextView.setText(viewModelTitleId);
        this.descriptionTextView.setText(viewModelTextId);
    }
  }
}
