/*
 * Assigns the analytics tracker to a HomeFragment's package-private analytics field.
 */
package app.fragments;

import analytics.FirebaseTracker;

public final class HomeFragmentMembers {
  public static void injectAnalytics(HomeFragment instance, FirebaseTracker analytics) {
    instance.analytics = analytics;
  }
}
