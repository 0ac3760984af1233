/*
 * Assigns the preferences straight to the fragment's package-visible field; called from the
 * component's member injection.
 */
package ir.lorrilix.driver.ChangeLanguage;

import app.prefs.UserPreferences;

public final class PreferencesInjector {

    public static void injectPreferences(ChangeLanguageFragment fragment, UserPreferences preferences) {
        fragment.preferences = preferences;

    }
}
