// Stand-in for Play services maps Marker: a marker kept in its map's marker list.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        // Accepts a null position, where the library's addMarker rejects it with
        // IllegalArgumentException.
        position = options.position;
    }

    public void setPosition(LatLng p) { position = p; }
    public void setIcon(BitmapDescriptor i) { }
    public void remove() { owner.remove(this); }

    public LatLng getPosition() { return position; }
}
