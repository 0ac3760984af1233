// Stand-in for Mapbox Style, its Builder and OnStyleLoaded: keeps images, sources and layers by id.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.LinkedHashMap;
import java.util.Map;

public class Style {
    public static class Builder {
        private String uri;
        public Builder fromUri(String styleUri) { uri = styleUri; return this; }
        public String getUri() { return uri; }
    }
    public interface OnStyleLoaded { void onStyleLoaded(Style style); }

    private final String uri;
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();

    Style(String uri) { this.uri = uri; }

    public void addImage(String name, Bitmap image) { images.put(name, image); }
    /** Like the SDK, an id already in use is refused. */
    public void addLayer(Layer layer) {
        // The SDK throws CannotAddLayerException here rather than IllegalStateException.
        if (layers.containsKey(layer.getId())) throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        layers.put(layer.getId(), layer);
    }
    /** Like the SDK, an id already in use is refused. */
    public void addSource(Source source) {
        // The SDK throws CannotAddSourceException here rather than IllegalStateException.
        if (sources.containsKey(source.getId())) throw new IllegalStateException("Source " + source.getId() + " already exists");
        sources.put(source.getId(), source);
    }
    public Bitmap getImage(String name) { return images.get(name); }
    public Layer getLayer(String id) { return layers.get(id); }
    public Source getSource(String id) { return sources.get(id); }
    /** A style is handed out only once loaded. */
    public boolean isFullyLoaded() { return true; }
    public boolean removeLayer(Layer layer) { return layers.remove(layer.getId(), layer); }
    public boolean removeLayer(String id) { return layers.remove(id) != null; }
    public boolean removeSource(Source source) { return sources.remove(source.getId(), source); }
    public boolean removeSource(String id) { return sources.remove(id) != null; }

    public String getUri() { return uri; }
    /**
     * The SDK's getSources and getLayers return lists, not these live maps.
     */
    public Map<String, Source> getSources() { return sources; }
    public Map<String, Layer> getLayers() { return layers; }
}
