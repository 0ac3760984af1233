// Stand-in for Play services maps Marker (a = remove): a marker kept in its map's marker list.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private final float rotation;

    protected Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
        icon = options.icon;
        rotation = options.rotation;
    }

    public void setPosition(LatLng p) { position = p; }
    public void setIcon(BitmapDescriptor i) { icon = i; }
    public void a() { owner.remove(this); }

    public LatLng getPosition() { return position; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getRotation() { return rotation; }
}
