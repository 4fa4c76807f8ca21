/*
 * Concrete binding for the onboarding screen. The constructor maps the layout's views into a
 * four-slot array and passes them to OnBoardingBinding. No variables are bound, so the dirty flag
 * only records that invalidateAll asked for a pass, and executeBindings just clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.ksfmedia.ostnyland.R;

public class OnBoardingBindingImpl extends OnBoardingBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views found by id fill slots 1 to 3; slot 0 holds the root layout, which is passed on as
    // rootLayout.
    sViewsWithIds.put(R.id.onBoardingPagerIndicator, 1);
    sViewsWithIds.put(R.id.onBoardingViewPager, 2);
    sViewsWithIds.put(R.id.containerFragment, 3);
  }

  private long mDirtyFlags = -1L;

  public OnBoardingBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OnBoardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.caltetra.lib.widget.PagerIndicator) bindings[1]
        , (com.caltetra.ksf.widgets.NonSwipeableViewPager) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1, so hasPendingBindings reports true until the first executeBindings
    // clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Returns true for every id and stores nothing; executeBindings reads no variables.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
