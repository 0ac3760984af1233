// Stand-in for Play services maps GoogleMap: keeps markers, camera, tile overlays, zoom limits and the my-location flag in fields; calls the camera-idle listener after a camera change.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /** OnCameraIdleListener: j = onCameraIdle. */
    public interface b { void j(); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    /** UiSettings, as returned by f(); the app sets three flags by their obfuscated names. */
    public static final class UiSettings {
        public void a(boolean v) { }
        public void b(boolean v) { }
        public void c(boolean v) { }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable idle = () -> { if (this.idleListener != null) this.idleListener.j(); };
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private float minZoom = 2, maxZoom = 21;
    private boolean myLocationEnabled;
    private b idleListener;

    GoogleMap(CameraPosition start) { camera = start != null ? start : new CameraPosition(new LatLng(0, 0), 2); }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new d_2(markers, options);
        markers.add(m);
        return m;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay t = new TileOverlay(overlays, options);
        overlays.add(t);
        return t;
    }

    /** clear: removes every marker and overlay. */
    public void e() { markers.clear(); overlays.clear(); }

    /** moveCamera. */
    public void g(CameraUpdate update) { moveTo(update); }
    /** animateCamera, applied at once. */
    public void c(CameraUpdate update) { moveTo(update); }
    public void animateCamera(CameraUpdate update, int durationMs, Object callback) { moveTo(update); }

    private void moveTo(CameraUpdate update) {
        CameraPosition p = update.apply(camera);
        camera = new CameraPosition(p.target, Math.max(minZoom, Math.min(maxZoom, p.zoom)));
        main.removeCallbacks(idle);
        main.post(idle);
    }

    public UiSettings f() { return uiSettings; }
    /** setBuildingsEnabled. */
    public void h(boolean enabled) { }
    /** setMaxZoomPreference. */
    public void j(float zoom) { maxZoom = zoom; }
    /** setMinZoomPreference. */
    public void k(float zoom) { minZoom = zoom; }
    /** setMyLocationEnabled. */
    public void l(boolean enabled) { myLocationEnabled = enabled; }
    /** setOnCameraIdleListener. */
    public void m(b listener) { idleListener = listener; }
    /** setTrafficEnabled. */
    public void p(boolean enabled) { }
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener l) { }
    public void setPadding(int left, int top, int right, int bottom) { }

    public List<Marker> getMarkers() { return markers; }
    public List<TileOverlay> getTileOverlays() { return overlays; }
    public CameraPosition getCameraPosition() { return camera; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
}
