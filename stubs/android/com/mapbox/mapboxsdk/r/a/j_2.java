// Stand-in for the Mapbox annotation plugin Symbol under its obfuscated name `r.a.j_2` (k = setLatLng).
package com.mapbox.mapboxsdk.r.a;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class j_2 {
    private final long id;
    private LatLng latLng;

    j_2(long id, m_2 options) {
        this.id = id;
        latLng = options.latLng;
    }

    public void k(LatLng p) { latLng = p; }

    public long getId() { return id; }
    public LatLng getLatLng() { return latLng; }
}
