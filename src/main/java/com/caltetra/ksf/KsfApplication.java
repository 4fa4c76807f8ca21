/*
 * Starts the application and ties a periodic session worker to the app being visible. onCreate
 * sets up the image loader, analytics, crash reporting, preferences and AppInitializer. It then
 * applies the saved theme mode and registers this object as a process lifecycle observer. Process
 * ON_START enqueues the worker under a unique name, and ON_STOP cancels that same name.
 * WorkManager's configuration uses the injected HiltWorkerFactory, so workers are built through
 * Hilt.
 */
package com.caltetra.ksf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.caltetra.ksf.Services.SessionWorker;

import java.util.concurrent.TimeUnit;

import preferences.DefaultPreferences;
import preferences.DisplaySettings;
import app.util.ImageLoaderProvider;

import logging.AppLog;

import startup.AppInitializer;

public class KsfApplication extends KsfBaseApplication implements Configuration.Provider, LifecycleObserver {


    private SharedPreferences preferences;

    DefaultPreferences defaultPreferences;

    /**
     * applyThemeMode dereferences this, so it has to be assigned before onCreate reaches that
     * call.
     */
    DisplaySettings themePreference;

    HiltWorkerFactory workerFactory;

    private final String sessionWorkerName = "session_worker_1";

    private static FirebaseAnalytics analytics;

    public KsfApplication() {

    }

    private void cancelSessionWorker() {
        // This must be the same unique name used when scheduling, or the cancel would not reach
        // the running work.
        WorkManager.getInstance(this).cancelUniqueWork("session_worker_1");
    }

    // The session worker only runs while the app is in the foreground.
    private void scheduleSessionWorker() {

        AppLog.debug("--- on start ---");
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The 16-minute interval is above WorkManager's 15-minute minimum for periodic work. Each
        // run also waits for a connected network.
        PeriodicWorkRequest sessionRequest = new PeriodicWorkRequest.Builder(SessionWorker.class, 16, TimeUnit.MINUTES)
                .setConstraints(constraints).build();
        // REPLACE drops any existing instance, so every return to the foreground starts a fresh
        // period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("session_worker_1", ExistingPeriodicWorkPolicy.REPLACE, sessionRequest);
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Without workerFactory, WorkManager could not build workers whose constructors take
        // Hilt-injected arguments.
        return new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();
    }

    public void applyThemeMode(){

        String mode = themePreference.getThemeMode();
        // A null or unrecognised value falls back to following the system. For example,
        // "sp_dark_mode" forces night mode and "sp_light_mode" turns it off.
        if(mode != null) {
            switch (mode) {
                case "sp_dark_mode":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;

                case "sp_light_mode":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;

                case "sp_default_mode":
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
                default:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
            }
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP once the app has no started activity, so the worker runs
     * only while the app is visible.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackgrounded() {
        cancelSessionWorker();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onAppForeground() {
        AppLog.debug("--- on start ---");
        scheduleSessionWorker();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderProvider.initialize(this);
        analytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        AppInitializer.init(this);

        // The theme is applied here so that activities created later start in the right night
        // mode.
        applyThemeMode();
        // At this point the process lifecycle has not yet reached STARTED, so onAppForeground
        // first runs when the first activity starts.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }




}
