// Stand-in for Play services maps BitmapDescriptor: an icon handle (the stand-in map draws no icons).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() { }
}
