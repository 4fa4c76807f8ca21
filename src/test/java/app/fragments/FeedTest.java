package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.DetailArticle;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ArticleLoader;
import stubserver.StubServer;

import com.android.volley.RequestQueue;

/** A section feed and the latest list, filled from the stub news API; a tap opens the article pager. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putString("tab_menu", "[{\"id\":\"nyheter\",\"label\":\"Nyheter\",\"type\":\"feed\"}]").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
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
        Fragment page = shown instanceof HomeFragment ? shown.getChildFragmentManager().findFragmentByTag("f0") : shown;
        return page == null || page.getView() == null ? null : page.getView().findViewById(id);
    }

    @Test
    public void sectionFeedShowsTheSectionAndATapOpensTheArticlePager() {
        await(() -> list(R.id.my_recycler_view) != null && list(R.id.my_recycler_view).getAdapter().getItemCount() > 0
                && list(R.id.my_recycler_view).findViewHolderForAdapterPosition(0) != null);
        RecyclerView feed = list(R.id.my_recycler_view);
        TextView title = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTextView);
        assertEquals("Stormen Aila fäller träd och slår ut elen i hela Östnyland", title.getText().toString());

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
        List<String> nextPages = Collections.synchronizedList(new ArrayList<>());
        ArticleLoader.getInstance().getQueue(activity).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("list/frontpage?")
                    && !request.getUrl().contains("offset=0")) nextPages.add(request.getUrl());
        });
        await(() -> list(R.id.my_recycler_view) != null && list(R.id.my_recycler_view).getAdapter().getItemCount() > 0);
        RecyclerView feed = list(R.id.my_recycler_view);
        await(() -> {
            feed.scrollBy(0, 1000);
            RecyclerView.ViewHolder last = feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - 1);
            TextView title = last == null ? null : last.itemView.findViewById(R.id.titleTextView);
            return title != null && title.getText().toString().equals("Priset på el väntas stiga efter nyår");
        });
        feed.scrollBy(0, -300);
        feed.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(
                "https://api.newsroom.example/v1/list/frontpage?paper=on&category=nyheter&offset=10&limit=10"), nextPages);
    }

    @Test
    public void latestTabListsTheNewestArticles() {
        activity.findViewById(R.id.action_latest).performClick();
        await(() -> list(R.id.newsList) != null && list(R.id.newsList).getAdapter().getItemCount() > 0);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof NewsListFragment);
        assertEquals(10, list(R.id.newsList).getAdapter().getItemCount());
    }
}
