/*
 * Assigns a given tracker to a search fragment's analytics field.
 */
package app.fragments;

import analytics.FirebaseTracker;

public final class SearchAnalyticsInjector {

    public static void injectAnalytics(
            SearchFragment instance,
             FirebaseTracker analytics) {
        instance.analytics = analytics;
    }
}
