// Stand-in for Play services GoogleApiAvailability: always answers "available" (q = getInstance, i = isGooglePlayServicesAvailable).
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() { return INSTANCE; }
    public static GoogleApiAvailability q() { return INSTANCE; }
    public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }
    public int i(Context context) { return ConnectionResult.SUCCESS; }
}
