// Stand-in for Mapbox style Layer: keeps its id.
package com.mapbox.mapboxsdk.style.layers;

public abstract class Layer {
    private final String id;

    protected Layer(String id) { this.id = id; }

    public void setMaxZoom(float zoom) { }
    /**
     * Properties are discarded here.
     */
    public void setProperties(PropertyValue<?>... values) { }

    public String getId() { return id; }
}
