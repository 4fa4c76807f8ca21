/*
 * Static setter that assigns the analytics tracker to a FrontFragment's package-private field.
 */
package app.fragments;

import analytics.FirebaseTracker;

public final class FrontFragmentMembersInjector {

    public static void injectTracker(FrontFragment instance, FirebaseTracker tracker) {
        instance.analyticsTracker = tracker;
    }

}
