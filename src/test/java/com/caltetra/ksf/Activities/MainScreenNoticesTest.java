/*
 * Robolectric tests of two MainActivity notices, each driven by a broadcast sent to the running
 * activity and checked after the main looper has been drained. The connection banner is toggled by
 * setting the shadow ConnectivityManager's active network, then sending CONNECTIVITY_ACTION. The
 * foreground-service dialog is raised by the "onForegroundServiceError" action, and the test
 * checks that a stored flag turns false.
 */
package com.caltetra.ksf.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import fi.ksfmedia.ostnyland.R;
import stubserver.StubServer;

/** The main screen's notices: the connection banner and the foreground-service dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenNoticesTest {
    @Test
    public void connectionBannerFollowsTheNetwork() {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        View banner = activity.findViewById(R.id.connection_lost);

        // A null active network stands for offline, and the banner must become visible.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A connected Wi-Fi network; after the same broadcast the banner must go from VISIBLE to
        // GONE.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void foregroundServiceErrorOffersTheAppSettings() {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.sendBroadcast(new Intent("onForegroundServiceError"));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The default of true means a missing key fails the check as well; only a stored false
        // passes.
        assertFalse(activity.getSharedPreferences("showForegroundServiceDialog", Context.MODE_PRIVATE)
                .getBoolean("ShouldShowForegroundServiceDialog", true));
    }
}
