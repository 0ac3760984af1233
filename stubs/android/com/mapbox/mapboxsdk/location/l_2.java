// Stand-in for Mapbox LocationComponentActivationOptions under its obfuscated name `location.l_2` (a = builder, a.a = build).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.b0;

public final class l_2 {
    private final Context context;
    private final b0 style;

    private l_2(Context context, b0 style) { this.context = context; this.style = style; }

    public static a a(Context context, b0 style) { return new a(context, style); }

    public Context getContext() { return context; }
    public b0 getStyle() { return style; }

    public static final class a {
        private final Context context;
        private final b0 style;

        a(Context context, b0 style) { this.context = context; this.style = style; }
        public l_2 a() { return new l_2(context, style); }
    }
}
