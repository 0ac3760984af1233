// Stand-in for Play services LocationServices (c = API, a = getFusedLocationProviderClient); the fused provider hands on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class LocationServices {
    public static final Object API = "LocationServices.API";
    public static final Object c = API;
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static b a(Context context) { return new b(context); }
    public static SettingsClient getSettingsClient(Context context) { return new SettingsClient(context); }

    /** The GoogleApiClient-era fused API, on top of the same LocationManager hand-on. */
    public static class FusedLocationProviderApi {
        private final Map<LocationListener, c> callbacks = new HashMap<>();

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            c callback = new c() {
                @Override public void b(LocationResult result) {
                    for (Location l : result.getLocations()) listener.onLocationChanged(l);
                }
            };
            removeLocationUpdates(client, listener);
            synchronized (callbacks) { callbacks.put(listener, callback); }
            a(client.getContext()).t(request, callback, Looper.myLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            c callback;
            synchronized (callbacks) { callback = callbacks.remove(listener); }
            if (callback != null) a(client.getContext()).r(callback);
        }
    }
}
