/*
 * Writes the given DefaultPreferences straight into an AccountFragment's package-visible field; it
 * keeps no state.
 */
package account;

import preferences.DefaultPreferences;

public final class AccountFragmentMembersInjector {
    public static void injectDefaultPreferences(AccountFragment instance, DefaultPreferences defaultPreferences) {
        instance.defaultPreferences = defaultPreferences;
    }
}
