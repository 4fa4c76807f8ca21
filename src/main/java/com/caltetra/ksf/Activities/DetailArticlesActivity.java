/*
 * Shows a swipeable pager of articles passed in the launching intent, opening at the article whose
 * uuid matches the "currentUid" extra. Each time a page is selected, its fragment loads its
 * article and becomes the target of the share button. The back button and toolbar logo either
 * close the screen or open MainActivity, and the status bar icon tint follows the saved theme or,
 * by default, the system night mode. A later intent appends the first article it carries to the
 * existing pager.
 */
package com.caltetra.ksf.Activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.news.ArticlePagerAdapter;
import com.caltetra.ksf.Models.DetailArticle;
import detail.DetailPresenter;
import detail.DetailView;
import fi.ksfmedia.ostnyland.R;
import app.fragments.DetailFragment;
import utils.AppUtils;
import preferences.DisplaySettings;

import java.util.ArrayList;

public class DetailArticlesActivity extends DetailArticlesActivityBase implements View.OnClickListener, DetailView {

    private RelativeLayout actionBar;
    private RelativeLayout container;

    private ImageView backButton,toolbarLogo;
    private ImageView shareButton;
    DisplaySettings themePreferences;
    private ViewPager viewPager;
    ArticlePagerAdapter adapter;
    /**
     * Index of the article matching currentUid; stays 0 when the list is null or nothing matches.
     */
    private int currentPosition = 0;
    /**
     * The page listener is attached after setCurrentItem, so onPageSelected never fires for the
     * starting page; this flag lets the first settled scroll select it once.
     */
    private boolean pendingInitialSelect = true;
    /**
     * Updated on every page selection and read by the share button; null until then.
     */
    private DetailPresenter currentFragment;


    private void onShareClicked(View v) {
        // Before a page has been selected, currentFragment is null and there is nothing to share.
        if (currentFragment != null) {
            currentFragment.fetchArticle("");
        }
    }


    /**
     * Shared by the back button and the toolbar logo.
     */
    @Override
    public void onClick(View v) {

        // When this is the task's only activity, finishing would leave no screen of the app behind
        // it, so MainActivity is started instead and this activity stays open.
        if (isTaskRoot()) {
            Intent intent = new Intent(DetailArticlesActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets follow sensor rotation while phones are locked to portrait.
        if(AppUtils.isTablet(getBaseContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.detail_viewpager);

        Intent intent = getIntent();
        ArrayList<DetailArticle> detailArticles = intent.getParcelableArrayListExtra("detailArticle");
        String currentUid =  intent.getStringExtra("currentUid");

        if(detailArticles != null) {
            // Linear search by uuid, e.g. uuids [a, b, c] with currentUid "b" gives
            // currentPosition 1.
            for (int index = 0; index < detailArticles.size(); index++) {
                DetailArticle article = detailArticles.get(index);
                if (currentUid.equals(article.getUuid())) {
                    this.currentPosition = index;
                    break;
                }
            }
        }

        viewPager = findViewById(R.id.vpPager);
        actionBar = findViewById(R.id.action_bar);
        container = findViewById(R.id.container);
        adapter = new ArticlePagerAdapter(getSupportFragmentManager(), detailArticles, currentPosition);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(currentPosition, true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Select the initial page once the pager has settled on it
                if (pendingInitialSelect && positionOffset == 0f && positionOffsetPixels == 0) {
                    // Always selects currentPosition, not the scrolled position, so after a new
                    // intent the stored page is reselected.
                    onPageSelected(DetailArticlesActivity.this.currentPosition);
                    pendingInitialSelect = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // getFragment can return null when the page's fragment does not exist yet;
                // currentFragment then becomes null and sharing does nothing.
                DetailFragment fragment = (DetailFragment) adapter.getFragment(position);
                DetailArticlesActivity.this.setCurrentFragment(fragment);
                if (fragment != null) {
                    fragment.loadArticle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);

        toolbarLogo = findViewById(R.id.toolbar_logo);
        toolbarLogo.setOnClickListener(this);

        shareButton = findViewById(R.id.shareImageView);
        shareButton.setVisibility(View.VISIBLE);
        // Share uses its own handler instead of the onClick shared by the back button and logo.
        shareButton.setOnClickListener(this::onShareClicked);


        // An explicit light or dark choice overrides the system; null or "sp_default_mode" falls
        // back to the night-mode setting, and any other value leaves the flags untouched.
        final String theme = themePreferences.getThemeMode();
        if(theme != null && !theme.equals("sp_default_mode"))
        {
            switch (theme) {
                case "sp_light_mode": {
                    // Light mode
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                }
                case "sp_dark_mode":
                {
                    // Dark mode
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    break;
                }
            }
        }else {
            // Default theme
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:

                    // Light mode
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:

                    // Dark mode
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    break;
            }
        }

    }





    /**
     * Counterpart of showContainer: reloads the visible page's article and hides the container
     * again.
     */
    @Override
    public void onDismiss() {
        DetailFragment fragment = (DetailFragment) adapter.getFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            fragment.loadArticle();
        }
        container.setVisibility(View.GONE);
    }

    @Override
    public void onViewReset() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);

        ArrayList<DetailArticle> shortList = intent.getParcelableArrayListExtra("detailArticle");

        if(shortList != null){
            ArrayList<DetailArticle> detailArticles = intent.getParcelableArrayListExtra("detailArticle");
            // Re-arms the one-time selection so the next settled scroll reselects currentPosition.
            pendingInitialSelect = true;
            // Only the first article of the new list is appended to the pager.
            adapter.addArticle(detailArticles.get(0));
        }

    }

    public void hideActionBar() {
        actionBar.setVisibility(View.GONE);
    }

    public void showActionBar() {
        actionBar.setVisibility(View.VISIBLE);
    }

    public void setCurrentFragment(DetailPresenter fragment) {
        this.currentFragment = fragment;
    }

    /**
     * Shows the container and opens the login fragment in it; onDismiss hides the container
     * afterwards.
     */
    public void showContainer() {
        container.setVisibility(View.VISIBLE);
        openLoginFragment(null, this);
    }


}
