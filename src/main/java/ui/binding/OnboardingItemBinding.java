/*
 * Data-binding class that fills one onboarding page's approve button, title and description from
 * the resource ids held by an OnBoardingScreenContent. setViewModel stores the item, sets a dirty
 * bit and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock, then pushes the three ids into the views with setText. invalidateAll drives the
 * same path without supplying a new item.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltetra.ksf.onboarding.OnBoardingScreenContent;

import fi.ksfmedia.ostnyland.R;

/**
 * Binds one onboarding screen's title, text and button label from an OnBoardingScreenContent held
 * in the inherited mViewModel field.
 */
public class OnboardingItemBinding extends BaseOnboardingItemBinding  {

    /**
     * There are no included layouts, so mapBindings is given none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the notification icon's id to slot 4 of the bindings array, so mapBindings finds that
     * view by id instead of by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notificationIcon, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView descriptionText;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x2, so the first executeBindings still writes
     * all three texts.
     */
    private long dirtyFlags = -1;
    public OnboardingItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings fills a five-slot array from the inflated tree; the private constructor
        // reads slots 0 to 4 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        );
        // Clearing these tags removes the markers that mapBindings used to locate the views.
        this.approveButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which drops any pending 0x1 bit. The value 0x2 alone still
            // passes the 0x3 mask in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not an OnBoardingScreenContent fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((OnBoardingScreenContent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnBoardingScreenContent OnboardingItem) {
        // The field is written before the lock is taken and marked dirty inside it, so the next
        // executeBindings reads this item.
        this.mViewModel = OnboardingItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setViewModel arriving meanwhile
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These stay 0 when the item is null, and that 0 is then what reaches setText.
        int onboardingItemButtonResId = 0;
        int onboardingItemTitleText = 0;
        int onboardingItemTextResId = 0;
        com.caltetra.ksf.onboarding.OnBoardingScreenContent onboardingItem = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (onboardingItem != null) {
                // read onboardingItem.textResId
                onboardingItemTextResId = onboardingItem.getTextResId();
                // read onboardingItem.titleResId
                onboardingItemTitleText = onboardingItem.getTitleResId();
                // read onboardingItem.buttonResId
                onboardingItemButtonResId = onboardingItem.getButtonResId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.approveButton.setText(onboardingItemButtonResId);
            this.nameText.setText(onboardingItemTitleText);
            this.descriptionText.setText(onboardingItemTextResId);
        }
    }
}
