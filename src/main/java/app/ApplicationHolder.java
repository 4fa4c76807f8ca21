package app;

import android.app.Application;

/** The running Application, set by startup.AppInitializer; callers read it under either name. */
public final class ApplicationHolder {
    public static Application application;
    public static Application instance;

    private ApplicationHolder() {
    }
}
