package ir.lorrilix.driver.activities;

import com.squareup.picasso.Picasso;

import app.adapters.DrawerAdapter;
import app.prefs.UserPreferences;
import app.driver.travel.TaxiServerRequests;

/**
 * Static setters for MainActivity's package-visible fields. Each one stores the value as given,
 * with no null check.
 */
public final class MainActivityFieldSetter {
    public static void setDrawerAdapter(MainActivity o, DrawerAdapter v) {
        o.drawerAdapter = v;
    }

    public static void setTaxiServerRequests(MainActivity o, TaxiServerRequests v) {
        o.taxiServerRequests = v;
    }

    public static void setPicasso(MainActivity o, Picasso v) {
        o.picasso = v;
    }

    public static void setSession(MainActivity o, UserPreferences v) {
        o.session = v;
    }
}
