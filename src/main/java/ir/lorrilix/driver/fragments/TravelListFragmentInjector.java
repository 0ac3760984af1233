/*
 * Static setters supply a TravelListFragment with its TaxiApi client, Picasso instance and
 * UserPreferences by direct field assignment. Each replaces any earlier value, and the calls can
 * come in any order since they touch separate fields.
 */
package ir.lorrilix.driver.fragments;

import com.squareup.picasso.Picasso;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.network.TaxiApi;

public final class TravelListFragmentInjector {
    public static void injectNetworkClient(TravelListFragment travelListFragment, TaxiApi networkClient) {
        travelListFragment.networkClient = networkClient;
    }

    public static void injectPicasso(TravelListFragment travelListFragment, Picasso picasso) {
        travelListFragment.picasso = picasso;
    }

    public static void injectPreferences(TravelListFragment travelListFragment, UserPreferences preferences) {
        travelListFragment.preferences = preferences;
    }
}
