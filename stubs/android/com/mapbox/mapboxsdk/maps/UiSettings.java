// Stand-in for Mapbox UiSettings, as returned by MapboxMap.getUiSettings(): the three flags the app sets do nothing.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    public void setQuickZoomGesturesEnabled(boolean v) { }
    public void setAttributionEnabled(boolean v) { }
    public void setLogoEnabled(boolean v) { }
}
