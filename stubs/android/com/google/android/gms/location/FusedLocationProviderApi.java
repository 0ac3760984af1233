// Stand-in for Play services FusedLocationProviderApi (LocationServices.FusedLocationApi): the GoogleApiClient-era fused API, on top of the same LocationManager hand-on.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, LocationCallback> callbacks = new HashMap<>();

    /**
     * Returns nothing, where the library returns a PendingResult for the request;
     * removeLocationUpdates below also returns none.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationCallback callback = new LocationCallback() {
            @Override public void onLocationResult(LocationResult result) {
                for (Location l : result.getLocations()) listener.onLocationChanged(l);
            }
        };
        removeLocationUpdates(client, listener);
        synchronized (callbacks) { callbacks.put(listener, callback); }
        LocationServices.getFusedLocationProviderClient(client.getContext()).requestLocationUpdates(request, callback, Looper.myLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationCallback callback;
        synchronized (callbacks) { callback = callbacks.remove(listener); }
        if (callback != null) LocationServices.getFusedLocationProviderClient(client.getContext()).removeLocationUpdates(callback);
    }
}
