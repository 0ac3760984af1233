// Stand-in for Mapbox OnMapReadyCallback.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap map);
}
