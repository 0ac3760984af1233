package ir.lorrilix.driver.fragments;

import com.squareup.picasso.Picasso;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.network.TaxiApi;

/**
 * Writes each injected field directly, so those fields must stay package-visible. preferences
 * receives the UserPreferences.
 */
public final class RequestListFragmentInjector {
    public static void injectApiService(RequestListFragment requestListFragment, TaxiApi taxiApi) {
        requestListFragment.apiService = taxiApi;
    }

    public static void injectPicasso(RequestListFragment requestListFragment, Picasso picasso) {
        requestListFragment.picasso = picasso;
    }

    public static void injectPreferences(RequestListFragment requestListFragment, UserPreferences userPreferences) {
        requestListFragment.preferences = userPreferences;
    }
}
