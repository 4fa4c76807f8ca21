/*
 * Performs dependency injection for MainActivity through Dagger Hilt. A context listener
 * registered in the constructor triggers injectActivity. That call fetches the activity component
 * through generatedComponent and the lazily built component manager, then passes the activity to
 * MainActivityInjector.inject, only once per instance.
 */
package com.caltetra.ksf.Activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * base class of the activity. You shouldn't use this class directly in the application code.
 */
abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager {

  /**
   * Volatile so the double-checked initialisation in getComponentManager never exposes a
   * half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectActivity so that repeated context callbacks inject only the first time.
   */
  private boolean injected = false;

  /**
   * Registering here means injection runs when a Context becomes available, not at construction
   * time.
   */
  MainActivityBase() {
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
   * The outer null check avoids locking once the manager exists, and the inner check keeps
   * concurrent first calls from creating two managers.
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
   * Overridable hook that runs once under the lock.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before inject runs, and this object must really be a MainActivity for the
      // cast in the next statement to succeed.
      injected = true;
      ((MainActivityInjector) generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns Hilt's activity factory wrapped around the superclass's default factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
