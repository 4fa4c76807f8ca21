package startup;

import android.app.Application;

import app.ApplicationHolder;

/** Early start-up work of the Application, run from its onCreate. */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        ApplicationHolder.application = application;
        ApplicationHolder.instance = application;
    }
}
