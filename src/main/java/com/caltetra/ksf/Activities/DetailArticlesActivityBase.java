/*
 * Performs dependency injection for DetailArticlesActivity through Dagger Hilt. The constructor
 * registers a listener that calls injectActivity once a Context is available. injectActivity asks
 * generatedComponent for the activity component, which getComponentManager creates lazily, and
 * passes the activity to DetailArticlesActivityInjector.inject. The injected flag limits this to
 * one injection per instance.
 */
package com.caltetra.ksf.Activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * base class of the activity. You shouldn't use this class directly in the application code.
 */
abstract class DetailArticlesActivityBase extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in getComponentManager hands a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before injecting, so a repeated context callback or a direct call to injectActivity does
     * nothing.
     */
    private boolean injected = false;

    DetailArticlesActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Builds the manager at most once. The unlocked null check skips the lock after creation, and
     * the second check inside the lock stops two threads from both creating it.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called only from getComponentManager while it holds the lock; a subclass may override it to
     * supply a different manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set first. The next statement casts the component to
            // DetailArticlesActivityInjector and this object to DetailArticlesActivity, so both
            // casts must hold or a ClassCastException follows.
            injected = true;
            ((DetailArticlesActivityInjector) generatedComponent()).inject((DetailArticlesActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Wraps the superclass's factory in Hilt's activity factory, so view models obtained without
     * an explicit factory are created through Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
