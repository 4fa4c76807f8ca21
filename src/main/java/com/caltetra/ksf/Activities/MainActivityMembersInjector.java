/*
 * Static helpers that each write one dependency straight into a MainActivity field: the
 * FirebaseTracker, the DefaultPreferences or the DisplaySettings. Each helper touches a different
 * field, so the order of calls has no effect, and a repeated call replaces the earlier value.
 */
package com.caltetra.ksf.Activities;

import analytics.FirebaseTracker;
import preferences.DefaultPreferences;
import preferences.DisplaySettings;

public final class MainActivityMembersInjector {
    public static void injectFirebaseTracker(
            MainActivity mainActivity,
            FirebaseTracker firebaseTracker) {
        mainActivity.firebaseTracker = firebaseTracker;
    }

    public static void injectDefaultPreferences(
            MainActivity mainActivity,
            DefaultPreferences defaultPreferences) {
        mainActivity.defaultPreferences = defaultPreferences;
    }

    public static void injectDisplaySettings(
            MainActivity mainActivity,
            DisplaySettings displaySettings) {
        mainActivity.displaySettings = displaySettings;
    }
}
