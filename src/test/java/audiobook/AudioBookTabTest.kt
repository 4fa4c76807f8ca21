/*
 * Checks the main activity's audio-book tab for a book seeded in preferences: the title, the
 * author, the days left until a stored expiry date, and which screen the start button opens. The
 * session and permission flags start false, so the test expects the login label and the login
 * fragment. It then sets both flags, pops the login and reopens the tab, and expects the
 * start-listening label and the player fragment. text reads a TextView's string by id.
 */
package audiobook

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.caltetra.ksf.Activities.MainActivity
import fi.ksfmedia.ostnyland.R
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The audio-book tab: the stored book, the days left, and a start that opens the player only
 *  for a subscriber, the login otherwise. */
@RunWith(RobolectricTestRunner::class)
class AudioBookTabTest {
    @Test
    fun startOpensThePlayerOnlyWithTheSubscription() {
        StubServer.start()
        val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        // The expiry is today plus five days, written as dd/MM/yyyy, so the tab must show 5 days
        // left.
        val expiry = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) }.time
        prefs.edit().putString("sp_audio_book_title", "Skärgårdens ljud").putString("sp_audio_book_author", "A. Författare")
            .putString("sp_audio_book_description", "En bok om havet.").putString("sp_audio_book_img", "")
            .putString("sp_audio_book_expiring_date", SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(expiry))
            .putBoolean("sp_user_session_status", false).putBoolean("sp_user_session_permission", false).commit()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openAudioBookScreen()
        shadowOf(Looper.getMainLooper()).idle()
        var tab = activity.supportFragmentManager.findFragmentByTag("MainAudioBookScreen")!!.requireView()
        assertEquals("Skärgårdens ljud", text(tab, R.id.tvSongName))
        assertEquals("A. Författare", text(tab, R.id.tvAuthoutName))
        // Runs of whitespace collapse to single spaces, so line breaks or padding in the label
        // don't fail the comparison.
        assertEquals("Tillgänglig i 5 dagar", text(tab, R.id.remainingPeriod).replace(Regex("\\s+"), " "))
        assertEquals(activity.getString(R.string.login), text(tab, R.id.startListening))
        // Without a subscription the play icon stays hidden.
        assertEquals(View.INVISIBLE, tab.findViewById<View>(R.id.ivPlay)!!.visibility)

        // Not subscribed: start opens the login.
        tab.findViewById<View>(R.id.playContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is LoginFragment)

        // With the session and the permission the entitlement check grants, start opens the player.
        prefs.edit().putBoolean("sp_user_session_status", true).putBoolean("sp_user_session_permission", true).commit()
        // The login is popped and the tab opened again, so the tab is rebuilt and reads the new
        // flags.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.openAudioBookScreen()
        shadowOf(Looper.getMainLooper()).idle()
        tab = activity.supportFragmentManager.findFragmentByTag("MainAudioBookScreen")!!.requireView()
        assertEquals(activity.getString(R.string.start_listening), text(tab, R.id.startListening))
        tab.findViewById<View>(R.id.playContainer)!!.performClick()
        // Only the fragment transaction: the player service binding it starts is left queued (Robolectric binds
        // no service by itself).
        activity.supportFragmentManager.executePendingTransactions()
        val player = activity.supportFragmentManager.findFragmentById(R.id.container)
        // On failure the message names whichever fragment occupies the container instead.
        assertTrue(player.toString(), player is AudioBookDetailFragment)
        assertTrue(player!!.requireView().findViewById<View>(R.id.ivPlayPauseDetail) != null)
    }

    private fun text(root: View, id: Int) = root.findViewById<android.widget.TextView>(id)!!.text.toString()
}
