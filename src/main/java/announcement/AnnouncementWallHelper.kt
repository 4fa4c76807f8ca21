package announcement

import android.content.Context
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import app.notice.AnnouncementFragment
import app.notice.UpdateFragment
import com.caltetra.ksf.Models.AnnouncementConfiguration
import com.caltetra.ksf.Models.UpdateConfiguration
import com.google.gson.Gson

/**
 * Builds the wall screens from their Remote Config JSON and remembers which announcement and
 * greeting versions were already shown, so each version is shown once.
 */
object AnnouncementWallHelper {
    private const val UPDATE_SCREEN = "wall_force_update_screen"
    private const val ANNOUNCEMENT_SHOWN_VERSION = "wall_special_announcement_shown_version"
    private const val GREETING_SHOWN_VERSION = "wall_special_greeting_shown_version"

    /**
     * The update screen gets an UpdateConfiguration; every other screen type an
     * AnnouncementConfiguration whose actionTypes is the screen type (the greeting icon depends
     * on it).
     */
    fun createWallFragment(json: String, screenType: String): Fragment {
        val gson = Gson()
        if (screenType == UPDATE_SCREEN) {
            return UpdateFragment.newInstance(gson.fromJson(json, UpdateConfiguration::class.java))
        }
        val announcement = gson.fromJson(json, AnnouncementConfiguration::class.java)
        announcement.actionTypes = screenType
        return AnnouncementFragment.newInstance(announcement)
    }

    fun shouldShowAnnouncement(context: Context, version: String): Boolean =
        shouldShow(context, ANNOUNCEMENT_SHOWN_VERSION, version)

    fun shouldShowGreeting(context: Context, version: String): Boolean =
        shouldShow(context, GREETING_SHOWN_VERSION, version)

    /**
     * True when the remote version differs from the one stored at the last showing; the new
     * version is stored at once, since the caller shows the wall right after.
     */
    private fun shouldShow(context: Context, key: String, version: String): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs.getString(key, null) == version) {
            return false
        }
        prefs.edit().putString(key, version).apply()
        return true
    }
}
