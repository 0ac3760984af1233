/*
 * Static setters that write MainActivity's drawer adapter, server request helper, Picasso instance
 * and preference store from outside the class; each assigns the passed value, null included,
 * straight to the package-visible field.
 */
package ir.lorrilix.driver.activities;

import com.squareup.picasso.Picasso;

import app.adapters.DrawerAdapter;
import app.prefs.UserPreferences;
import app.driver.travel.TaxiServerRequests;

public final class MainActivityFieldSetter {
    public static void setDrawerAdapter(MainActivity instance, DrawerAdapter value) {
        instance.drawerAdapter = value;
    }

    public static void setTaxiServerRequests(MainActivity instance, TaxiServerRequests value) {
        instance.taxiServerRequests = value;
    }

    public static void setPicasso(MainActivity instance, Picasso value) {
        instance.picasso = value;
    }

    public static void setSession(MainActivity instance, UserPreferences value) {
        instance.session = value;
    }
}
