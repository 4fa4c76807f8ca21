/*
 * Robolectric tests of MainActivity, run after setUp starts the stub server and writes a tab menu
 * as JSON plus the coupon page's visibility and URL into default preferences. start builds the
 * activity and drains the looper, and shown drains it again before returning the fragment in
 * R.id.container. The tests check how the tab menu becomes home tabs and categories, that
 * rebuilding the home view leaves the TabLayout's listener count unchanged, FillingTabLayout at
 * zero width, side-menu child clicks, and whether the coupon page loads or the login opens
 * depending on the session flags.
 */
package com.caltetra.ksf.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.caltetra.lib.widget.FillingTabLayout;
import com.google.android.material.tabs.TabLayout;

import fi.ksfmedia.ostnyland.R;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fragments.ContentFragment;
import app.fragments.HomeFragment;
import app.fragments.NewsListFragment;
import login.LoginFragment;
import stubserver.StubServer;

/** The main screen: tabs from the tab menu, the side menu, the coupon page's check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Three top-level entries (two feeds and a webview), the first with two subcategories; the
     * home tests expect three tabs, with "Opinion" second.
     */
    private static final String TAB_MENU = "[{\"id\":\"nyheter\",\"label\":\"Nyheter\",\"type\":\"feed\",\"subcategories\":["
            + "{\"id\":\"lokalt\",\"label\":\"Lokalt\",\"type\":\"feed\"},{\"id\":\"sport\",\"label\":\"Sport\",\"type\":\"feed\"}]},"
            + "{\"id\":\"opinion\",\"label\":\"Opinion\",\"type\":\"feed\"},"
            + "{\"id\":\"e-tidning\",\"label\":\"E-tidning\",\"type\":\"webview\",\"url\":\"https://www.newspaper.example/e\"}]";
    private static final String COUPON_URL = "https://www.newspaper.example/kupong";

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        StubServer.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        // commit() writes before the activity is built, so onCreate sees the tab menu and the
        // coupon settings.
        prefs.edit().putString("tab_menu", TAB_MENU).putBoolean("sp_coupon_visibility", true)
                .putString("sp_coupon_page_url", COUPON_URL).commit();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(MainActivity activity) {
        // Idling first lets any pending fragment transaction commit, so the container's current
        // fragment is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void homeTabsFollowTheTabMenu() {
        MainActivity activity = start();
        HomeFragment home = (HomeFragment) shown(activity);
        ViewPager2 pager = home.getView().findViewById(R.id.tabanim_viewpager);
        TabLayout tabs = activity.findViewById(R.id.tabanim_tabs);

        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, tabs.getTabCount());
        assertEquals("Opinion", tabs.getTabAt(1).getText().toString());
        assertEquals(2, activity.getCategories().get(1).getRefCategory());
        assertEquals(3, activity.getCategories().get(0).getRefCategory());
    }

    @Test
    public void aNewHomeViewLeavesNoListenerOfTheOldOneOnTheTabs() throws Exception {
        MainActivity activity = start();
        // Reads TabLayout's private "selectedListeners" by reflection; the list object is live, so
        // its size after showHomePage reflects any listener added or removed.
        Field field = TabLayout.class.getDeclaredField("selectedListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(activity.findViewById(R.id.tabanim_tabs));
        int count = listeners.size();
        // Builds the home view again; an equal count means the old listener was removed when the
        // new one was added.
        activity.showHomePage();
        shown(activity);
        assertEquals(count, listeners.size());
    }

    @Test
    public void fillingTabsOfNoWidthAreMeasured() {
        FillingTabLayout tabs = new FillingTabLayout(start());
        tabs.addTab(tabs.newTab().setText("Nyheter"));
        // Zero exact width with unspecified height: the measured width must stay 0.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(0, tabs.getMeasuredWidth());
    }

    @Test
    public void sideMenuChildGivesItsTitleAndOpensItsList() {
        MainActivity activity = start();
        ExpandableListView menu = activity.findViewById(R.id.expandableMenuList);
        menu.expandGroup(0);
        // Packed position of group 0, child 1; later assertions show that child opens the "sport"
        // subcategory.
        int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));

        // onChildClick finds the child in the map keyed by the group's id.
        assertFalse(menu.performItemClick(null, flat, 1));

        // Makes the child row through the adapter and clicks its title view, which handles the
        // click, since the item click above does not handle it.
        View child = menu.getExpandableListAdapter().getChildView(0, 1, true, null, menu);
        child.findViewById(R.id.menuChildTitle).performClick();
        NewsListFragment list = (NewsListFragment) shown(activity);
        assertEquals("sub_category", list.getArguments().getString(NewsListFragment.WHICH_VIEW));
        assertEquals("sport", list.getArguments().getString("sub_view"));
    }

    /** Opens the coupon page and returns its WebView, caught as the page's view is made. */
    private WebView openCouponPage(MainActivity activity) {
        // A one-element array lets the anonymous callback hand the WebView back; registering
        // before openCouponPage ensures the view's creation is caught, and false limits it to this
        // manager's own fragments.
        WebView[] page = new WebView[1];
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, android.os.Bundle state) {
                if (f instanceof ContentFragment) {
                    page[0] = v.findViewById(R.id.contentWebView);
                }
            }
        }, false);
        activity.openCouponPage();
        shadowOf(Looper.getMainLooper()).idle();
        return page[0];
    }

    @Test
    public void couponPageOpensTheLoginWithoutASubscription() {
        MainActivity activity = start();
        WebView page = openCouponPage(activity);

        // With no session flags stored, the page loads nothing and the login fragment takes the
        // container.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void couponPageLoadsForASubscriber() {
        // Both the session status and the permission flag are needed for the coupon URL to load.
        prefs.edit().putBoolean("sp_user_session_status", true).putBoolean("sp_user_session_permission", true).commit();
        MainActivity activity = start();
        WebView page = openCouponPage(activity);

        assertEquals(COUPON_URL, shadowOf(page).getLastLoadedUrl());
    }
}
