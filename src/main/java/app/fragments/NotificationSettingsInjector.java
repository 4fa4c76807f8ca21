/*
 * Injection entry point that fills in a NotificationSettingsFragment's dependencies.
 */
package app.fragments;

public interface NotificationSettingsInjector {
    void inject(NotificationSettingsFragment notificationSettingsFragment);
}
