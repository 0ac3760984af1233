// Stand-in for Mapbox MapboxMap: keeps camera, style, zoom limits and symbol managers in fields; tells its MapView after a camera change.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    /** Camera listener types the app implements; the app never adds them to the map. */
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveCanceledListener { void onCameraMoveCanceled(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener { void onCameraMoveStarted(int reason); }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<SymbolManager> symbolManagers = new ArrayList<>();
    private CameraPosition camera;
    private double minZoom = 0, maxZoom = 25.5;
    private Style style;

    MapboxMap(MapView view, CameraPosition start) {
        this.view = view;
        camera = start != null ? start : new CameraPosition(new LatLng(0, 0), 0, null);
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setMinZoomPreference(double zoom) { minZoom = zoom; }
    public void setMaxZoomPreference(double zoom) { maxZoom = zoom; }
    /** Camera changes are instant, nothing to cancel. */
    public void cancelTransitions() { }
    public void cancelAllVelocityAnimations() { }

    public void moveCamera(CameraUpdate update) { moveTo(update, false); }
    /** Applied at once. */
    public void animateCamera(CameraUpdate update) { moveTo(update, true); }
    /**
     * The duration and callback are ignored here; the SDK animates over durationMs and reports to
     * the callback when done or cancelled.
     */
    public void animateCamera(CameraUpdate update, int durationMs, Object callback) { moveTo(update, true); }

    private void moveTo(CameraUpdate update, boolean animated) {
        CameraPosition p = update.apply(camera, view.getWidth(), view.getHeight());
        camera = new CameraPosition(p.target, Math.max(minZoom, Math.min(maxZoom, p.zoom)), p.padding);
        view.cameraChanged(animated);
    }

    public CameraPosition getCameraPosition() { return camera; }
    public LocationComponent getLocationComponent() { return locationComponent; }
    /** Null until a style has loaded. */
    public Style getStyle() { return style; }

    /** The style loads on the main looper, then the callback gets it. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded loaded) {
        String uri = builder.getUri();
        new Handler(Looper.getMainLooper()).post(() -> {
            // This style starts empty and nothing is fetched from the uri, unlike the SDK, which
            // downloads and parses it.
            style = new Style(uri);
            if (loaded != null) loaded.onStyleLoaded(style);
        });
    }

    /** Symbol managers made for this map, each holding its symbols. */
    public List<SymbolManager> getSymbolManagers() { return symbolManagers; }
}
