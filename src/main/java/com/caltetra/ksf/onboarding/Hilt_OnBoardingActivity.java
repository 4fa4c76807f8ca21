/*
 * Injects OnBoardingActivity through Hilt. The constructor registers a listener so that inject()
 * runs once the activity's context becomes available, and inject() casts the activity component to
 * OnBoardingActivityInjector to fill the subclass's fields. The component comes from one lazily
 * created ActivityComponentManager, which generatedComponent() and getComponentManager() share,
 * and the default view model factory is wrapped so view models can come from the graph.
 */
package com.caltetra.ksf.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnBoardingActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the unlocked first null check in getComponentManager() sees a manager that
     * another thread has fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;


    Hilt_OnBoardingActivity() {
        registerInjectionCallback();
    }
    private void registerInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Later calls return at once, so the subclass's fields are filled a single time.
        if (!injected) {
            injected = true;
            ((OnBoardingActivityInjector) generatedComponent()).inject((OnBoardingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
