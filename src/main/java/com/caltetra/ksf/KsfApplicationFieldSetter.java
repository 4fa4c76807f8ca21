package com.caltetra.ksf;

import androidx.hilt.work.HiltWorkerFactory;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;

/**
 * Writes directly into fields of KsfApplication, so those fields must stay visible to this
 * package. Each setter overwrites the field with whatever value it is given.
 */
public final class KsfApplicationFieldSetter {
    public static void setCacheRepository(KsfApplication instance, DefaultPreferences cacheRepository) {
        instance.dependencyHelper = cacheRepository;
    }

    public static void setSettings(KsfApplication instance, DisplaySettings settings) {
        instance.themePreference = settings;
    }

    public static void setWorkerConfiguration(KsfApplication instance, HiltWorkerFactory workerConfiguration) {
        instance.workerFactory = workerConfiguration;
    }
}
