/*
 * Static helper that writes a DisplaySettings instance directly into a DetailArticlesActivity's
 * themePreferences field.
 */
package com.caltetra.ksf.Activities;

import preferences.DisplaySettings;

public final class DetailArticlesActivityMembersInjector {
    public static void injectThemePreferences(
            DetailArticlesActivity detailArticlesActivity,
            DisplaySettings themePreferences) {
        detailArticlesActivity.themePreferences = themePreferences;
    }
}
