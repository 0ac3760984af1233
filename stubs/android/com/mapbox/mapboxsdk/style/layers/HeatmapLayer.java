// Stand-in for Mapbox HeatmapLayer.
package com.mapbox.mapboxsdk.style.layers;

public class HeatmapLayer extends Layer {
    /**
     * sourceId is dropped.
     */
    public HeatmapLayer(String id, String sourceId) { super(id); }
}
