/*
 * Runs the splash activity against the stub server and checks which screen it starts next and what
 * it stores in the default preferences. nextScreen advances the main looper and returns the class
 * name of the first activity started, or null. The cases are a successful and a failed settings
 * fetch, a start from a notification extra, a link, a malformed audio-book entry, and a fetch that
 * completes while the splash is stopped.
 */
package com.caltetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.caltetra.ksf.Activities.DetailArticlesActivity;
import com.caltetra.ksf.Activities.MainActivity;
import com.caltetra.ksf.onboarding.OnBoardingActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/** The app's start: the splash fetches the remote settings, stores them and routes to the first screen. */
@RunWith(RobolectricTestRunner.class)
public class LuncherActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private String nextScreen() throws InterruptedException {
        // Up to 200 rounds of 100 ms of looper time plus a 20 ms sleep. The method returns null
        // instead of failing, so callers can assert on the result.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity consumes the intent it returns, so each started screen is
            // reported once.
            if (next != null) return next.getComponent().getClassName();
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void firstLaunchStoresTheSettingsAndOpensOnboardingThenTheMainScreen() throws Exception {
        StubServer.start();
        Robolectric.buildActivity(LuncherActivity.class).setup();
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertEquals("https://app-article.newsroom.example/index.html?uuid=", prefs.getString("news_url", null));
        assertTrue(prefs.getString("tab_menu", "").contains("\"sport\""));
        // A non-empty title shows that the fetched audio-book settings were parsed and stored.
        assertTrue(prefs.getString("sp_audio_book_title", "").length() > 0);

        // With onboarding marked done, a second splash skips onboarding and goes to the main
        // screen.
        prefs.edit().putBoolean("onboarding_state", true).apply();
        Robolectric.buildActivity(LuncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void failedFetchUsesTheDefaultsAndLogsTheFailure() throws Exception {
        // With the server stopped the fetch fails, and the splash must fall back to its defaults.
        StubServer.stop();
        Robolectric.buildActivity(LuncherActivity.class).setup();
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertTrue(prefs.getString("tab_menu", "").contains("Startsidan"));
        // The failure shows up only as a log line under the FirebaseAnalytics tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("on_failure_splash")));
    }

    @Test
    public void failedFetchFromANotificationOpensOnlyTheArticle() throws Exception {
        StubServer.stop();
        // With a uuid extra, the failed fetch leads straight to the article.
        Robolectric.buildActivity(LuncherActivity.class, new Intent().putExtra("uuid", "a-uuid")).setup();
        assertEquals(DetailArticlesActivity.class.getName(), nextScreen());
        // Nothing is started after the article screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void linkWithoutAnArticleGoesOnToTheNextScreen() throws Exception {
        StubServer.start();
        // The link names no article, so routing continues as for a plain start.
        Robolectric.buildActivity(LuncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news-site.example/artikel"))).setup();
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
    }

    @Test
    public void malformedAudioBookSettingsAreSkipped() throws Exception {
        File settings = File.createTempFile("audio-book", ".json");
        settings.deleteOnExit();
        // audio_book_data holds a JSON string cut off before its closing quote and brace, so
        // parsing it fails and the title must stay unset.
        Files.writeString(settings.toPath(), "{\"audio_book_version\": \"2\", \"audio_book_data\": \"{\\\"audio_book_title\\\": \\\"Bok\"}");
        StubServer.start(settings.getPath());
        Robolectric.buildActivity(LuncherActivity.class).setup();
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
        assertEquals("", prefs.getString("sp_audio_book_title", ""));
    }

    @Test
    public void settingsThatArriveWhileTheSplashIsStoppedLeadOnWhenItReturns() throws Exception {
        StubServer.start();
        // The splash goes through its lifecycle up to stop before any settings have arrived.
        ActivityController<LuncherActivity> splash = Robolectric.buildActivity(LuncherActivity.class).create().start().resume().pause().stop();
        // Waits until Remote Config holds the fetched menu, recognised by "sport" in
        // categories_menu_v2.
        for (int i = 0; i < 200 && !FirebaseRemoteConfig.getInstance().getString("categories_menu_v2").contains("sport"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The stopped splash starts nothing even though the settings have arrived.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once restarted and resumed, the splash uses the settings it already has to lead on to
        // onboarding.
        splash.restart().resume();
        assertEquals(OnBoardingActivity.class.getName(), nextScreen());
    }
}
