/*
 * Maps layout resource ids and view tags to data binding classes for four onboarding layouts.
 * getDataBinder first turns a resource id into a small local constant, then uses the root view's
 * tag to choose the binding class. The user data layout has a default variant and an h640dp
 * variant, each with its own class. getLayoutId goes the other way, from tag to resource id.
 * collectDependencies lists the mappers of other modules. The lookup tables for BR names and tags
 * sit in nested holders, which are filled on first use.
 */
package com.caltetra.ksf;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.binding.OnBoardingBindingImpl;
import ui.binding.OnboardingNotificationBindingImpl;
import ui.binding.OnboardingWelcomeBindingImpl;
import ui.binding.OnboardingWelcomeBindingH640dpImpl;
import ui.binding.OnboardingItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_BOARDINGSCREENMAIN = 1;

  private static final int LAYOUT_BOARDINGSCREENNOTIFICATION = 2;

  private static final int LAYOUT_BOARDINGSCREENUSERDATA = 3;

  private static final int LAYOUT_BOARDINGSCREENWELCOME = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boarding_screen_main, LAYOUT_BOARDINGSCREENMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boarding_screen_notification, LAYOUT_BOARDINGSCREENNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boarding_screen_user_data, LAYOUT_BOARDINGSCREENUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.boarding_screen_welcome, LAYOUT_BOARDINGSCREENWELCOME);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.caltetra.lib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that is not listed maps to 0, and the method returns null for it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is needed because it decides which binding class matches the inflated variant.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BOARDINGSCREENMAIN: {
          if ("layout/boarding_screen_main_0".equals(tag)) {
            return new OnBoardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for boarding_screen_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BOARDINGSCREENNOTIFICATION: {
          if ("layout/boarding_screen_notification_0".equals(tag)) {
            return new OnboardingNotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for boarding_screen_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_BOARDINGSCREENUSERDATA: {
          // Both tags belong to the same resource id. A view inflated from the layout-h640dp
          // folder carries "layout-h640dp/boarding_screen_user_data_0" and gets
          // OnboardingWelcomeBindingH640dpImpl; the default folder's tag gets
          // OnboardingWelcomeBindingImpl.
          if ("layout-h640dp/boarding_screen_user_data_0".equals(tag)) {
            return new OnboardingWelcomeBindingH640dpImpl(bindingComponent, view);
          }
          if ("layout/boarding_screen_user_data_0".equals(tag)) {
            return new OnboardingWelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for boarding_screen_user_data is invalid. Received: " + tag);
        }
        case  LAYOUT_BOARDINGSCREENWELCOME: {
          if ("layout/boarding_screen_welcome_0".equals(tag)) {
            return new OnboardingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for boarding_screen_welcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  // No merged layouts exist here; only the tag of the first view is checked.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This overload never returns a binding. For a known layout it only checks that the first view
    // has a tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps local BR ids to property names: 0 is "_all" and 1 is "content". Any other id returns
   * null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Five tags map to four layouts, because both user data variants share one resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/boarding_screen_main_0", R.layout.boarding_screen_main);
      sKeys.put("layout/boarding_screen_notification_0", R.layout.boarding_screen_notification);
      sKeys.put("layout-h640dp/boarding_screen_user_data_0", R.layout.boarding_screen_user_data);
      sKeys.put("layout/boarding_screen_user_data_0", R.layout.boarding_screen_user_data);
      sKeys.put("layout/boarding_screen_welcome_0", R.layout.boarding_screen_welcome);
    }
  }
}
