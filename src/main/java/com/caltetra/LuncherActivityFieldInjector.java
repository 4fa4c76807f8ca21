/*
 * Static setters that assign a LuncherActivity's analytics and login repository fields, one field
 * per method, so injection code can set each one separately.
 */
package com.caltetra;

import analytics.FirebaseTracker;

import app.login.LoginRepository;

public final class LuncherActivityFieldInjector {

    public static void injectAnalytics(LuncherActivity instance,FirebaseTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectLoginRepository(LuncherActivity instance,LoginRepository loginRepository) {
        instance.loginRepository = loginRepository;
    }
}
