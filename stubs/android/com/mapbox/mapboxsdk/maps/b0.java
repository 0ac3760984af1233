// Stand-in for Mapbox Style under its obfuscated name `maps.b0`: keeps images, sources and layers by id (b = Builder, c = OnStyleLoaded).
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.LinkedHashMap;
import java.util.Map;

public class b0 {
    /** Builder: f = fromUri. */
    public static class b {
        private String uri;
        public b f(String styleUri) { uri = styleUri; return this; }
        public String getUri() { return uri; }
    }
    /** OnStyleLoaded: a = onStyleLoaded. */
    public interface c { void a(b0 style); }

    private final String uri;
    private final Map<String, Bitmap> images = new LinkedHashMap<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Layer> layers = new LinkedHashMap<>();

    b0(String uri) { this.uri = uri; }

    /** addImage. */
    public void a(String name, Bitmap image) { images.put(name, image); }
    /** addLayer; like the SDK, an id already in use is refused. */
    public void c(Layer layer) {
        if (layers.containsKey(layer.getId())) throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        layers.put(layer.getId(), layer);
    }
    /** addSource; like the SDK, an id already in use is refused. */
    public void g(Source source) {
        if (sources.containsKey(source.getId())) throw new IllegalStateException("Source " + source.getId() + " already exists");
        sources.put(source.getId(), source);
    }
    /** getImage, getLayer, getSource. */
    public Bitmap i(String name) { return images.get(name); }
    public Layer j(String id) { return layers.get(id); }
    public Source k(String id) { return sources.get(id); }
    /** isFullyLoaded: a style is handed out only once loaded. */
    public boolean o() { return true; }
    /** removeLayer / removeSource, by object or id. */
    public boolean r(Layer layer) { return layers.remove(layer.getId(), layer); }
    public boolean s(String id) { return layers.remove(id) != null; }
    public boolean t(Source source) { return sources.remove(source.getId(), source); }
    public boolean u(String id) { return sources.remove(id) != null; }

    public String getUri() { return uri; }
    public Map<String, Source> getSources() { return sources; }
    public Map<String, Layer> getLayers() { return layers; }
}
