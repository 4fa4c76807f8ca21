package com.caltetra.ksf;

import android.app.Application;

// Holds the manager of the application's Hilt component:
abstract class KsfBaseApplication
    extends Application
    implements ac.b_2 {
  /**
   * The component is built lazily through this callback and holds a reference to this Application
   * as its module.
   */
  private final dagger.hilt.android.internal.managers.d_2 componentManager =
      new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
          return KsfApplicationComponent.builder()
              .applicationModule(new zb.a_2(KsfBaseApplication.this))
              .build();
        }
      });

  // Generated instance of the dagger component (for the application)
  @Override
  public final Object f() {
    return componentManager().f();
  }

  public final dagger.hilt.android.internal.managers.d_2 componentManager() {
    return componentManager;
  }

  // Injects the application before the rest of onCreate runs.
  @Override
  public void onCreate() {
    ((ApplicationInjector) f()).inject((KsfApplication) ac.d_2.a(this));
    // Runs after injection, so the application's fields are already set by the time the superclass
    // onCreate runs.
    super.onCreate();
  }
}
