// Stand-in for Play services maps CameraUpdate: a change the stand-in map applies to its camera at once.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int width, height, padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target; this.zoom = zoom; this.bounds = bounds;
        this.width = width; this.height = height; this.padding = padding;
    }

    CameraPosition apply(CameraPosition from) {
        if (bounds == null)
            return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom);
        // Largest zoom at which the bounds fit the given size (256 px world tile at zoom 0).
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double latSpan = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double w = Math.max(1, width - 2 * padding), h = Math.max(1, height - 2 * padding);
        // Latitude is taken as linear, where the library's Mercator projection stretches it toward
        // the poles, so fits far from the equator zoom further in here.
        double z = Math.min(Math.log(w * 360 / (256 * lngSpan)), Math.log(h * 180 / (256 * latSpan))) / Math.log(2);
        return new CameraPosition(bounds.getCenter(), (float) z);
    }
}
