// Stand-in for Mapbox HeatmapLayer.
package com.mapbox.mapboxsdk.style.layers;

public class HeatmapLayer extends Layer {
    private final String sourceId;

    public HeatmapLayer(String id, String sourceId) { super(id); this.sourceId = sourceId; }

    public String getSourceId() { return sourceId; }
}
