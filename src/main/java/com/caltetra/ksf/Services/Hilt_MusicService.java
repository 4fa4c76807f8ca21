/*
 * Base for MusicService that performs dependency injection in onCreate. The component manager is
 * created lazily with double-checked locking. injectMusicService casts the generated component to
 * MusicServiceInjector and hands it this instance, at most once per object.
 */
package com.caltetra.ksf.Services;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import androidx.media.MediaBrowserServiceCompat;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_MusicService extends MediaBrowserServiceCompat implements GeneratedComponentManager {
    /**
     * volatile makes the double-checked locking in getComponentManager publish the manager to all
     * threads.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MusicService() {}

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Fields are injected before MediaBrowserServiceCompat.onCreate runs.
        injectMusicService();
        super.onCreate();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectMusicService() {
        if (!injected) {
            // The flag is set before the call, so if injection throws, it is not retried.
            injected = true;
            ((MusicServiceInjector) (generatedComponent())).injectMusicService(((MusicService) (UnsafeCasts.unsafeCast(this))));
        }
    }
}
