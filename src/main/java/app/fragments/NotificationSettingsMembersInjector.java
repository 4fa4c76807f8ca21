/*
 * Static setters that assign the three package-private dependencies of
 * NotificationSettingsFragment: the analytics tracker, the notification preferences and the
 * display settings. They must be in place before its content view is created, since that view
 * reads all three.
 */
package app.fragments;

import analytics.FirebaseTracker;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;

public final class NotificationSettingsMembersInjector  {

    public static void injectTracker(NotificationSettingsFragment instance, FirebaseTracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotificationSettings(
            NotificationSettingsFragment instance, DefaultPreferences notificationSettings) {
        instance.notificationSettings = notificationSettings;
    }

    public static void injectDisplaySettings(
            NotificationSettingsFragment instance, DisplaySettings displaySettings) {
        instance.displaySettings = displaySettings;
    }
}
