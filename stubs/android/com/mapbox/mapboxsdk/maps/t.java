// Stand-in for Mapbox OnMapReadyCallback under its obfuscated name `maps.t` (s = onMapReady).
package com.mapbox.mapboxsdk.maps;

public interface t {
    void s(o map);
}
