// Stand-in for Play services maps LatLngBounds and its Builder.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest, northeast;

    /**
     * No check that south is at most north, which the library enforces with
     * IllegalArgumentException.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) { this.southwest = southwest; this.northeast = northeast; }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static final class Builder {
        private double south = Double.NaN, north, west, east;

        public Builder include(LatLng p) {
            if (Double.isNaN(south)) { south = north = p.latitude; west = east = p.longitude; }
            south = Math.min(south, p.latitude); north = Math.max(north, p.latitude);
            // Always widens directly, where the library may extend across the antimeridian when
            // that is shorter.
            west = Math.min(west, p.longitude); east = Math.max(east, p.longitude);
            return this;
        }

        /** Like the library, bounds of no point at all can't be built. */
        public LatLngBounds build() {
            if (Double.isNaN(south)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
