// Stand-in for Play services SettingsClient: the location settings check answers from Android's LocationManager, as the location stand-in does: an enabled GPS or network provider succeeds; none fails with a resolvable exception.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

public class SettingsClient {
    private final LocationManager manager;

    public SettingsClient(Context context) { manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE); }

    /**
     * Ignores the request, where the library checks its priority, so here a high-accuracy request
     * passes with only the network provider on.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return Task.succeeded(new LocationSettingsResponse());
        }
        return Task.failed(new ResolvableApiException());
    }
}
