/*
 * Static setters hand an AcceptedRequestFragment its TaxiApi client and UserPreferences by writing
 * the fragment's fields directly; each call overwrites the earlier value.
 */
package ir.lorrilix.driver.fragments;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

public final class AcceptedRequestFragmentInjector {
    public static void injectApiClient(AcceptedRequestFragment acceptedRequestFragment, TaxiApi apiClient) {
        acceptedRequestFragment.apiClient = apiClient;
    }

    public static void injectPreferences(AcceptedRequestFragment acceptedRequestFragment, UserPreferences preferences) {
        acceptedRequestFragment.preferences = preferences;
    }
}
