/*
 * Robolectric tests of FirebaseNotificationService.onMessageReceived, fed RemoteMessage bundles
 * built by hand. The first test delivers two pushes off the main thread and reads the posted
 * notifications back from the shadow NotificationManager. It checks the text, the picture and the
 * saved tap intent, then starts LuncherActivity with that intent and polls until it starts
 * DetailArticlesActivity for the uuid. It also checks that an article link resolves to the
 * launcher. The second test sends a cache-reset flag and checks that the flag is stored and
 * nothing is posted.
 */
package com.caltetra.ksf.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.caltetra.LuncherActivity;
import com.caltetra.ksf.Activities.DetailArticlesActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A pushed article becomes a notification with its image whose tap opens the launcher with that article (each
 *  notification its own); an article link opens the launcher too. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
    private static final String UUID = "5f1c0e2a-7b3d-4c81-9a6e-000000000003";

    @Test
    public void pushedArticleIsNotifiedAndItsTapOpensTheLauncherWithTheArticle() throws Exception {
        StubServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseNotificationService service =
                Robolectric.buildService(FirebaseNotificationService.class).create().get();
        Bundle data = new Bundle();
        data.putString("uuid", UUID);
        data.putString("title", "Färjetrafiken till skärgården inställd");
        data.putString("image", "https://api.newsroom.example/image?id=3&width=200&height=100");
        data.putString("shareUrl", "https://www.news-site.example/artikel/" + UUID);
        // As the messaging service does: off the main thread (the image is loaded blocking).
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        // The 20 s bound keeps a stuck image download from hanging the test; the assertions then
        // fail instead.
        delivery.join(20000);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Färjetrafiken till skärgården inställd",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("no picture", notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The shadow keeps the intent the PendingIntent was made from, so its target and extras
        // can be read without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LuncherActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(UUID, tap.getStringExtra("uuid"));
        // The tap intent carries the share URL under "shareurl", while the pushed data uses
        // "shareUrl".
        assertEquals("https://www.news-site.example/artikel/" + UUID, tap.getStringExtra("shareurl"));

        LuncherActivity launcher = Robolectric.buildActivity(LuncherActivity.class, tap).setup().get();
        Intent article = null;
        // Polls for up to 200 × 50 ms = 10 s, because the launcher hands over to the article only
        // after work that finishes later.
        for (int i = 0; i < 200 && article == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            article = shadowOf(launcher).getNextStartedActivity();
        }
        assertNotNull("the article did not open", article);
        assertEquals(DetailArticlesActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(UUID, article.getStringExtra("currentUid"));

        // a second push, with no image or share URL, is tapped into its own article
        Bundle second = new Bundle();
        second.putString("uuid", "5f1c0e2a-7b3d-4c81-9a6e-000000000025");
        second.putString("title", "Ny gång- och cykelväg");
        delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(second)));
        delivery.start();
        delivery.join(20000);
        posted = shadowOf(manager).getAllNotifications();
        // Two notifications: the second push was posted alongside the first instead of replacing
        // it.
        assertEquals(2, posted.size());
        // Chooses by text, since the test does not rely on the order of getAllNotifications.
        for (Notification each : posted) {
            if ("Ny gång- och cykelväg".equals(each.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                tap = shadowOf(each.contentIntent).getSavedIntent();
            }
        }
        assertEquals("5f1c0e2a-7b3d-4c81-9a6e-000000000025", tap.getStringExtra("uuid"));
        // A push with no share URL yields an empty string, not null.
        assertEquals("", tap.getStringExtra("shareurl"));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news-site.example/artikel?uuid=" + UUID))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolved through the package manager, so this checks a manifest filter for browsable
        // article links, not code in the launcher.
        assertEquals(LuncherActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @Test
    public void cacheResetMessageStoresTheFlagAndPostsNothing() {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseNotificationService service =
                Robolectric.buildService(FirebaseNotificationService.class).create().get();
        Bundle data = new Bundle();
        data.putString("force_emergency_cache_reset", "true");
        // Called on the test thread with no stub server, because this message needs no download.
        service.onMessageReceived(new RemoteMessage(data));

        // The pushed "true" is expected to be stored as the string "on".
        assertEquals("on", PreferenceManager.getDefaultSharedPreferences(app).getString("force_emergency_cache_reset", null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
