/*
 * Runs MainActivity against StubServer, opens its settings page and drives the notification
 * switch, the font-size seek bar, the privacy link and the theme spinner. After each change it
 * checks the stored value through DefaultPreferences and DisplaySettings over the default
 * SharedPreferences. The first activity is then destroyed and a new one built to see the saved
 * choices come back. The @Before clears AppCompat's static list of activity delegates and the
 * @After resets the default night mode, since both belong to the process and outlive a single
 * test.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.caltetra.ksf.Activities.MainActivity;

import fi.ksfmedia.ostnyland.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;
import stubserver.StubServer;

/** The settings page switches notifications, font size and theme, and keeps each choice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsFragmentTest {
    @Before
    public void forgetEarlierTestsActivities() throws Exception {
        // Activities that earlier test classes in this JVM left alive are still on AppCompat's list, and a night-mode
        // change would recreate them in a host already reset (their receivers gone): only this test's activities count.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The list is a private static field of AppCompatDelegate, so reflection with
        // setAccessible is the only way to reach and clear it.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void followSystemAgain() {
        // The default night mode is static and stays set for later tests in the same JVM, so it
        // goes back to following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void choicesAreAppliedAndKept() {
        StubServer.start();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = first.get();
        activity.openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences store = PreferenceManager.getDefaultSharedPreferences(activity);

        Switch notifications = activity.findViewById(R.id.notificationToggle);
        // With fresh preferences the notification switch starts on.
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new DefaultPreferences(store).isNotificationsEnabled());
        // Turning notifications off removes the topic key, and turning them on stores "allprod"
        // under it, so the key follows the switch.
        assertNull(store.getString("topic_subscribtion_prod", null));
        notifications.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new DefaultPreferences(store).isNotificationsEnabled());
        assertEquals("allprod", store.getString("topic_subscribtion_prod", null));

        ((SeekBar) activity.findViewById(R.id.seekBarSetting_font_size)).setProgress(2);
        // Seek bar progress 2 is stored as font size 2.0, compared exactly with a delta of 0.
        assertEquals(2.0, new DisplaySettings(store).getFontSize(), 0.0);

        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.appVersion)).getText().toString());
        activity.findViewById(R.id.privacyTextView).performClick();
        // The privacy link is opened outside the app as an ACTION_VIEW Intent recorded by
        // Robolectric.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.mediahouse.example/dataskydd/sv.html", browser.getDataString());

        Spinner theme = activity.findViewById(R.id.theme_spinner);
        // The position comes from the dark label's index in the theme array rather than a fixed
        // number, so reordering the array does not break the test.
        theme.setSelection(Arrays.asList(activity.getResources().getStringArray(R.array.theme_array)).indexOf("Mörkt tema"));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the dark theme sets night mode to YES at once and stores "sp_dark_mode" as the
        // theme mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("sp_dark_mode", new DisplaySettings(store).getThemeMode());

        // Each choice is kept across a restart of MainActivity.
        first.pause().stop().destroy();
        // The new activity reads the stored values again. The final check confirms that the dark
        // theme reached the resource configuration, not only the spinner.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Switch) activity.findViewById(R.id.notificationToggle)).isChecked());
        assertEquals(2, ((SeekBar) activity.findViewById(R.id.seekBarSetting_font_size)).getProgress());
        assertEquals("Mörkt tema", ((Spinner) activity.findViewById(R.id.theme_spinner)).getSelectedItem());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
