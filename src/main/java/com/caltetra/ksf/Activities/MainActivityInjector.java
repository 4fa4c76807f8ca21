/*
 * Declares the single call that injects a MainActivity's dependencies.
 */
package com.caltetra.ksf.Activities;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
