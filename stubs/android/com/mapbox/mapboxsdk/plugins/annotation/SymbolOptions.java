// Stand-in for the Mapbox annotation plugin SymbolOptions: keeps only the position.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    LatLng latLng;

    public SymbolOptions withLatLng(LatLng p) { latLng = p; return this; }
    /**
     * Anchor, size and image are dropped here.
     */
    public SymbolOptions withIconAnchor(String anchor) { return this; }
    public SymbolOptions withIconSize(Float size) { return this; }
    public SymbolOptions withIconImage(String image) { return this; }
}
