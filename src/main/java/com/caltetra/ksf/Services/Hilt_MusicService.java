package com.caltetra.ksf.Services;

import ac.b_2;
import androidx.media.MediaBrowserServiceCompat;
import dagger.hilt.android.internal.managers.g_2;

/**
 * Lazily creates one component manager and injects the service once before super.onCreate.
 */
public abstract class Hilt_MusicService extends MediaBrowserServiceCompat implements b_2 {
    private volatile g_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MusicService() {}

    @Override
    public final Object f() {
        return getComponentManager().f();
    }

    @Override
    public void onCreate() {
        injectMusicService();
        super.onCreate();
    }

    public final g_2 getComponentManager() {
        // Double-checked locking; the volatile field makes the published manager visible to other
        // threads.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void injectMusicService() {
        // Flag guards against injecting twice if onCreate runs again.
        if (!injected) {
            injected = true;
            ((MusicServiceInjector) (f())).injectMusicService(((MusicService) (ac.d_2.a(this))));
        }
    }
}
