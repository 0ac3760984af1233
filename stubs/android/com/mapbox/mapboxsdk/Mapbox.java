// Stand-in for the Mapbox SDK entry point Mapbox: no token or service to set up.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static final Mapbox INSTANCE = new Mapbox();

    public static Mapbox getInstance(Context context, String accessToken) { return INSTANCE; }
}
