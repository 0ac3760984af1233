// Stand-in for Mapbox LocationComponent: keeps its activation and enabled state.
package com.mapbox.mapboxsdk.location;

public final class LocationComponent {
    private LocationComponentActivationOptions activation;
    private boolean enabled;

    public void activateLocationComponent(LocationComponentActivationOptions options) { activation = options; }
    public void setLocationComponentEnabled(boolean on) {
        if (activation == null) throw new IllegalStateException("LocationComponent is not activated");
        enabled = on;
    }
    public void setRenderMode(int mode) {
        if (activation == null) throw new IllegalStateException("LocationComponent is not activated");
    }

    /**
     * This reads without activation; the SDK throws LocationComponentNotInitializedException.
     */
    public boolean isLocationComponentEnabled() { return enabled; }
}
