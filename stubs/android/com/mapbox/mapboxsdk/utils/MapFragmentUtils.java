// Stand-in for Mapbox MapFragmentUtils: the map options travel in the fragment arguments.
package com.mapbox.mapboxsdk.utils;

import android.content.Context;
import android.os.Bundle;

import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public final class MapFragmentUtils {
    private static final String KEY = "MapboxMapOptions";

    public static Bundle createFragmentArgs(MapboxMapOptions options) {
        Bundle b = new Bundle();
        b.putParcelable(KEY, options);
        return b;
    }

    public static MapboxMapOptions resolveArgs(Context context, Bundle args) {
        MapboxMapOptions options = args != null ? args.getParcelable(KEY) : null;
        return options != null ? options : MapboxMapOptions.createFromAttributes(context, null);
    }
}
