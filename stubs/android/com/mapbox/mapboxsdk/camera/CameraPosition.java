// Stand-in for Mapbox CameraPosition and its Builder (target, zoom, padding, build).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Arrays;

/**
 * Keeps no bearing or tilt and has no equals, so equal positions compare by identity here, unlike
 * the library.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;
    /** left, top, right, bottom in px. */
    public final double[] padding;

    public CameraPosition(LatLng target, double zoom, double[] padding) {
        this.target = target; this.zoom = zoom; this.padding = padding != null ? padding.clone() : new double[4];
    }

    @Override public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", padding=" + Arrays.toString(padding) + "}";
    }

    public static final class Builder {
        private LatLng target;
        private double zoom;
        private double[] padding;

        public Builder() { }
        public Builder(CameraPosition from) { target = from.target; zoom = from.zoom; padding = from.padding; }

        public Builder target(LatLng t) { target = t; return this; }
        public Builder zoom(double z) { zoom = z; return this; }
        public Builder padding(double left, double top, double right, double bottom) { padding = new double[]{left, top, right, bottom}; return this; }
        public CameraPosition build() { return new CameraPosition(target, zoom, padding); }
    }
}
