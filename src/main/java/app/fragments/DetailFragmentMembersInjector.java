/*
 * Static setters that write each dependency straight into DetailFragment's package-visible fields,
 * one method per field: analytics, fontSizeProvider and preferences. None depends on another, so
 * they can run in any order.
 */
package app.fragments;

import analytics.FirebaseTracker;

import preferences.DisplaySettings;
import preferences.Preferences;

public final class DetailFragmentMembersInjector {

    public static void injectAnalytics(
            DetailFragment instance,
             FirebaseTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectFontSizeProvider(
            DetailFragment instance,
             DisplaySettings fontSizeProvider) {
        instance.fontSizeProvider = fontSizeProvider;
    }

    public static void injectPreferences(
            DetailFragment instance,
             Preferences preferences) {
        instance.preferences = preferences;
    }
}
