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

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable idle = () -> { if (this.idleListener != null) this.idleListener.onCameraIdle(); };
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera;
    private float minZoom = 2, maxZoom = 21;
    private boolean myLocationEnabled;
    private OnCameraIdleListener idleListener;

    GoogleMap(CameraPosition start) { camera = start != null ? start : new CameraPosition(new LatLng(0, 0), 2); }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        return m;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay t = new TileOverlay(overlays, options);
        overlays.add(t);
        return t;
    }

    /** Removes every marker and overlay. */
    public void clear() { markers.clear(); overlays.clear(); }

    public void moveCamera(CameraUpdate update) { moveTo(update); }
    /** Applied at once, as every animation here. */
    public void animateCamera(CameraUpdate update) { moveTo(update); }
    /**
     * The callback is never called, where the library calls its onFinish when the animation ends.
     */
    public void animateCamera(CameraUpdate update, int durationMs, Object callback) { moveTo(update); }

    private void moveTo(CameraUpdate update) {
        CameraPosition p = update.apply(camera);
        camera = new CameraPosition(p.target, Math.max(minZoom, Math.min(maxZoom, p.zoom)));
        main.removeCallbacks(idle);
        main.post(idle);
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setBuildingsEnabled(boolean enabled) { }
    public void setMaxZoomPreference(float zoom) { maxZoom = zoom; }
    public void setMinZoomPreference(float zoom) { minZoom = zoom; }
    /**
     * Sets the flag without the permission check by which the library throws SecurityException.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }
    public void setTrafficEnabled(boolean enabled) { }
    /**
     * Always true, where the library returns false for a style it can't parse.
     */
    public boolean setMapStyle(MapStyleOptions style) { return true; }
    /**
     * Neither the listener nor the padding below is kept; the library keeps both.
     */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener l) { }
    public void setPadding(int left, int top, int right, int bottom) { }

    public List<Marker> getMarkers() { return markers; }
    public List<TileOverlay> getTileOverlays() { return overlays; }
    public CameraPosition getCameraPosition() { return camera; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
}
