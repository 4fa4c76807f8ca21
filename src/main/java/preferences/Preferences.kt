package preferences

import android.content.SharedPreferences

/**
 * Session store over the app's default SharedPreferences (user id, auth token, session flags).
 * setBoolean and putBoolean are one write under two names, both in use by callers.
 */
class Preferences(private val store: SharedPreferences) {

    fun getString(key: String): String? = store.getString(key, null)

    fun setString(key: String, value: String?) {
        store.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = store.getBoolean(key, false)

    fun setBoolean(key: String, value: Boolean) {
        store.edit().putBoolean(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) = setBoolean(key, value)
}
