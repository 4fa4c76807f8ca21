/*
 * Writes the given tracker straight into NewsListFragment's package-private analytics field.
 */
package app.fragments;

import analytics.FirebaseTracker;

public final class NewsListFragmentMembers {
  public static void injectAnalytics(NewsListFragment instance, FirebaseTracker analytics) {
    instance.analytics = analytics;
  }
}
