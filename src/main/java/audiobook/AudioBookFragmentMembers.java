/*
 * Static setters that write a Glide request manager and an analytics tracker straight into an
 * AudioBookFragment's fields, one field per method.
 */
package audiobook;

import analytics.FirebaseTracker;

import com.bumptech.glide.RequestManager;

/**
 * Sets AudioBookFragment's injected fields.
 */
public final class AudioBookFragmentMembers {
    public static void injectRequestManager(AudioBookFragment instance, RequestManager glide) {
        instance.glide = glide;
    }

    public static void injectAnalytics(AudioBookFragment instance, FirebaseTracker analytics) {
        instance.analytics = analytics;
    }
}
