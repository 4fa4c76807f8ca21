package com.caltetra.ksf.Activities;

import analytics.FirebaseTracker;
import preferences.DefaultPreferences;
import preferences.DisplaySettings;

/**
 * Each method sets one field; a missing call leaves that field null.
 */
public final class MainActivityMembersInjector {
    public static void injectDependencyOne(
            MainActivity mainActivity,
            FirebaseTracker firebaseTracker) {
        mainActivity.firebaseTracker = firebaseTracker;
    }

    /**
     * Sets the default preferences store.
     */
    public static void injectDependencyTwo(
            MainActivity mainActivity,
            DefaultPreferences defaultPreferences) {
        mainActivity.defaultPreferences = defaultPreferences;
    }

    public static void injectDependencyThree(
            MainActivity mainActivity,
            DisplaySettings displaySettings) {
        mainActivity.displaySettings = displaySettings;
    }
}
