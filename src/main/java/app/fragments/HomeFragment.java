package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import analytics.FirebaseTracker;
import analytics.ScreenView;
import analytics.SectionEvent;
import app.news.CategoryPagerAdapter;
import api.MessageHandler;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.CategoryHierarchy;

import logging.AppLog;
import fi.ksfmedia.ostnyland.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Tabbed pager of categories from MainActivity, with one tab per category.
 */
public class HomeFragment extends Hilt_HomeFragment implements MessageHandler {

    private CategoryPagerAdapter pagerAdapter;
    FirebaseTracker analytics;
    private TabLayout tabLayout = null;
    private TabLayoutMediator tabLayoutMediator = null;
    private ViewPager2 viewPager;
    private Context listContext = null;
    private int selectedIndex = 0; // Default to the first tab

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(pagerAdapter.getPageTitle(position));
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param gotoMenuItem Request from other Activity to change Tab
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(int gotoMenuItem) {
        // The tab index is stored in a bundle so it survives re-creation.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("index_menu", gotoMenuItem);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Scales the touch slop of the RecyclerView inside the given ViewPager2 via reflection.
     *
     * @param viewPager the target viewpager to scale
     * @param scale     the factor to scale
     * @throws NoSuchFieldException when reflection fails
     * @throws IllegalAccessException when reflection fails
     */
    public void scaleTouchSlop(ViewPager2 viewPager, int scale) throws NoSuchFieldException, IllegalAccessException {
        // Reflection on private field names; if they differ, the exception is thrown and view
        // setup skips the rest of the pager.
        Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
        recyclerViewField.setAccessible(true);
        RecyclerView recyclerView = (RecyclerView) (recyclerViewField.get(viewPager));
        Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
        touchSlopField.setAccessible(true);
        int touchSlop = (int) touchSlopField.get(recyclerView);
        // Example: a slop of 8 with scale 3 becomes 24 pixels, so a swipe must move farther to
        // page.
        touchSlopField.set(recyclerView, touchSlop * scale);
    }


    private void setupPager(ViewPager2 pager) throws NoSuchFieldException, IllegalAccessException {
        ArrayList<CategoryHierarchy> categories = ((MainActivity) requireActivity()).getCategories();
        pagerAdapter =
                new CategoryPagerAdapter(this);
        pagerAdapter.setCategories(categories);
        // Up to four pages each side stay alive.
        pager.setOffscreenPageLimit(4);
        // Increase the touch slop of this viewpager
        scaleTouchSlop(pager, 3);
        // With no activity or categories the pager gets no adapter, and no tabs are linked to it.
        if (getActivity() == null || categories == null)
            return;
        pager.setAdapter(pagerAdapter);
        // Set the selected index when setting up the pager
        pager.setCurrentItem(selectedIndex);

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A missing title sends no analytics event.
                String title = (String) pagerAdapter.getPageTitle(position);
                if (title != null)
                    analytics.sendSectionChange(SectionEvent.Main,title);
                super.onPageSelected(position);
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listContext = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing key yields 0, the first tab.
            selectedIndex = args.getInt("index_menu"); // Retrieve the selected index from the arguments
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A failed reflection step ends setup early, so the adapter and page callback may be left
        // unset.
        View layout = inflater.inflate(R.layout.home_fragment, container, false);
        viewPager = layout.findViewById(R.id.tabanim_viewpager);
        try {
            setupPager(viewPager);
        } catch (NoSuchFieldException ignored) {
        }
        catch (IllegalAccessException ignored)
        {
        }

        ((MainActivity)getActivity()).showTabs();
        ((MainActivity)getActivity()).getSupportActionBar().show();
        // The tab strip lives in the activity layout, not this fragment's view.
        tabLayout = getActivity().findViewById(R.id.tabanim_tabs);
        if (viewPager.getAdapter() != null) {
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, i) -> configureTab(tab, i));
            tabLayoutMediator.attach();
        }
        tabLayout.setSelectedTabIndicatorColor(
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.bottomTabsUnderColor));
        analytics.sendScreenView(ScreenView.Home);

        return layout;
    }

    @Override
    public void onDestroyView() {
        AppLog.log("onDestroyView");
        super.onDestroyView();
        // Remove reference to tablayout, and the mediator's listeners from the activity's tab strip
        tabLayout = null;
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        // Detaches the adapter from the pager so destroyed page fragments are not kept.
        if (pagerAdapter != null) {
            pagerAdapter = null;
            viewPager.setAdapter(null);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listContext = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void handleResult(Message msg) {

    }
}
