// Stand-in for Play services GooglePlayServicesUtil: always answers "available".
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    /**
     * Ignores the context and does no device check.
     */
    public static int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }
}
