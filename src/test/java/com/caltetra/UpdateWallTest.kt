/*
 * Starts the splash with a Remote Config file that switches the walls on, waits for the
 * UpdateFragment in the content view and presses its later button. The test expects onboarding to
 * be started next and the update_wall__action preference to be stored as false. await polls the
 * main looper for up to 20 seconds, 50 ms per round.
 */
package com.caltetra

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import app.notice.UpdateFragment
import com.caltetra.ksf.onboarding.OnBoardingActivity
import fi.ksfmedia.ostnyland.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** Update wall: with the walls switched on in Remote Config the splash shows the update wall; "later" continues. */
@RunWith(RobolectricTestRunner::class)
class UpdateWallTest {

    @Test
    fun updateWallIsShownAndLaterContinues() {
        StubServer.start("stubs/server/data/remote-config-walls.json")
        val activity = Robolectric.buildActivity(LuncherActivity::class.java).setup().get()
        // Waits until the content container holds a fragment, which must be the update wall.
        val wall = await { activity.supportFragmentManager.findFragmentById(R.id.content) as UpdateFragment? }
        // One more 50 ms of looper time runs any work posted after the wall was found.
        idle()
        val later = wall.requireView().findViewById<View>(R.id.updateLaterButton)!!
        assertEquals(View.VISIBLE, later.visibility)
        later.performClick()
        val next: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        // The default is true, so the check passes only if the flag was stored as false.
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("update_wall__action", true))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
