/*
 * Drives MainActivity end to end against StubServer. setUp starts the stub and seeds the default
 * preferences with a one-tab menu and one ad configuration before the activity is built, so its
 * first load reads them. Tests find the shown list through list, poll with await while draining
 * the main looper, and watch the Volley queue held by ArticleLoader through request event
 * listeners to see which later-page URLs were queued or finished. The last tests build adapters
 * and models straight from JSON to check parsing, view types, serialization and click wiring
 * without the network.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.news.ArticleFeedAdapter;
import app.news.SuggestedArticlesAdapter;

import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.AdsConfigurationHtmlFrontPage;
import com.caltetra.ksf.Models.Article;
import com.caltetra.ksf.Models.DetailArticle;
import com.caltetra.ksf.Models.SuggestedArticles;
import com.caltetra.ksf.Models.v4.ArticleAnalytics;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import fi.ksfmedia.ostnyland.R;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ArticleLoader;
import api.ArticleResult;
import stubserver.StubServer;

import com.android.volley.RequestQueue;

/** A section feed and the latest list, filled from the stub news API; a tap opens the article pager. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        // commit writes synchronously, so the seeded tab menu and ad settings are stored before
        // the activity below is built and reads them.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("tab_menu", "[{\"id\":\"nyheter\",\"label\":\"Nyheter\",\"type\":\"feed\"}]")
                .putString("ads_config", "[{\"adsUnit\":\"/1234/app/feed_1\",\"displayStatus\":true,\"h\":250,\"w\":300,\"indexList\":4}]").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void await(BooleanSupplier done) {
        // Polls for up to 30 seconds of wall time. Each round checks the condition, fails with
        // "timed out" past the deadline, runs queued main-looper tasks, then sleeps 50 ms so
        // network threads can make progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the paused main looper delivers responses, adapter updates and layout passes
            // that other threads posted to it.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private RecyclerView list(int id) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // When HomeFragment is shown, the feed lives in its child page tagged "f0"; otherwise the
        // shown fragment holds the list itself. Null comes back until the page and its view exist,
        // which lets await keep polling.
        Fragment page = shown instanceof HomeFragment ? shown.getChildFragmentManager().findFragmentByTag("f0") : shown;
        return page == null || page.getView() == null ? null : page.getView().findViewById(id);
    }

    /** The URLs of the feed's later pages (offset above 0) whose requests the queue reports with that event. */
    private List<String> nextPages(@RequestQueue.RequestEvent int which) {
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        // The listener is added to the loader's shared queue and may fire off the test thread,
        // hence the synchronized list.
        ArticleLoader.getInstance().getQueue(activity).addRequestEventListener((request, event) -> {
            // Only front-page list requests whose URL lacks offset=0 are kept, so the first page
            // is left out and a URL with offset=10 is recorded.
            if (event == which && request.getUrl().contains("list/frontpage?")
                    && !request.getUrl().contains("offset=0")) pages.add(request.getUrl());
        });
        return pages;
    }

    private static String lastTitle(RecyclerView feed) {
        // Gives "" when the last adapter position has no bound view holder, that is, when it is
        // not laid out yet, so callers keep scrolling until it is.
        RecyclerView.ViewHolder last = feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - 1);
        TextView title = last == null ? null : last.itemView.findViewById(R.id.titleTextView);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void sectionFeedShowsTheSectionAndATapOpensTheArticlePager() {
        // Waits until row 0 is bound, not only until the adapter has items, so the next lines can
        // read and click it.
        await(() -> list(R.id.my_recycler_view) != null && list(R.id.my_recycler_view).getAdapter().getItemCount() > 0
                && list(R.id.my_recycler_view).findViewHolderForAdapterPosition(0) != null);
        RecyclerView feed = list(R.id.my_recycler_view);
        TextView title = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTextView);
        assertEquals("Stormen Aila fäller träd och slår ut elen i hela Östnyland", title.getText().toString());

        // The click starts the pager. Its Intent is read from Robolectric's record of started
        // activities, and both the currentUid extra and the first DetailArticle must carry the
        // tapped article's uuid.
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals("5f1c0e2a-7b3d-4c81-9a6e-000000000001", pager.getStringExtra("currentUid"));
        ArrayList<DetailArticle> articles = pager.getParcelableArrayListExtra("detailArticle");
        assertEquals("5f1c0e2a-7b3d-4c81-9a6e-000000000001", articles.get(0).getUuid());
    }

    /** A feed's paging: the stub's 17 "nyheter" articles come as a page of 10 and, on scrolling to its end, a short page
     *  of 7 (code 2), after which the loader row is gone and scrolling at the end asks for no further page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAShortPageEndsPaging() {
        List<String> nextPages = nextPages(RequestQueue.RequestEvent.REQUEST_QUEUED);
        await(() -> list(R.id.my_recycler_view) != null && list(R.id.my_recycler_view).getAdapter().getItemCount() > 0);
        RecyclerView feed = list(R.id.my_recycler_view);
        await(() -> {
            // Each poll scrolls 1000 px further. Once the last row shows the second page's final
            // article, all 17 articles are loaded.
            feed.scrollBy(0, 1000);
            return lastTitle(feed).equals("Priset på el väntas stiga efter nyår");
        });
        // Scrolling up and back down makes onScrolled fire with a positive dy at the end of the
        // list again. A short page ended paging, so this must queue nothing, leaving only the
        // offset=10 URL.
        feed.scrollBy(0, -300);
        feed.scrollBy(0, 300);
        // Drains the looper so that any request the last scroll queued would be recorded before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(
                "https://api.newsroom.example/v1/list/frontpage?paper=on&category=nyheter&offset=10&limit=10"), nextPages);
    }

    /** A page request that fails (no network) is sent again, for the same page, on the next scroll. */
    @Test
    public void aFailedPageRequestIsSentAgainOnTheNextScroll() throws InterruptedException {
        // REQUEST_FINISHED is reported for failed requests as well, so every attempt, not only the
        // successful one, ends up in pages.
        List<String> pages = nextPages(RequestQueue.RequestEvent.REQUEST_FINISHED);
        await(() -> list(R.id.my_recycler_view) != null && list(R.id.my_recycler_view).getAdapter().getItemCount() > 0);
        RecyclerView feed = list(R.id.my_recycler_view);
        // With the stub stopped, the later-page request fails; the loop scrolls until at least one
        // such request has finished.
        StubServer.stop();
        await(() -> {
            feed.scrollBy(0, 1000);
            return !pages.isEmpty();
        });
        // With the stub back, each round scrolls up 300 and down 1300, a net 1000 px, so
        // onScrolled fires again at the list end until the second page's last article is shown.
        StubServer.start();
        await(() -> {
            feed.scrollBy(0, -300);
            feed.scrollBy(0, 1300);
            return lastTitle(feed).equals("Priset på el väntas stiga efter nyår");
        });
        // Every finished later-page request, failed or not, must be for offset 10, so a failure
        // does not move the offset on.
        for (String page : pages) assertTrue(page, page.contains("&offset=10&"));
    }

    /** After a pull to refresh the feed's banner ad fails to load only when the user has left the feed: nothing is
     *  removed. */
    @Test
    public void anAdFailingAfterTheFeedWasLeftRemovesNothing() {
        // The refresh below starts only once the first load has settled and placed its
        // suggestions.
        await(() -> list(R.id.my_recycler_view) != null && list(R.id.my_recycler_view).getAdapter().getItemCount() > 5
                && list(R.id.my_recycler_view).getAdapter().getItemViewType(5) == 2); // suggestions placed, first ad gone
        // left makes the switch happen once: compareAndSet lets only the first matching event open
        // the latest list.
        AtomicBoolean left = new AtomicBoolean();
        ArticleLoader.getInstance().getQueue(activity).addRequestEventListener((request, event) -> {
            // The user opens the latest list as soon as the suggestions have placed the ad, before it fails.
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().contains("list/suggestions")
                    && showsAd(list(R.id.my_recycler_view)) && left.compareAndSet(false, true)) {
                // executePendingTransactions finishes the switch at once instead of on a later
                // looper pass, so the feed is already gone when the ad's failure arrives.
                activity.findViewById(R.id.action_latest).performClick();
                activity.getSupportFragmentManager().executePendingTransactions();
            }
        });
        ((FrontFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().findFragmentByTag("f0")).onRefresh();
        // Waits for the switch, then idles so the remaining callbacks, including the ad failure,
        // run. The latest list must still be the shown fragment afterwards.
        await(left::get);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NewsListFragment);
    }

    private static boolean showsAd(RecyclerView feed) {
        // A null feed, as after its view is gone, counts as showing no ad.
        for (int i = 0; feed != null && i < feed.getAdapter().getItemCount(); i++) {
            if (feed.getAdapter().getItemViewType(i) == 1) return true; // a banner ad row
        }
        return false;
    }

    /** List items without a type, without related articles or with a publishing time in another form are kept
     *  and shown without a date; a front-page ad slot with sizes can be serialized. */
    @Test
    public void itemsWithoutTypeRelatedOrUsualTimeAreKept() throws Exception {
        // The first item has no articleType and a dotted publishing time. The other two have a
        // type but no time and no related articles. All three must survive parsing.
        ArrayList<Article> parsed = Article.getArticles(new ArticleResult(JsonParser.parseString("["
                + "{\"uuid\":\"5f1c0e2a-7b3d-4c81-9a6e-0000000000a1\",\"publishingTime\":\"18.12.2026 11:40\"},"
                + "{\"uuid\":\"5f1c0e2a-7b3d-4c81-9a6e-0000000000a2\",\"articleType\":\"NyhetStor\"},"
                + "{\"uuid\":\"5f1c0e2a-7b3d-4c81-9a6e-0000000000a3\",\"articleType\":\"NyhetLiten\"}]")), true);
        assertEquals(3, parsed.size());
        ArticleFeedAdapter adapter = new ArticleFeedAdapter(activity, new ArrayList<>(parsed), null);
        assertEquals(0, adapter.getItemViewType(0)); // the plain row
        assertEquals(3, adapter.getItemViewType(1)); // the large row without related articles
        // Each model with a formatted-date getter gives "" when it has no usable time, including
        // freshly built SuggestedArticles and ArticleAnalytics objects.
        assertEquals("", parsed.get(0).getFormatedDate());
        assertEquals("", parsed.get(1).getFormatedDate(true));
        assertEquals("", new SuggestedArticles().getFormatedDate());
        assertEquals("", new ArticleAnalytics().getFormatedDate());
        // ObjectOutputStream throws if any object in the graph, such as an entry of sizes, is not
        // Serializable, so getting through this line is the check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Gson().fromJson(
                "{\"sizes\":[{\"height\":250,\"width\":300}]}", AdsConfigurationHtmlFrontPage.class));
    }

    /** A suggestion row bound before the strip got its listener opens the article with that listener. */
    @Test
    public void aSuggestionBoundBeforeTheListenerWasSetOpensTheArticle() {
        // Measuring and laying out the strip binds its single row before any click listener
        // exists.
        SuggestedArticlesAdapter row = new SuggestedArticlesAdapter(activity, SuggestedArticles.getSuggestedArticles(
                new ArticleResult(JsonParser.parseString("[{\"uuid\":\"5f1c0e2a-7b3d-4c81-9a6e-000000000001\","
                        + "\"premium\":false,\"publishingTime\":\"2026-12-18T11:40:00Z\"}]"))));
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity));
        strip.setAdapter(row);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 1920);
        List<String> opened = new ArrayList<>();
        // The listener is set only after binding, so the row's click must use the listener current
        // at click time.
        row.setClickListener((uuid, articles) -> opened.add(uuid));
        // Child 0 is the only bound row, the one article given to the adapter.
        strip.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("5f1c0e2a-7b3d-4c81-9a6e-000000000001"), opened);
    }

    @Test
    public void latestTabListsTheNewestArticles() {
        // The latest action replaces the container's fragment with NewsListFragment, which loads
        // its own list from the stub; ten rows are expected.
        activity.findViewById(R.id.action_latest).performClick();
        await(() -> list(R.id.newsList) != null && list(R.id.newsList).getAdapter().getItemCount() > 0);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof NewsListFragment);
        assertEquals(10, list(R.id.newsList).getAdapter().getItemCount());
    }
}
