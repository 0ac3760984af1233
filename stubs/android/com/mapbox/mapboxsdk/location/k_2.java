// Stand-in for Mapbox LocationComponent under its obfuscated name `location.k_2` (q = activateLocationComponent, N = setLocationComponentEnabled, Q = setRenderMode): keeps its state.
package com.mapbox.mapboxsdk.location;

public final class k_2 {
    private l_2 activation;
    private boolean enabled;

    public void q(l_2 options) { activation = options; }
    public void N(boolean on) {
        if (activation == null) throw new IllegalStateException("LocationComponent is not activated");
        enabled = on;
    }
    public void Q(int mode) {
        if (activation == null) throw new IllegalStateException("LocationComponent is not activated");
    }

    public boolean isLocationComponentEnabled() { return enabled; }
}
