// Stand-in for Play services maps TileProvider: a type only, the stand-in map draws no tiles.
package com.google.android.gms.maps.model;

public interface TileProvider {
}
