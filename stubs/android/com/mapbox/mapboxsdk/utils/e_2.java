// Stand-in for Mapbox MapFragmentUtils under its obfuscated name `utils.e_2` (a = createFragmentArgs, b = resolveArgs).
package com.mapbox.mapboxsdk.utils;

import android.content.Context;
import android.os.Bundle;

import com.mapbox.mapboxsdk.maps.p;

public final class e_2 {
    private static final String KEY = "MapboxMapOptions";

    public static Bundle a(p options) {
        Bundle b = new Bundle();
        b.putParcelable(KEY, options);
        return b;
    }

    public static p b(Context context, Bundle args) {
        p options = args != null ? args.getParcelable(KEY) : null;
        return options != null ? options : p.o(context, null);
    }
}
