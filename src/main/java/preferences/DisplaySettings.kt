package preferences

import android.content.SharedPreferences

/**
 * Theme and article font size over the app's default SharedPreferences. The theme value is one of
 * sp_light_mode, sp_dark_mode, sp_default_mode, or null when never chosen. getTheme and
 * getThemeMode are one read under two names, both in use.
 */
class DisplaySettings(private val store: SharedPreferences) {

    fun getThemeMode(): String? = store.getString(KEY_THEME, null)

    fun getTheme(): String? = getThemeMode()

    fun setTheme(theme: String?) {
        store.edit().putString(KEY_THEME, theme).apply()
    }

    /** The article text scale sent with the article address; 1.0 until one is chosen. */
    fun getFontSize(): Double = store.getFloat(KEY_FONT_SIZE, 1.0f).toDouble()

    fun setFontSize(size: Float) {
        store.edit().putFloat(KEY_FONT_SIZE, size).apply()
    }

    private companion object {
        const val KEY_THEME = "sp_theme_mode"
        const val KEY_FONT_SIZE = "sp_font_size"
    }
}
