/*
 * Declares the shared objects a component hands out: two TaxiApi accessors, the preferences, the
 * Picasso loader and the OkHttp client.
 */
package ir.lorrilix.driver.application;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.network.TaxiApi;

public interface AppComponent {
    TaxiApi getSecondaryApiService();

    TaxiApi getApiService();

    UserPreferences getConfig();

    com.squareup.picasso.Picasso getPicasso();

    okhttp3.OkHttpClient getClient();
}
