// Stand-in for the Mapbox annotation plugin SymbolOptions under its obfuscated name `r.a.m_2` (f withLatLng, c withIconAnchor, e withIconSize, d withIconImage).
package com.mapbox.mapboxsdk.r.a;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class m_2 {
    LatLng latLng;

    public m_2 f(LatLng p) { latLng = p; return this; }
    public m_2 c(String anchor) { return this; }
    public m_2 e(Float size) { return this; }
    public m_2 d(String image) { return this; }
}
