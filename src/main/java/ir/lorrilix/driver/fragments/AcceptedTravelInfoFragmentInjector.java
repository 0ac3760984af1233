/*
 * Writes a UserPreferences instance into an AcceptedTravelInfoFragment's field, so the fragment
 * receives it from outside instead of creating one.
 */
package ir.lorrilix.driver.fragments;

import app.prefs.UserPreferences;

/**
 * Only assigns the injected preferences field.
 */
public final class AcceptedTravelInfoFragmentInjector {
    public static void injectPreferences(AcceptedTravelInfoFragment acceptedTravelInfoFragment, UserPreferences preferences) {
        acceptedTravelInfoFragment.preferences = preferences;
    }
}
