// Stand-in for Play services maps Marker under its obfuscated name `model.d_2`; every marker the stand-in map makes is one, so it passes as a Marker too.
package com.google.android.gms.maps.model;

import java.util.List;

public class d_2 extends Marker {
    public d_2(List<Marker> owner, MarkerOptions options) { super(owner, options); }
}
