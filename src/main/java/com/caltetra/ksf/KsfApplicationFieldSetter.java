/*
 * Writes injected values straight into a KsfApplication's fields; injectApplication calls the
 * three setters in turn. The fields must be visible from this package, and DisplaySettings goes
 * into the field named themePreference.
 */
package com.caltetra.ksf;

import androidx.hilt.work.HiltWorkerFactory;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;

public final class KsfApplicationFieldSetter {
    public static void setDefaultPreferences(KsfApplication instance, DefaultPreferences defaultPreferences) {
        instance.defaultPreferences = defaultPreferences;
    }

    public static void setDisplaySettings(KsfApplication instance, DisplaySettings displaySettings) {
        instance.themePreference = displaySettings;
    }

    public static void setWorkerFactory(KsfApplication instance, HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}
