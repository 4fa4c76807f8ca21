// Stand-in for com.google.firebase.FirebaseApp (firebase-common), which the registry does not serve.
// Holds the application context; the real app is set up at start by a content provider, so an
// uninitialised getInstance() takes the running application.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application != null) {
                    instance = new FirebaseApp(application);
                }
            } catch (ReflectiveOperationException ignored) {
                // Falls through to the error below, as the real getInstance() does without an app.
            }
            if (instance == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
