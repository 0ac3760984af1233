// Stand-in for Play services maps BitmapDescriptor: remembers the drawable resource it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }
    public int getResourceId() { return resourceId; }
}
