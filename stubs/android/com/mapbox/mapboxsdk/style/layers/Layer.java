// Stand-in for Mapbox style Layer (g = setMaxZoom, h = setProperties): keeps its properties by name.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {
    private final String id;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private float maxZoom = 24;

    protected Layer(String id) { this.id = id; }

    public void g(float zoom) { maxZoom = zoom; }
    public void h(PropertyValue<?>... values) { for (PropertyValue<?> v : values) properties.put(v.name, v.value); }

    public String getId() { return id; }
    public float getMaxZoom() { return maxZoom; }
    public Map<String, Object> getProperties() { return properties; }
}
