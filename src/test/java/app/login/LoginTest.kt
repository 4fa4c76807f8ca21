/*
 * Logs in and out through the main activity's side menu and checks the toasts, the stored session
 * flags and the menu label. Before each test the stub server is started and a fresh activity is
 * built. menuLabel opens the menu and reads the label, openLogin taps the login/logout entry and
 * returns the view of the fragment now in the container, and submit fills in and sends the form,
 * returning the next toast. awaitToast clears the recorded toast after reading it, so each call
 * waits for a new one.
 */
package app.login

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.caltetra.ksf.Activities.MainActivity
import fi.ksfmedia.ostnyland.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Log in and out from the side menu of the main screen, under the app's own start, against the stub
 *  accounts API. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The default preferences the app writes to, read here to check the session state it stores.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        StubServer.start()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Opens the side menu and returns its login/logout label. */
    private fun menuLabel(): String {
        activity.requireViewById<View>(R.id.fabMenuImageView).performClick()
        return activity.requireViewById<TextView>(R.id.logInTextView).text.toString()
    }

    /** Taps the side menu's login (or logout) entry. */
    private fun openLogin(): View {
        menuLabel()
        activity.requireViewById<View>(R.id.longInItem).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The login or logout screen now occupies the container, and its root view is returned for
        // the form lookups.
        return activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    }

    private fun submit(login: View, username: String, password: String): String {
        login.requireViewById<EditText>(R.id.username).setText(username)
        login.requireViewById<EditText>(R.id.password).setText(password)
        login.requireViewById<View>(R.id.login).performClick()
        return awaitToast()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            // Fails with "not reached" after 20 seconds instead of looping forever.
            assertTrue("not reached", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun awaitToast(): String {
        await { ShadowToast.getTextOfLatestToast() != null }
        // Resetting after the read keeps the next awaitToast from returning this same toast at
        // once.
        return ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }
    }

    /**
     * A missing key reads as false, so a flag that was never written counts as off.
     */
    private fun flag(key: String) = prefs.getBoolean(key, false)

    @Test
    fun sideMenuLogsTheSubscriberInAndOutThenAUserWithoutSubscription() {
        assertEquals(activity.getString(R.string.login), menuLabel())
        val login = openLogin()
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.expandableMenuList).visibility) // the menu closes
        assertEquals(activity.getString(R.string.welcome), submit(login, "prenumerant@example.com", "hemligt123"))
        assertTrue(flag("sp_user_session_status"))
        assertTrue(flag("sp_user_session_permission"))
        assertEquals("100234", prefs.getString("user_cusno", null))
        assertEquals(activity.getString(R.string.logout), menuLabel())
        assertTrue(activity.checkSubscription()) // what the audio-book tab and the coupon page ask

        // While logged in, the same menu entry performs the logout, which ends with the success
        // toast.
        openLogin()
        assertEquals(activity.getString(R.string.success_logout), awaitToast())
        assertFalse(flag("sp_user_session_status"))
        assertFalse(flag("sp_user_session_permission"))
        // The auth value is emptied rather than removed: a removed key would read as the null
        // default.
        assertEquals("", prefs.getString("sp_user_auth", null))
        assertEquals(activity.getString(R.string.login), menuLabel())

        // A user without the subscription's entitlement is logged in but told the subscription is inactive.
        assertEquals(activity.getString(R.string.inactive_subscription), submit(openLogin(), "gratis@example.com", "gratis123"))
        // Twenty rounds of idling with a 50 ms sleep, about a second of real time.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } // what the screen shown next does
        // The session is on while the permission flag is off, and checkSubscription then reports
        // false.
        assertTrue(flag("sp_user_session_status"))
        assertFalse(flag("sp_user_session_permission"))
        assertFalse(activity.checkSubscription())
        assertEquals(activity.getString(R.string.logout), menuLabel())
    }

    /** Offline, the logout request fails: the session on this device ends all the same and the screen leaves
     *  its logging-out state. */
    @Test
    fun logoutWithoutNetworkStillEndsTheSessionHere() {
        submit(openLogin(), "prenumerant@example.com", "hemligt123")
        // With the server stopped after the login, the logout request cannot succeed.
        StubServer.stop()
        val logout = openLogin()
        // The flag and the container's visibility are awaited together because they can change at
        // different moments.
        await { !flag("sp_user_session_status") && logout.requireViewById<View>(R.id.logginOutContainer).visibility == View.GONE }
        assertEquals("", prefs.getString("sp_user_auth", null))
        assertFalse(flag("sp_user_session_permission"))
        assertEquals(activity.getString(R.string.login), menuLabel())
    }

    @Test
    fun wrongPasswordIsAnError() {
        // A rejected password yields the same generic error toast as other failures, and no
        // session is stored.
        assertEquals(activity.getString(R.string.error_occured), submit(openLogin(), "prenumerant@example.com", "felfelfel"))
        assertFalse(flag("sp_user_session_status"))
        assertEquals(activity.getString(R.string.login), menuLabel())
    }

    @Test
    fun invalidInputIsMarkedOnTheFieldsWhenLeft() {
        val login = openLogin()
        val username = login.requireViewById<EditText>(R.id.username)
        val password = login.requireViewById<EditText>(R.id.password)
        username.setText("x@")
        password.setText("12345")
        // Moving focus away from a field triggers its validation. Focusing username, then
        // password, then username again leaves each field once, so both "x@" and "12345" get
        // marked.
        username.requestFocus()
        password.requestFocus()
        username.requestFocus()
        assertEquals(activity.getString(R.string.invalid_username), username.error?.toString())
        assertEquals(activity.getString(R.string.invalid_password), password.error?.toString())
    }
}
