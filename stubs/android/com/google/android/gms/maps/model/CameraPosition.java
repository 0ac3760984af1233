// Stand-in for Play services maps CameraPosition and its Builder `a` (c = target, e = zoom, b = build).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) { this.target = target; this.zoom = zoom; }

    @Override public String toString() { return "CameraPosition{target=" + target + ", zoom=" + zoom + "}"; }

    public static final class a {
        private LatLng target = new LatLng(0, 0);
        private float zoom;

        public a c(LatLng t) { target = t; return this; }
        public a e(float z) { zoom = z; return this; }
        public CameraPosition b() { return new CameraPosition(target, zoom); }
    }
}
