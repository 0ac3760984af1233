/*
 * Static setters that put a UserPreferences, a Picasso and a TaxiApi into a MessagesFragment's
 * package-visible fields, assigning each directly with no null checks.
 */
package ir.lorrilix.driver.fragments;

import com.squareup.picasso.Picasso;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

public final class MessagesFragmentInjector {
    public static void injectRepository(MessagesFragment instance, UserPreferences repository) {
        instance.repository = repository;
    }

    public static void injectPicasso(MessagesFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectApiService(MessagesFragment instance, TaxiApi apiService) {
        instance.apiService = apiService;
    }
}
