/*
 * Runs AnnouncementWallHelper's checks under Robolectric. The show-once checks take only the
 * application context, while wall fragments built from JSON payloads are hosted in a throwaway
 * activity so their views can be read. update builds an update wall and asserts its fragment type;
 * show attaches any fragment and returns its view, and several tests reuse both.
 */
package announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.notice.AnnouncementFragment;
import app.notice.UpdateFragment;
import fi.ksfmedia.ostnyland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The wall rules: each announcement/greeting version is shown once; a forced update cannot be put off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnnouncementWallHelperTest {
    private final AnnouncementWallHelper helper = AnnouncementWallHelper.INSTANCE;

    @Test
    public void announcementAndGreetingAreShownOncePerVersion() {
        Context context = RuntimeEnvironment.getApplication();
        // The first call for version "2" returns true and the second false, so asking also records
        // the version as seen. Announcements and greetings are tracked apart: the greeting for "2"
        // still shows after the announcement for "2" was seen. A new version such as "3" shows
        // again.
        assertTrue(helper.shouldShowAnnouncement(context, "2"));
        assertFalse(helper.shouldShowAnnouncement(context, "2"));
        assertTrue(helper.shouldShowGreeting(context, "2"));
        assertFalse(helper.shouldShowGreeting(context, "2"));
        assertTrue(helper.shouldShowAnnouncement(context, "3"));
    }

    @Test
    public void forcedUpdateHidesLater() {
        // Each case builds and hosts its own fragment, so the later button is GONE for a forced
        // update and VISIBLE otherwise, with no state shared between the two.
        assertEquals(View.GONE, show(update(true)).findViewById(R.id.updateLaterButton).getVisibility());
        assertEquals(View.VISIBLE, show(update(false)).findViewById(R.id.updateLaterButton).getVisibility());
    }

    @Test
    public void greetingWithoutLinkShowsItsTextAndNoActionButton() {
        // The second argument, the screen name, chooses the fragment type. Empty buttonTxt and
        // link must leave okButton GONE, while title and message go into the two text views as
        // given.
        Fragment fragment = helper.createWallFragment(
                "{\"title\":\"God jul!\",\"message\":\"Fridfull helg.\",\"version\":2,\"buttonTxt\":\"\",\"link\":\"\"}",
                "wall_greeting_screen");
        assertTrue(fragment instanceof AnnouncementFragment);
        View view = show(fragment);
        assertEquals("God jul!", ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Fridfull helg.", ((TextView) view.findViewById(R.id.descriptionTextView)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.okButton).getVisibility());
    }

    private Fragment update(boolean forced) {
        Fragment fragment = helper.createWallFragment(
                "{\"message\":\"Ny version\",\"isForced\":" + forced + ",\"version\":\"2\"}", "wall_force_update_screen");
        assertTrue(fragment instanceof UpdateFragment);
        return fragment;
    }

    private View show(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so requireView on the next line already has a
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.requireView();
    }
}
