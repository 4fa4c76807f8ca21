/*
 * Runs the app's main screen, made of a single container, a side category menu and a bottom
 * navigation bar. Content fragments are swapped into the container, each with a back stack entry,
 * and the side menu is revealed over a shadow backdrop. onCreate must build the category list
 * before the expandable menu. It must also set up the bottom navigation before anything calls
 * shadowBg.performClick, which is how the other methods close the side menu. Consent goes through
 * the User Messaging Platform in a load-and-show loop that stops once consent is no longer
 * required. Network and battery broadcast receivers are registered in onResume and unregistered in
 * onPause.
 */
package com.caltetra.ksf.Activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.caltetra.ksf.Models.CategoryHierarchy;
import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.ksf.Services.NetworkChangeReceiver;
import com.caltetra.ksf.widgets.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import detail.DetailView;
import cb.CategoryUtils;
import analytics.FirebaseTracker;
import fi.ksfmedia.ostnyland.R;
import audiobook.AudioBookFragment;
import audiobook.AudioBookDetailFragment;
import app.fragments.AccessRequirement;
import app.fragments.ContentFragment;
import app.fragments.HomeFragment;
import app.fragments.NewsListFragment;
import app.fragments.NotificationSettingsFragment;
import app.fragments.SearchFragment;
import utils.AppUtils;
import preferences.DefaultPreferences;
import preferences.DisplaySettings;
import pb.RatingBox;
import app.news.ExpandableMenuAdapter;

/**
 * Implements DetailView so it can pass itself to openLoginFragment and receive the onDismiss and
 * onLoginStateChanged callbacks.
 */
public class MainActivity extends MainActivityBase implements View.OnClickListener, DetailView {
    private BottomNavigationView bottomNavigation;
    private AnimatedExpandableListView expandableMenuList;
    private ExpandableMenuAdapter menuAdapter;
    private CoordinatorLayout coordinatorLayout;
    private LinearLayout headerContainer;
    private LinearLayout footerContainer;
    private ActionBar actionBar;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;
    private View shadowSeparator;
    private ImageView fabMenuImage;
    /**
     * Backdrop behind the side menu. Its click listener runs the closing reveal, so performClick
     * on it is the shared way to close the menu.
     */
    private RelativeLayout shadowBg;
    private TextView loginText;
    private TextView connectionLostView;
    private ImageView toolbarLogo;
    private NetworkChangeReceiver networkChangeReceiver;
    private BatteryOptimizationReceiver batteryReceiver;
    /**
     * Position of the last expanded menu group. -1 means none yet, so the first expansion calls
     * collapseGroup(-1).
     */
    private int selectedGroup = -1;
    /**
     * Set by showMenu from the stored session status each time the side menu opens.
     */
    private boolean loggedIn = false;
    // Status of consent information.
    private ConsentInformation consentInformation;
    // User consent form.
    private ConsentForm consentForm;

    @Inject
    FirebaseTracker firebaseTracker;
    @Inject
    DisplaySettings displaySettings;
    @Inject
    DefaultPreferences defaultPreferences;

    /**
     * Child categories per group, keyed by group id, rebuilt by loadCategories from categoryList.
     */
    Map<String, List<CategoryHierarchy>> categoriesByGroup;
    List<CategoryHierarchy> categories;

    /**
     * Filled by loadCategoryMenu. loadCategories makes categories refer to this same list object,
     * so both fields and getCategories see one list.
     */
    ArrayList<CategoryHierarchy> categoryList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Large screens may rotate with the sensor, while other devices are locked to portrait.
        if(AppUtils.isLargeScreen(getBaseContext())){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabanim_tabs);
        shadowSeparator = findViewById(R.id.shadowSeparator);
        appBarLayout = findViewById(R.id.appBarLayout);

        toolbarLogo = findViewById(R.id.toolbar_logo);
        toolbarLogo.setOnClickListener(this::onLogoClick);

        connectionLostView = findViewById(R.id.connection_lost);
        networkChangeReceiver = new NetworkChangeReceiver();

        batteryReceiver = new BatteryOptimizationReceiver();

        coordinatorLayout = findViewById(R.id.content);

        // The action bar starts hidden. showNavigation shows it again, and openMenu, openSettings
        // and hideMenuAndNavigation hide it.
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.hide();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // Order matters: loadCategoryMenu fills categoryList, and setupExpandableMenu groups that
        // list and builds the adapter from it. Swapping the two calls would build the menu from an
        // empty list.
        loadCategoryMenu();
        setupExpandableMenu();
        // Assigns bottomNavigation and shadowBg, which the later click handlers and navigation
        // methods rely on.
        setupBottomNavigation();
        String themeString = displaySettings.getThemeMode();
        // A missing or default theme setting follows the system night mode. In day mode the
        // light-status-bar flag gives dark icons; in night mode SYSTEM_UI_FLAG_VISIBLE clears it.
        // An explicit light or dark setting picks the same flags directly, and any other value
        // leaves the status bar untouched.
        if(themeString == null || themeString.equals("sp_default_mode")) {

            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    break;
            }
        } else {
            switch (themeString) {
                case "sp_light_mode":
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case "sp_dark_mode":
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    break;
            }
        }
        // Subscribes only when no earlier subscription was recorded and notifications are enabled.
        // The completion handler stores whether it succeeded, so a failure leaves the flag false
        // and the next onCreate tries again.
        if(!defaultPreferences.isTopicSubscribed()) {
            if(defaultPreferences.isNotificationEnabled()) {
                FirebaseMessaging.getInstance().subscribeToTopic("allprod")
                        .addOnCompleteListener(task ->
                                subscribeToTopic("topic_subscribtion_prod", "allprod", task)
                        );
            }
        }
        RatingBox.setup(this, firebaseTracker);

        // On recreation the fragment manager restores the previous fragments, so the home page is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showHomePage();
        }

        // Starts the consent flow without clearing stored consent.
        updateConsentInfo(false);
    }


    private void onLogoClick(View view) {
        showHomeFragment(0);
    }

    /**
     * Returns true without adding items, so this activity contributes no options menu entries.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Builds the side menu: a header with login, coupon, close, search, settings and crossword
     * entries, a footer of link tabs, and an expandable list of categories.
     */
    private void setupExpandableMenu() {
        expandableMenuList = findViewById(R.id.expandableMenuList);
        // Inflated against the list so its layout params resolve, but not attached. The containers
        // are attached further down as header and footer views.
        View headerView = getLayoutInflater().inflate(R.layout.list_expandable_header, expandableMenuList, false);
        headerContainer = headerView.findViewById(R.id.headerContainer);

        LinearLayout loginBtn = headerView.findViewById(R.id.longInItem);
        loginText = headerView.findViewById(R.id.logInTextView);
        loginBtn.setOnClickListener(this::onLoginClick);

        setupCouponItem(headerView);

        ImageView closeMenu = headerView.findViewById(R.id.closeMenu);
        closeMenu.setOnClickListener(this::onCloseMenuClick);

        LinearLayout searchItem = headerView.findViewById(R.id.searchItem);
        searchItem.setOnClickListener(this::onSearchClick);

        LinearLayout settingItem = headerView.findViewById(R.id.settingItem);
        settingItem.setOnClickListener(this::onSettingsClick);

        LinearLayout crossWorldItem = headerView.findViewById(R.id.crossWordItem);
        crossWorldItem.setOnClickListener(this::onCrossWordClick);

        expandableMenuList.addHeaderView(headerContainer);

        View footerView = getLayoutInflater().inflate(R.layout.list_expandable_footer, expandableMenuList, false);
        footerContainer = footerView.findViewById(R.id.footerContainer);

        TextView tab1 = footerView.findViewById(R.id.tab1);
        // Only tab1 gets a click listener here, opening the customer service link; tabs 2 to 6 are
        // configured by AppUtils.
        tab1.setOnClickListener(this::onCustomerServiceClick);

        TextView tab2 = footerView.findViewById(R.id.tab2);
        AppUtils.setupFooterTab(getApplicationContext(), tab2);

        TextView tab3 = footerView.findViewById(R.id.tab3);
        AppUtils.setupFooterTab(getApplicationContext(), tab3);

        TextView tab4 = footerView.findViewById(R.id.tab4);
        AppUtils.setupFooterTab(getApplicationContext(), tab4);

        TextView tab5 = footerView.findViewById(R.id.tab5);
        AppUtils.setupFooterTab(getApplicationContext(), tab5);

        TextView tab6 = footerView.findViewById(R.id.tab6);
        AppUtils.setupFooterTab(getApplicationContext(), tab6);

        // Header and footer are added before setAdapter, which ListView before API 19 requires.
        expandableMenuList.addFooterView(footerContainer);

        // Groups the already loaded categoryList, so it must run before the adapter is built from
        // categories and categoriesByGroup.
        loadCategories();
        menuAdapter = new ExpandableMenuAdapter(this, categories, categoriesByGroup);
        // onGroupClick returns true for every group, consuming the tap so the list does not expand
        // or collapse groups on touch.
        expandableMenuList.setOnGroupClickListener(MainActivity::onGroupClick);
        expandableMenuList.setOnGroupExpandListener(this::onGroupExpand);
        expandableMenuList.setOnGroupCollapseListener(this::onGroupCollapse);
        expandableMenuList.setOnChildClickListener(this::onChildClick);
        expandableMenuList.setAdapter(menuAdapter);
    }


    /**
     * Closes the side menu by shrinking a circular reveal around the list's right-bottom point,
     * from radius max(width, height) down to 0. For example, a list 600 wide and 1000 high starts
     * at radius 1000.
     */
    private void hideShadowWithReveal(View view) {
        int right = expandableMenuList.getRight();
        int bottom = expandableMenuList.getBottom();
        int radius = Math.max(expandableMenuList.getWidth(), expandableMenuList.getHeight());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Animator anim
                    = ViewAnimationUtils.createCircularReveal(expandableMenuList, right, bottom, radius, 0);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only when the animation ends, so the shrinking circle stays visible
                    // while it runs.
                    shadowBg.setVisibility(View.INVISIBLE);
                    expandableMenuList.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anim.start();
        }



    }


    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Opens the side menu. Both views are made visible first, because a reveal animates a visible
     * view. The circle then grows from 0 to the list's diagonal so it covers every corner; for
     * example, 600 by 1000 gives (int) hypot = 1166.
     */
    private void showMenu(View view) {
        hideKeyboard(this);
        int right = expandableMenuList.getRight();
        int bottom = expandableMenuList.getBottom();
        int radius = (int) Math.hypot(expandableMenuList.getWidth(), expandableMenuList.getHeight());
        shadowBg.setVisibility(View.VISIBLE);
        expandableMenuList.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Animator anim
                    = ViewAnimationUtils.createCircularReveal(expandableMenuList, right, bottom, 0, radius);
            anim.setDuration(400);
            anim.start();
        }

        // Refreshes the login entry's label on every open, reading the session status through
        // AppUtils rather than the injected store.
        if (AppUtils.getBoolean(getApplicationContext(), "sp_user_session_status")) {
            loggedIn = true;
            loginText.setText(R.string.logout);
        } else {
            loginText.setText(R.string.login);
            loggedIn = false;
        }

    }

    /**
     * The header's login entry opens the login dialog via openMenu, not the side menu.
     */
    private void onLoginClick(View view) {
        openMenu();
    }

    /**
     * Closes the menu through the backdrop's own listener, keeping a single closing path.
     */
    private void onCloseMenuClick(View view) {
        shadowBg.performClick();
    }

    /**
     * Opens the search fragment first, then closes the menu over it.
     */
    private void onSearchClick(View view) {
        openSearch();
        shadowBg.performClick();
    }

    private void onSettingsClick(View view) {
        openSettings();
        shadowBg.performClick();
    }

    private void onCrossWordClick(View view) {
        // startActivity throws ActivityNotFoundException if no app handles ACTION_VIEW for this
        // URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news-site.example/sida/korsord")));
    }

    private void onCustomerServiceClick(View view) {
        AppUtils.openFooterLink(this);
    }

    private static boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }


    /**
     * Collapses the previously expanded group when another one expands, so groups open one at a
     * time. For example, expanding group 2 and then group 0 moves selectedGroup from -1 to 2 to 0
     * and collapses group 2.
     */
    private void onGroupExpand(int groupPosition) {
        if (groupPosition != selectedGroup) {
            expandableMenuList.collapseGroup(selectedGroup);
        }
        selectedGroup = groupPosition;
        if(categories.get(groupPosition) != null) {
            getSupportActionBar().setTitle(categories.get(groupPosition).getLabel());
        }
    }

    private void onGroupCollapse(int groupPosition) {
        // collapseGroup in onGroupExpand triggers this synchronously before the new label is set
        // there, so the title ends on the new group's label rather than the app name.
        getSupportActionBar().setTitle(R.string.app_name);
    }


    /**
     * Only the action bar title changes, and only for a non-null label. Returning false lets the
     * list's default child-click handling still run.
     */
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The map is keyed by the group's id (CategoryUtils.groupCategories).
        CategoryHierarchy category = categoriesByGroup.get(categories.get(groupPosition).getId()).get(childPosition);
        String name = category.getLabel();
        if (name != null)
            getSupportActionBar().setTitle(name);
        return false;
    }

    private void loadCategories() {
        categoriesByGroup = CategoryUtils.groupCategories(categoryList);
        // categories becomes the same list object as categoryList, not a copy.
        categories = categoryList;
    }

    /**
     * Appends the stored tab menu to categoryList. An entry labelled like tab_menu_opinion gets
     * refCategory 2, and every other entry gets 3. For example, three stored entries where only
     * the second matches give 3, 2, 3. A null parse result adds nothing, and calling the method
     * again appends the entries a second time.
     */
    public void loadCategoryMenu() {
        String category = AppUtils.getString(getApplicationContext(), "tab_menu", "");
        ArrayList<CategoryHierarchy> categories = CategoryHierarchy.getCategoriesPref(category);
        if(categories != null) {
            for(CategoryHierarchy subcategories: categories) {
                // Labels must be non-null, because equals is called on them.
                if(subcategories.getLabel().equals(getString(R.string.tab_menu_opinion))) {
                    subcategories.setRefCategory(2);
                    categoryList.add(subcategories);
                } else {
                    subcategories.setRefCategory(3);
                    categoryList.add(subcategories);
                }
            }
        }
    }

    /**
     * The coupon entry is shown and clickable only when sp_coupon_visibility is stored as true;
     * otherwise it is GONE and takes no space.
     */
    private void setupCouponItem(View headerView) {
        if (headerView != null) {
            LinearLayout couponLayout = headerView.findViewById(R.id.couponItem);
            if (AppUtils.getBoolean(getApplicationContext(), "sp_coupon_visibility")) {
                couponLayout.setVisibility(View.VISIBLE);
                couponLayout.setOnClickListener(this::onCouponClick);
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }
    }

    private void onCouponClick(View view) {
        openCouponPage();
    }

    private void showConsentFormIfAvailable() {
        // Loads the form only when the platform reports one is available.
        if (consentInformation.isConsentFormAvailable()) {
            requestConsent();
        }
    }

    /**
     * Reloads the form after each dismissal. showConsentForm shows it only while the status is
     * still REQUIRED, so the loop ends once the user has answered.
     */
    private void onConsentFormDismissed(FormError formError) {
        requestConsent();
    }



    /**
     * Update failures are only logged to Crashlytics; the user sees nothing and no form is loaded.
     */
    private static void logConsentUpdateError(FormError requestConsentError) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log("ConsentInfoUpdate failed: " + requestConsentError.getMessage());
    }

    /**
     * Keeps the loaded form and shows it only while consent is required, with
     * onConsentFormDismissed as the dismiss callback.
     */
    private void showConsentForm(ConsentForm consentForm) {
        this.consentForm = consentForm;
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            this.consentForm.show(this, this::onConsentFormDismissed);
        }
    }

    private static void logConsentFormError(FormError formError) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log("Failed to show consent info: " + formError.getMessage());
    }

    /**
     * Stores the task's success as the subscribed flag, and saves the topic value whether or not
     * the task succeeded.
     */
    private void subscribeToTopic(String topic, String prefValue, Task<Void> task) {
        defaultPreferences.setTopicSubscribed(task.isSuccessful());
        defaultPreferences.saveTopic(topic, prefValue);
    }

    private void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottomMenuTab);
        // A null tint list keeps the icons' own colours instead of the view's tint.
        bottomNavigation.setItemIconTintList(null);

        // The audio book badge shows while sp_audio_book_new_version is true. Selecting that item
        // clears both the stored flag and the badge.
        BadgeDrawable bottomNavigationBadge = bottomNavigation.getOrCreateBadge(R.id.action_audio_book);
        bottomNavigationBadge.setBackgroundColor(getResources().getColor(R.color.bottom_menu_notification));

        boolean showBadge = AppUtils.getBoolean(this, "sp_audio_book_new_version");

        bottomNavigationBadge.setVisible(
                showBadge
        );

        bottomNavigation.setOnNavigationItemSelectedListener(
                item -> onNavigationItemSelected(bottomNavigationBadge, item)
        );

        fabMenuImage = findViewById(R.id.fabMenuImageView);
        // shadowBg is assigned here, so this method must run before any code calls
        // shadowBg.performClick.
        shadowBg = findViewById(R.id.shadowBg);
        shadowBg.setOnClickListener(view ->
                hideShadowWithReveal(view)
        );

        fabMenuImage.setOnClickListener(view
                -> showMenu(view)
        );
    }

    /**
     * Returns true for every id, so the tapped item is shown as selected even when no case
     * matches.
     */
    private boolean onNavigationItemSelected(BadgeDrawable bottomNavigationBadge, MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_home:
                hideKeyboard(this);
                showHomePage();
                break;
            case R.id.action_latest:
                hideKeyboard(this);
                openSimpleList("latest", null, null);
                break;
            case R.id.action_audio_book:
                // Saved as false so the badge also stays hidden on later launches.
                AppUtils.saveBoolean(this, "sp_audio_book_new_version", false);
                if (bottomNavigationBadge != null) bottomNavigationBadge.setVisible(false);
                openAudioBookScreen();
                break;
        }


        return true;
    }


    public void showBottomNavigation() {
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A visible HomeFragment finishes the activity here, and the back stack check below is
        // skipped.
        if ((fragment instanceof HomeFragment) && fragment.isVisible()) {
            super.onBackPressed();
            this.finish();
            return;
        }
        // Outside a visible home page, back pops one entry at once. For example, after home then
        // search, back returns to home, and back again finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            super.onBackPressed();
            this.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the home list padding from resources that may differ per configuration, but
        // only when that list is in the current view hierarchy. Bottom padding is always 0.
        if(findViewById(R.id.my_recycler_view) != null) {
            int paddingStart = (int)getResources().getDimension(R.dimen.padding_home);
            int paddingTop = (int)getResources().getDimension(R.dimen.padding_home_top);
            findViewById(R.id.my_recycler_view).setPadding(paddingStart, paddingTop, paddingStart, 0);
        }
    }

    @Override
    public void onLoginStateChanged() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabLayout = null;
    }

    /**
     * Reuses a SearchFragment already registered under the tag, or creates one. The same tag
     * string is used for both the lookup and the replace.
     */
    public void openSearch() {
        hideTabs();
        FragmentManager fragmentManager = getSupportFragmentManager();
        SearchFragment searchFragment = (SearchFragment) fragmentManager.findFragmentByTag("SearchViewFragement");
        if (searchFragment == null) {
            searchFragment = new SearchFragment();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, searchFragment, "SearchViewFragement");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Shows the login dialog rather than the side menu. It hides the tabs, action bar and bottom
     * navigation, closes the side menu if the backdrop is not INVISIBLE, then passes this activity
     * as the DetailView.
     */
    public void openMenu() {
        hideTabs();
        getSupportActionBar().hide();
        if (shadowBg.getVisibility() != View.INVISIBLE) {
            shadowBg.performClick();
        }
        hideBottomNavigation();
        openLoginFragment(null, this);
    }


    /**
     * Uses the same lookup-or-create pattern as openSearch, and also hides the keyboard and the
     * action bar.
     */
    public void openSettings() {
        hideTabs();
        hideKeyboard(this);
        getSupportActionBar().hide();
        FragmentManager fragmentManager = getSupportFragmentManager();
        NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment)
                fragmentManager.findFragmentByTag("SettingFragment");
        if (settingsFragment == null) {
            settingsFragment = new NotificationSettingsFragment();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, settingsFragment, "SettingFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Always adds a fresh HomeFragment under the back stack name HOME_PAGE. It is called from
     * onCreate on a fresh start and from the bottom navigation's home item.
     */
    public void showHomePage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new HomeFragment())
                .addToBackStack("HOME_PAGE")
                .commit();
    }



    /**
     * Opens the home page at the given page number and then closes the side menu; the toolbar logo
     * passes 0.
     */
    public void showHomeFragment(int pageNumber) {
        // Checks the home item without running its listener, which would add a second HomeFragment.
        bottomNavigation.getMenu().findItem(R.id.action_home).setChecked(true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, HomeFragment.newInstance(pageNumber))
                .addToBackStack("HOME_PAGE")
                .commit();
        shadowBg.performClick();
    }


    /**
     * Hands the selected article id and the whole article list to DetailArticlesActivity, with
     * fade transitions.
     */
    public void openDetailArticles(String currentDetail, ArrayList<DetailArticle> detailArticle) {
        Intent articleIntent = new Intent(this, DetailArticlesActivity.class);
        articleIntent.putExtra("currentUid", currentDetail);
        articleIntent.putParcelableArrayListExtra("detailArticle", detailArticle);
        this.startActivity(articleIntent);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }



    /**
     * With no stored coupon URL nothing happens and the side menu stays open. Otherwise the menu
     * closes, navigation is shown, and the page opens in a ContentFragment that requires a
     * subscription.
     */
    public void openCouponPage() {
        String couponUrl = AppUtils.getString(getApplicationContext(), "sp_coupon_page_url", "");
        if (couponUrl != null && !couponUrl.isEmpty()) {
            hideTabs();
            shadowBg.performClick();
            showNavigation();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, ContentFragment.newInstance("Coupon", couponUrl, AccessRequirement.SUBSCRIPTION_REQUIRED), "WebViewFragement");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }


    public void showTabs() {
        tabLayout.setVisibility(View.VISIBLE);
        shadowSeparator.setVisibility(View.VISIBLE);
    }

    /**
     * Logged in with permission returns true. Logged in without permission shows an
     * inactive-subscription toast and returns false, and logged out returns false silently. Unlike
     * openLoginFragment, this requires both flags.
     */
    public Boolean checkSubscription() {
        if (isLoggedIn()) {
            if (hasSessionPermission()) {
                return true;
            } else {
                Toast.makeText(this, R.string.inactive_subscription, Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return false;
    }




    /**
     * Loads a consent form: success hands it to showConsentForm, and failure is logged.
     */
    public void requestConsent() {
        UserMessagingPlatform.loadConsentForm(this, this::showConsentForm, error -> logConsentFormError(error));
    }

    /**
     * With reset true, stored consent is cleared before the update request. The request tags the
     * user as not under the age of consent, and on success the form flow starts only if a form is
     * available.
     */
    public void updateConsentInfo(boolean reset) {
        if (reset) {
            consentInformation.reset();
        }
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> showConsentFormIfAvailable(),
                error -> logConsentUpdateError(error));
    }

    public ArrayList<CategoryHierarchy> getCategories() {
        return categoryList;
    }

    /**
     * Expands the app bar immediately, without animation; collapseAppBar below does the reverse.
     */
    public void expandAppBar() {
        appBarLayout.setExpanded(true, false);
    }

    public void collapseAppBar() {
        appBarLayout.setExpanded(false, false);
    }

    public void hideMenuAndNavigation() {
        getSupportActionBar().hide();
        hideBottomNavigation();
    }


    /**
     * Closes the side menu and shows a NewsListFragment for the given list type. The bottom
     * navigation's latest item calls it with the latest type and no category.
     */
    public void openSimpleList(String listTypeValue, String categoryId, String categoryLabel) {
        hideTabs();
        shadowBg.performClick();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, NewsListFragment.newInstance(
                listTypeValue, categoryId, categoryLabel), "SimpleListFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openAudioBookScreen() {
        hideTabs();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container,
                new AudioBookFragment(),
                "MainAudioBookScreen");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Added without a tag, so unlike the other screens it cannot be found with findFragmentByTag.
     */
    public void openLibraryScreen() {
        hideTabs();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container,
                new AudioBookDetailFragment(),
                null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void showNavigation() {
        getSupportActionBar().show();
        showBottomNavigation();
    }

    public void hideBottomNavigation() {
        bottomNavigation.setVisibility(View.GONE);
    }

    public void hideTabs() {
        tabLayout.setVisibility(View.GONE);
        shadowSeparator.setVisibility(View.GONE);
    }

    /**
     * Undoes the registrations made in onResume, so both receivers are active only between
     * onResume and onPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
        // The receiver's network state LiveData toggles the connection-lost banner while this
        // activity is at least started.
        networkChangeReceiver
                .getNetworkState()
                .observe(
                        this, (connected) -> updateConnectionLost(connected)
                );

        // Listens for the custom onForegroundServiceError action, on which
        // BatteryOptimizationReceiver shows the battery settings dialog.
        IntentFilter foregroundServiceErrorFilter = new IntentFilter();
        foregroundServiceErrorFilter.addAction("onForegroundServiceError");
        registerReceiver(batteryReceiver, foregroundServiceErrorFilter);

    }



    /**
     * Shows the connection-lost banner while disconnected and hides it otherwise. connected must
     * not be null, because it is unboxed.
     */
    private void updateConnectionLost(Boolean connected) {
        if (connected) {
            if (connectionLostView != null) {
                connectionLostView.setVisibility(View.GONE);
            }
        } else {
            if (connectionLostView != null) {
                connectionLostView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * DetailView callback that pops the top back stack entry asynchronously.
     */
    @Override
    public void onDismiss() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * An inner, non-static receiver, so it can use MainActivity.this as the dialog context and as
     * the source of the package name.
     */
    class BatteryOptimizationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores ShouldShowForegroundServiceDialog as false in its own preferences file before
            // showing the dialog; apply writes it asynchronously.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("showForegroundServiceDialog", Context.MODE_PRIVATE);
            prefs.edit().putBoolean("ShouldShowForegroundServiceDialog", false).apply();

            ContextThemeWrapper contextThemeWrapper
                    = new ContextThemeWrapper(MainActivity.this, R.style.DialogTheme);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(contextThemeWrapper);
            builder.setTitle(R.string.battery_optimization);
            builder.setMessage(R.string.change_battery_settings_prompt);

            builder.setPositiveButton(R.string.audiobook_settings, this::onSettingsButtonClick);
            builder.setNegativeButton(R.string.audiobook_cancel, BatteryOptimizationReceiver::onCancelButtonClick);

            builder.create().show();
        }

        /**
         * Opens this app's system details page. FLAG_ACTIVITY_NEW_TASK is needed because the start
         * goes through the application context rather than an activity.
         */
        private void onSettingsButtonClick(DialogInterface dialogInterface, int i) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startActivity(MainActivity.this.getApplicationContext(), intent, null);
            dialogInterface.dismiss();
        }

        private static void onCancelButtonClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }

}
