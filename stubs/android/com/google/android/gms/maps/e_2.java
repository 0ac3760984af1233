// Stand-in for Play services maps OnMapReadyCallback under its obfuscated name `maps.e_2` (D = onMapReady).
package com.google.android.gms.maps;

public interface e_2 {
    void D(c map);
}
