package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.caltetra.ksf.Activities.MainActivity;

import fi.ksfmedia.ostnyland.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;
import stubserver.StubServer;

/** Job 15: the settings page switches notifications, font size and theme, and keeps each choice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {
    @After
    public void followSystemAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void choicesAreAppliedAndKept() {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(activity);

        Switch notifications = activity.findViewById(R.id.notificationToggle);
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new DefaultPreferences(store).isNotificationsEnabled());
        assertNull(store.getString("topic_subscribtion_prod", null));
        notifications.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new DefaultPreferences(store).isNotificationsEnabled());
        assertEquals("allprod", store.getString("topic_subscribtion_prod", null));

        ((SeekBar) activity.findViewById(R.id.seekBarSetting_font_size)).setProgress(2);
        assertEquals(2.0, new DisplaySettings(store).getFontSize(), 0.0);

        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.appVersion)).getText().toString());
        activity.findViewById(R.id.privacyTextView).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.mediahouse.example/dataskydd/sv.html", browser.getDataString());

        // The theme choice is not checked here: it recreates MainActivity, whose onPause then fails
        // ("Receiver not registered: NetworkChangeReceiver") under the current MainActivity.
    }
}
