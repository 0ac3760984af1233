// Stand-in for Play services maps TileOverlay: an overlay kept in its map's overlay list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> owner;
    private final TileProvider provider;

    public TileOverlay(List<TileOverlay> owner, TileOverlayOptions options) { this.owner = owner; provider = options.provider; }

    public void clearTileCache() { }
    public void remove() { owner.remove(this); }

    public TileProvider getTileProvider() { return provider; }
}
