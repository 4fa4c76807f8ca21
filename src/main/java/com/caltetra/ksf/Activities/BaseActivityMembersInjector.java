/*
 * Writes a Preferences instance into a BaseActivity's sessionStore field; an argument that is not
 * a BaseActivity fails the cast.
 */
package com.caltetra.ksf.Activities;

import preferences.Preferences;

public final class BaseActivityMembersInjector {
    public static void injectBaseField(Object baseActivity, Preferences sessionStore) {
        ((BaseActivity) baseActivity).sessionStore = sessionStore;
    }
}
