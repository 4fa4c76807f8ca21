package com.caltetra.ksf;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Holds the manager of the application's Hilt component:
abstract class KsfBaseApplication
    extends Application
    implements GeneratedComponentManager {
  /**
   * The component is built lazily through this callback and holds a reference to this Application
   * as its module.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return KsfApplicationComponent.builder()
              .applicationModule(new ApplicationContextModule(KsfBaseApplication.this))
              .build();
        }
      });

  // Generated instance of the dagger component (for the application)
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // Injects the application before the rest of onCreate runs.
  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).inject((KsfApplication) UnsafeCasts.unsafeCast(this));
    // Runs after injection, so the application's fields are already set by the time the superclass
    // onCreate runs.
    super.onCreate();
  }
}
