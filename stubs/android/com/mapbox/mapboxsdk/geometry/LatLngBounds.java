// Stand-in for Mapbox LatLngBounds and its Builder (include, build).
package com.mapbox.mapboxsdk.geometry;

public final class LatLngBounds {
    public final double latNorth, latSouth, lonEast, lonWest;

    LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth; this.lonEast = lonEast; this.latSouth = latSouth; this.lonWest = lonWest;
    }

    public LatLng getCenter() { return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2); }

    public static final class Builder {
        private int count;
        private double north, south, east, west;

        public Builder include(LatLng p) {
            if (count++ == 0) { north = south = p.getLatitude(); east = west = p.getLongitude(); }
            north = Math.max(north, p.getLatitude()); south = Math.min(south, p.getLatitude());
            east = Math.max(east, p.getLongitude()); west = Math.min(west, p.getLongitude());
            return this;
        }

        /** Like the SDK, bounds need at least two points. */
        public LatLngBounds build() {
            // The SDK throws InvalidLatLngBoundsException here; this stub throws
            // IllegalArgumentException.
            if (count < 2) throw new IllegalArgumentException("Cannot create a LatLngBounds from " + count + " points");
            return new LatLngBounds(north, east, south, west);
        }
    }
}
