// Stand-in for com.google.firebase.FirebaseApp (firebase-common), which the registry does not serve.
// Holds the application context; the real app is set up at start by a content provider, so here
// getInstance() takes the running application.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context;
    }

    /** The app of the running application (a new one if the application changed, as between tests). */
    public static synchronized FirebaseApp getInstance() {
        Context application = null;
        try {
            application = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
            // No application: the error below, as the real getInstance() gives without an app.
        }
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (instance == null || instance.applicationContext != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
