// Stand-in for Play services SettingsClient: the location settings check always succeeds.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

public class SettingsClient {
    public Task<f_2> checkLocationSettings(LocationSettingsRequest request) { return Task.succeeded(new f_2()); }
}
