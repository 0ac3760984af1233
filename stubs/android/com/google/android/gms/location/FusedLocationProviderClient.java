// Stand-in for Play services FusedLocationProviderClient: hands on to Android's LocationManager (GPS provider).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Platform listeners by callback, shared by every client as the one device service is. */
    private static final Map<LocationCallback, android.location.LocationListener> ACTIVE = new HashMap<>();
    private final LocationManager manager;

    public FusedLocationProviderClient(Context context) { manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE); }

    /** Each GPS fix reaches the callback as a LocationResult on the given looper. */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        android.location.LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        synchronized (ACTIVE) { ACTIVE.put(callback, listener); }
        // Only the GPS provider is asked, and it needs fine location permission, where the
        // library's fused provider also works with coarse permission alone; no Task is returned.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener;
        synchronized (ACTIVE) { listener = ACTIVE.remove(callback); }
        if (listener != null) manager.removeUpdates(listener);
    }
}
