/*
 * Writes the given DefaultPreferences straight into a ProfileFragment's package-visible field; it
 * keeps no state.
 */
package account;

import preferences.DefaultPreferences;

public final class ProfileFragmentMembersInjector {
    public static void injectDefaultPreferences(ProfileFragment instance, DefaultPreferences defaultPreferences) {
        instance.defaultPreferences = defaultPreferences;
    }
}
