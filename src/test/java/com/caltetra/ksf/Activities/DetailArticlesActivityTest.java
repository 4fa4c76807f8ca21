/*
 * Robolectric tests of the article pager, DetailArticlesActivity, built from an intent that
 * carries a list of DetailArticle and the uuid to open first. Before the activity is built, open
 * writes the news URL and the reader's id and token into default shared preferences, then drains
 * the main looper so the pager's fragments have views. page reaches a fragment's VideoWebview
 * through the activity's adapter and returns Robolectric's ShadowWebView, which keeps the last URL
 * loaded and its extra headers. Each test compares those against NEWS_URL + uuid +
 * ApiConstants.ARTICLE_QUERY + "&fontSize=1.0" and the stored credentials, or drives link routing,
 * the script bridge or share.
 */
package com.caltetra.ksf.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.lib.widget.VideoWebview;

import fi.ksfmedia.ostnyland.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import api.ApiConstants;
import login.LoginFragment;
import stubserver.StubServer;
import utils.JsBridge;

/** An article of the list opens on its page with the reader's headers, its paywall opens the
 *  login dialog, and share fetches the article and offers its share address. */
@RunWith(RobolectricTestRunner.class)
public class DetailArticlesActivityTest {
    /**
     * Prefix of every expected page URL; for SECOND the tests expect NEWS_URL + SECOND +
     * ARTICLE_QUERY + "&fontSize=1.0".
     */
    private static final String NEWS_URL = "https://app-article.newsroom.example/index.html?uuid=";
    private static final String FIRST = "5f1c0e2a-7b3d-4c81-9a6e-000000000001";
    private static final String SECOND = "5f1c0e2a-7b3d-4c81-9a6e-000000000002";

    /** The list of two articles opened at the tapped one (uuid), as the reader's. */
    private static DetailArticlesActivity open(String uuid) {
        Application app = ApplicationProvider.getApplicationContext();
        // commit() writes before it returns, so the values are in place when the activity reads
        // them during setup; the id and token come back as the AuthUser header and as "OAuth
        // token-1".
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("news_url", NEWS_URL).putString("sp_user_id", "user-1")
                .putString("sp_user_auth", "token-1").commit();
        // List order fixes pager positions: FIRST is page 0 and SECOND is page 1, which the
        // position arguments to page rely on.
        ArrayList<DetailArticle> list = new ArrayList<>();
        list.add(new DetailArticle(FIRST, ""));
        list.add(new DetailArticle(SECOND, ""));
        Intent intent = new Intent(app, DetailArticlesActivity.class)
                .putExtra("currentUid", uuid).putParcelableArrayListExtra("detailArticle", list);
        // setup() runs create, start, resume and makes the window visible; the idle that follows
        // runs posted fragment work, so getView() no longer returns null for the pages.
        DetailArticlesActivity activity = Robolectric.buildActivity(DetailArticlesActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShadowWebView page(DetailArticlesActivity activity, int position) {
        // Only valid after open's idle; a fragment whose view is not yet made returns null from
        // getView().
        VideoWebview page = activity.adapter.getFragment(position).getView().findViewById(R.id.detailWebView);
        return shadowOf(page.getWebView());
    }

    /** Swiping to the next page loads that page's article, which the pager had made but not loaded. */
    @Test
    public void swipingToTheNextPageLoadsTheNextArticle() {
        DetailArticlesActivity activity = open(FIRST);
        assertNull(page(activity, 1).getLastLoadedUrl());

        ViewPager pager = activity.findViewById(R.id.vpPager);
        // A negative x moves the content left, toward the next page; 60% of the width is past the
        // halfway point, so on release the pager settles forward rather than snapping back.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // One second of looper time lets the settling scroll finish and the page-change callback
        // run before the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, pager.getCurrentItem());
        ShadowWebView web = page(activity, 1);
        assertEquals(NEWS_URL + SECOND + ApiConstants.ARTICLE_QUERY + "&fontSize=1.0", web.getLastLoadedUrl());
        assertEquals("user-1", web.getLastAdditionalHttpHeaders().get("AuthUser"));
        assertEquals("OAuth token-1", web.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    /** A link to another site opens in the browser, not in the page that holds the app's script bridge; a link
     *  that ends at the article marker names no article and is let be. */
    @Test
    public void linksOutsideTheNewsPagesOpenInTheBrowser() {
        DetailArticlesActivity activity = open(FIRST);
        // The same path as page, but this keeps the WebView itself, because
        // shouldOverrideUrlLoading takes the view as an argument.
        WebView view = activity.adapter.getFragment(0).getView().<VideoWebview>findViewById(R.id.detailWebView).getWebView();
        ShadowWebView web = shadowOf(view);
        // Recorded before both calls, so the later equality shows that neither link reloaded the
        // page.
        String loaded = web.getLastLoadedUrl();
        // The bare article marker returns true but starts nothing; the next started intent is
        // therefore the outside link's.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.news-site.example/artikel/"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/sport/matcher"));
        assertEquals(loaded, web.getLastLoadedUrl());
        // getNextStartedActivity returns the oldest started intent not yet taken, so an intent
        // from the first link would have shown up here instead.
        Intent browser = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outside.example/sport/matcher", browser.getDataString());
    }

    /** Share tapped before the pager has selected a page has nothing to share yet. */
    @Test
    public void shareBeforeAPageIsSelectedIsLetBe() {
        Application app = ApplicationProvider.getApplicationContext();
        ArrayList<DetailArticle> list = new ArrayList<>();
        list.add(new DetailArticle(FIRST, ""));
        Intent intent = new Intent(app, DetailArticlesActivity.class)
                .putExtra("currentUid", FIRST).putParcelableArrayListExtra("detailArticle", list);
        // Only create() runs, with no stored preferences, so no page is selected; the test passes
        // if the click returns without throwing.
        Robolectric.buildActivity(DetailArticlesActivity.class, intent).create().get()
                .findViewById(R.id.shareImageView).performClick();
    }

    @Test
    public void opensTheChosenArticleWithAuthHeadersAndSharesItsAddress() throws Exception {
        // The stub server answers the article fetch that share makes.
        StubServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        DetailArticlesActivity activity = open(SECOND);

        // Searches every fragment instead of an adapter position, keeping the first page whose
        // WebView has loaded a URL; the assertions that follow check it is SECOND's.
        VideoWebview page = activity.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getView() == null ? null : (VideoWebview) f.getView().findViewById(R.id.detailWebView))
                .filter(v -> v != null && shadowOf(v.getWebView()).getLastLoadedUrl() != null)
                .findFirst().orElse(null);
        assertNotNull("no article page was loaded", page);
        ShadowWebView web = shadowOf(page.getWebView());
        assertEquals(NEWS_URL + SECOND + ApiConstants.ARTICLE_QUERY + "&fontSize=1.0", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("user-1", headers.get("AuthUser"));
        assertEquals("OAuth token-1", headers.get("Authorization"));

        // The paywall's login button (script call Android.onShowLoader(), off the main thread)
        // opens the login dialog over the page.
        app.fragments.DetailFragment fragment = (app.fragments.DetailFragment) activity.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f.getView() != null
                        && f.getView().findViewById(R.id.detailWebView) == page).findFirst().get();
        // Script calls arrive on a thread other than the main one; join waits for the call, and
        // the idle after it runs whatever the bridge posted to the main looper.
        Thread script = new Thread(() -> new JsBridge(activity, fragment).onShowLoader());
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);

        activity.findViewById(R.id.shareImageView).performClick();
        Intent chooser = null;
        // Polls for up to 200 × 50 ms = 10 s, idling each round, because the fetch finishes off
        // the main thread and its result is posted back before the chooser starts.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no share sheet", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the article base address with the uuid appended.
        assertEquals("https://www.news-site.example/artikel/" + SECOND, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
