/*
 * Drives the main activity's search screen through its SearchView and checks the result list, the
 * no-result view and paging. Each query is submitted, and then waitFor runs the main looper until
 * the adapter or a view reaches the expected state. layOut gives the RecyclerView a fixed size so
 * that its rows are bound and can be read. Between searches the adapter is fed a hand-built
 * article directly, to check how a reused row shows a missing tag.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.news.ArticleListAdapter;

import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.Models.Article;

import fi.ksfmedia.ostnyland.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A search lists the matching articles; a search without a match shows the no-result view; a later search pages
 *  on scrolling. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    @Test
    public void searchListsMatchesAndShowsNoResultWhenNothingMatches() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openSearch();
        // Runs the queued main-thread work so that the search fragment's views exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView searchView = activity.findViewById(R.id.searchView);
        RecyclerView list = activity.findViewById(R.id.filtredList);

        searchView.setQuery("budgeten", true);
        // Results arrive asynchronously, so the adapter stays empty until the response has been
        // delivered on the main looper.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Without a measure and layout pass the RecyclerView attaches no child rows, and
        // getChildAt(0) would return null.
        layOut(list, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.titleTextView);
        assertTrue(title.getText().toString(), title.getText().toString().toLowerCase().contains("budget"));

        // A row reused for an article without tags shows no tag.
        Article untagged = new Article();
        untagged.setUuid(UUID.fromString("5f1c0e2a-7b3d-4c81-9a6e-0000000000a1"));
        untagged.setPremium(false);
        untagged.setPublishingTime("2026-12-18T08:00:00Z");
        ((ArticleListAdapter) list.getAdapter()).replaceItems(new ArrayList<>(List.of(untagged)), new ArrayList<>());
        layOut(list, 1920);
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.tagArticleText)).getText().toString());

        View noResult = activity.findViewById(R.id.unfoudnResultContainer);
        searchView.setQuery("xyzzyqwerty", true);
        waitFor(() -> noResult.getVisibility() == View.VISIBLE);
        // Once the empty result is shown, the progress spinner must be hidden rather than left
        // running.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_circular).getVisibility());

        // A new search after one that reached its end (no result) loads its next page on scrolling.
        searchView.setQuery("en", true);
        // The first page must hold exactly 11 items, so any larger count below can only come from
        // a further page.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The 500-pixel layout leaves most rows off screen, and the 5000-pixel scroll reaches the
        // end of the list. Both are repeated on each poll because rows are attached only after a
        // layout.
        waitFor(() -> {
            layOut(list, 500);
            list.scrollBy(0, 5000);
            return list.getAdapter().getItemCount() > 11;
        });
    }

    /**
     * Forces an exact layout 1080 pixels wide at the given height at the origin, so the list binds
     * as many rows as fit.
     */
    private static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /**
     * Polls up to 200 times with a 50 ms sleep, about 10 seconds, and idles the main looper after
     * each sleep so that posted callbacks run. If the condition never held, the final check fails
     * with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
