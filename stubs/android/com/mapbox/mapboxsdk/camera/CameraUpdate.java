// Stand-in for Mapbox CameraUpdate: a change the stand-in map applies to its camera at once.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final Double zoom;
    private final double[] padding;
    private final LatLngBounds bounds;

    CameraUpdate(CameraPosition position, LatLng target, Double zoom, double[] padding, LatLngBounds bounds) {
        this.position = position; this.target = target; this.zoom = zoom; this.padding = padding; this.bounds = bounds;
    }

    /** The camera after this update, for a map view of the given size in px (0 when not laid out). */
    public CameraPosition apply(CameraPosition from, int width, int height) {
        if (position != null) return position;
        if (bounds == null)
            return new CameraPosition(target != null ? target : from.target, zoom != null ? zoom : from.zoom,
                    padding != null ? padding : from.padding);
        // Bounds padding frames only this fit; the zoom is the largest at which the bounds fit (512 px tiles).
        double z = from.zoom;
        double w = width - padding[0] - padding[2], h = height - padding[1] - padding[3];
        if (w > 0 && h > 0) {
            double lngSpan = Math.max(bounds.lonEast - bounds.lonWest, 1e-6), latSpan = Math.max(bounds.latNorth - bounds.latSouth, 1e-6);
            // Latitude counts as linear here, where the library's Mercator projection stretches it
            // away from the equator, so zoom comes out larger.
            z = Math.min(Math.log(w * 360 / (512 * lngSpan)), Math.log(h * 180 / (512 * latSpan))) / Math.log(2);
        }
        return new CameraPosition(bounds.getCenter(), z, from.padding);
    }
}
