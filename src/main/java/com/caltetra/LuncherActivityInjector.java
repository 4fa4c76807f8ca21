/*
 * The type that Hilt_LuncherActivity casts its component to when it injects LuncherActivity.
 */
package com.caltetra;

public interface LuncherActivityInjector {
    void inject(LuncherActivity luncherActivity);
}
