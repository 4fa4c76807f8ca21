package preferences

import android.content.SharedPreferences

/**
 * Notification settings over the app's default SharedPreferences: whether notifications are
 * wanted (on until turned off), whether the topic subscription succeeded, and the saved topic.
 * isNotificationEnabled and isNotificationsEnabled are one read under two names, both in use.
 */
class DefaultPreferences(private val store: SharedPreferences) {

    fun isTopicSubscribed(): Boolean = store.getBoolean(KEY_TOPIC_SUBSCRIBED, false)

    fun setTopicSubscribed(subscribed: Boolean) {
        store.edit().putBoolean(KEY_TOPIC_SUBSCRIBED, subscribed).apply()
    }

    /** Stores the topic value under the topic key (topic_subscribtion_prod); null removes it. */
    fun saveTopic(topicKey: String, value: String?) {
        store.edit().putString(topicKey, value).apply()
    }

    fun isNotificationsEnabled(): Boolean = store.getBoolean(KEY_NOTIFICATIONS_ENABLED, true)

    fun isNotificationEnabled(): Boolean = isNotificationsEnabled()

    fun setNotificationsEnabled(enabled: Boolean) {
        store.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_TOPIC_SUBSCRIBED = "sp_topic_subscribed"
        const val KEY_NOTIFICATIONS_ENABLED = "sp_notifications_enabled"
    }
}
