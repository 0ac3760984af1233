// Stand-in for Mapbox MapboxMap under its obfuscated name `maps.o`: keeps camera, style, zoom limits and symbol managers in fields; tells its MapView after a camera change.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.a;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.k_2;
import com.mapbox.mapboxsdk.r.a.l_2;

import java.util.ArrayList;
import java.util.List;

public class o {
    /** Camera listener types the app implements (≈ OnCameraIdle e, OnCameraMoveCanceled f, OnCameraMove I, OnCameraMoveStarted q); the app never adds them to the map. */
    public interface c { void e(); }
    public interface d_2 { void f(); }
    public interface e_2 { void I(); }
    public interface f_2 { void q(int reason); }

    /** UiSettings, as returned by B(); the app sets three flags by their obfuscated names. */
    public static final class UiSettings {
        public void H0(boolean v) { }
        public void j0(boolean v) { }
        public void C0(boolean v) { }
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final k_2 locationComponent = new k_2();
    private final List<l_2> symbolManagers = new ArrayList<>();
    private CameraPosition camera;
    private double minZoom = 0, maxZoom = 25.5;
    private b0 style;

    o(MapView view, CameraPosition start) {
        this.view = view;
        camera = start != null ? start : new CameraPosition(new LatLng(0, 0), 0, null);
    }

    public UiSettings B() { return uiSettings; }
    /** setMinZoomPreference, setMaxZoomPreference. */
    public void e0(double zoom) { minZoom = zoom; }
    public void d0(double zoom) { maxZoom = zoom; }
    /** cancelTransitions and ≈cancelAllVelocityAnimations: camera changes are instant, nothing to cancel. */
    public void k() { }
    public void j() { }

    /** moveCamera. */
    public void H(a update) { moveTo(update, false); }
    /** animateCamera, applied at once. */
    public void h(a update) { moveTo(update, true); }
    public void i(a update, int durationMs, Object callback) { moveTo(update, true); }

    private void moveTo(a update, boolean animated) {
        CameraPosition p = update.apply(camera, view.getWidth(), view.getHeight());
        camera = new CameraPosition(p.target, Math.max(minZoom, Math.min(maxZoom, p.zoom)), p.padding);
        view.cameraChanged(animated);
    }

    /** getCameraPosition, getLocationComponent, getStyle (null until a style has loaded). */
    public CameraPosition o() { return camera; }
    public k_2 s() { return locationComponent; }
    public b0 z() { return style; }

    /** setStyle: the style loads on the main looper, then the callback gets it. */
    public void i0(b0.b builder, b0.c loaded) {
        String uri = builder.getUri();
        new Handler(Looper.getMainLooper()).post(() -> {
            style = new b0(uri);
            if (loaded != null) loaded.a(style);
        });
    }

    /** Symbol managers made for this map, each holding its symbols. */
    public List<l_2> getSymbolManagers() { return symbolManagers; }
}
