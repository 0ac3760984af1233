// Stand-in for Mapbox style Layer (g = setMaxZoom, h = setProperties): keeps its id.
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {
    private final String id;

    protected Layer(String id) { this.id = id; }

    public void g(float zoom) { }
    public void h(PropertyValue<?>... values) { }

    public String getId() { return id; }
}
