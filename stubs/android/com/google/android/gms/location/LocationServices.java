// Stand-in for Play services LocationServices; the fused provider hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    /**
     * A plain string, where the library's API is an Api object for GoogleApiClient.Builder.addApi.
     */
    public static final Object API = "LocationServices.API";
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) { return new FusedLocationProviderClient(context); }
    public static SettingsClient getSettingsClient(Context context) { return new SettingsClient(context); }
}
