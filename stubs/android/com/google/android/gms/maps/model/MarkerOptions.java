// Stand-in for Play services maps MarkerOptions.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng p) { position = p; return this; }
    /**
     * Drops the icon and rotation, which the library keeps.
     */
    public MarkerOptions icon(BitmapDescriptor i) { return this; }
    public MarkerOptions rotation(float r) { return this; }
}
