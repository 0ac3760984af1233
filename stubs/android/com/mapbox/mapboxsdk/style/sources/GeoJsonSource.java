// Stand-in for Mapbox GeoJsonSource: keeps its features (geojson types are the real served ones).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {
    private final FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) { super(id); this.features = features; }

    public FeatureCollection getFeatureCollection() { return features; }
}
