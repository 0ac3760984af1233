// Stand-in for the Mapbox annotation plugin Symbol: an id and a position.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final long id;
    private LatLng latLng;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        latLng = options.latLng;
    }

    public void setLatLng(LatLng p) { latLng = p; }

    public long getId() { return id; }
    public LatLng getLatLng() { return latLng; }
}
