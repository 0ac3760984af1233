// Stand-in for Play services maps CameraPosition and its Builder.
package com.google.android.gms.maps.model;

/**
 * Keeps no tilt or bearing and has no equals, unlike the library's value type.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) { this.target = target; this.zoom = zoom; }

    @Override public String toString() { return "CameraPosition{target=" + target + ", zoom=" + zoom + "}"; }

    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private float zoom;

        public Builder target(LatLng t) { target = t; return this; }
        public Builder zoom(float z) { zoom = z; return this; }
        public CameraPosition build() { return new CameraPosition(target, zoom); }
    }
}
