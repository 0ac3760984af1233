// Stand-in for Play services maps GoogleMap under its obfuscated name `maps.c`; every map the stand-in MapView makes is one, so it passes as a GoogleMap too.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class c extends GoogleMap {
    c(CameraPosition start) { super(start); }
}
