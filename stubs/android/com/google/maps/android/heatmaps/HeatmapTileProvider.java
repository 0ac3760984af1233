// Stand-in for android-maps-utils HeatmapTileProvider: keeps the heatmap points (draws no tiles).
package com.google.maps.android.heatmaps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HeatmapTileProvider implements TileProvider {
    private List<LatLng> data;

    private HeatmapTileProvider(Builder b) { data = b.data; }

    /**
     * Accepts an empty collection, where the library throws IllegalArgumentException.
     */
    public void setData(Collection<LatLng> points) { data = new ArrayList<>(points); }

    public List<LatLng> getData() { return data; }

    public static class Builder {
        private List<LatLng> data;

        public Builder data(Collection<LatLng> points) { data = new ArrayList<>(points); return this; }
        /**
         * Ignores the radius, which the library requires to lie within 10 to 50.
         */
        public Builder radius(int r) { return this; }
        public Builder gradient(Gradient g) { return this; }

        /** Like the library, a heatmap needs at least one point. */
        public HeatmapTileProvider build() {
            if (data == null || data.isEmpty()) throw new IllegalStateException("no input points");
            return new HeatmapTileProvider(this);
        }
    }
}
