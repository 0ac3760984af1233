// Stand-in for Play services FusedLocationProviderClient under its obfuscated name `location.b`: hands on to Android's LocationManager (GPS provider).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class b {
    /** Platform listeners by callback, shared by every client as the one device service is. */
    private static final Map<c, android.location.LocationListener> ACTIVE = new HashMap<>();
    private final LocationManager manager;

    public b(Context context) { manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE); }

    /** requestLocationUpdates: each GPS fix reaches the callback as a LocationResult on the given looper. */
    public void t(LocationRequest request, c callback, Looper looper) {
        r(callback);
        android.location.LocationListener listener = location -> callback.b(new LocationResult(Collections.singletonList(location)));
        synchronized (ACTIVE) { ACTIVE.put(callback, listener); }
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
    }

    /** removeLocationUpdates. */
    public void r(c callback) {
        android.location.LocationListener listener;
        synchronized (ACTIVE) { listener = ACTIVE.remove(callback); }
        if (listener != null) manager.removeUpdates(listener);
    }
}
