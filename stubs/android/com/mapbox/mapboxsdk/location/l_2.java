// Stand-in for Mapbox LocationComponentActivationOptions under its obfuscated name `location.l_2` (a = builder, a.a = build).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.b0;

public final class l_2 {
    private l_2() { }

    public static a a(Context context, b0 style) { return new a(); }

    public static final class a {
        a() { }
        public l_2 a() { return new l_2(); }
    }
}
