// Stand-in for Mapbox LatLngBounds and its Builder `b` (b = include, a = build).
package com.mapbox.mapboxsdk.geometry;

public final class LatLngBounds {
    public final double latNorth, latSouth, lonEast, lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth; this.lonEast = lonEast; this.latSouth = latSouth; this.lonWest = lonWest;
    }

    public LatLng getCenter() { return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2); }

    public static final class b {
        private int count;
        private double north, south, east, west;

        public b b(LatLng p) {
            if (count++ == 0) { north = south = p.c(); east = west = p.d(); }
            north = Math.max(north, p.c()); south = Math.min(south, p.c());
            east = Math.max(east, p.d()); west = Math.min(west, p.d());
            return this;
        }

        /** Like the SDK, bounds need at least two points. */
        public LatLngBounds a() {
            if (count < 2) throw new IllegalArgumentException("Cannot create a LatLngBounds from " + count + " points");
            return new LatLngBounds(north, east, south, west);
        }
    }
}
