// Stand-in for Mapbox LocationComponentActivationOptions and its Builder (builder, build).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {
    private LocationComponentActivationOptions() { }

    /**
     * Ignores context and style; build checks nothing.
     */
    public static Builder builder(Context context, Style style) { return new Builder(); }

    public static final class Builder {
        Builder() { }
        public LocationComponentActivationOptions build() { return new LocationComponentActivationOptions(); }
    }
}
