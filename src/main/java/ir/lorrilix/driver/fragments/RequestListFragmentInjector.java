package ir.lorrilix.driver.fragments;

import com.squareup.picasso.Picasso;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.network.TaxiApi;

/**
 * Writes each injected field directly, so those fields must stay package-visible. presenter4
 * receives the UserPreferences.
 */
public final class RequestListFragmentInjector {
    public static void injectApiService(RequestListFragment requestListFragment, TaxiApi taxiApi) {
        requestListFragment.apiService = taxiApi;
    }

    public static void injectPicasso(RequestListFragment requestListFragment, Picasso picasso) {
        requestListFragment.picasso = picasso;
    }

    public static void injectPresenter(RequestListFragment requestListFragment, UserPreferences userPreferences) {
        requestListFragment.presenter4 = userPreferences;
    }
}
