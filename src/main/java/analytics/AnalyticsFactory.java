package analytics;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's FirebaseAnalytics; get and getFirebaseAnalytics are one call under two names. */
public final class AnalyticsFactory {

    private AnalyticsFactory() {
    }

    public static FirebaseAnalytics get(Application application) {
        return FirebaseAnalytics.getInstance(application);
    }

    public static FirebaseAnalytics getFirebaseAnalytics(Application application) {
        return get(application);
    }
}
