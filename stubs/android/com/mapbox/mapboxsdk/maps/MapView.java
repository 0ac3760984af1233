// Stand-in for Mapbox MapView: a plain FrameLayout holding one stand-in map, handed to ready callbacks on the main looper; the lifecycle calls do nothing.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    public interface OnCameraDidChangeListener { void onCameraDidChange(boolean animated); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnCameraDidChangeListener> cameraListeners = new ArrayList<>();
    private final MapboxMapOptions options;
    private MapboxMap map;

    public MapView(Context context, MapboxMapOptions options) {
        super(context);
        this.options = options != null ? options : new MapboxMapOptions();
        setBackgroundColor(Color.rgb(240, 237, 229));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = MapboxMapOptions.createFromAttributes(context, attrs);
        setBackgroundColor(Color.rgb(240, 237, 229));
    }

    /** The map shown in this view, made on first request. */
    public MapboxMap getMap() {
        if (map == null) map = new MapboxMap(this, options.getCamera());
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) { main.post(() -> callback.onMapReady(getMap())); }
    public void addOnCameraDidChangeListener(OnCameraDidChangeListener listener) { cameraListeners.add(listener); }

    void cameraChanged(boolean animated) {
        main.post(() -> { for (OnCameraDidChangeListener l : new ArrayList<>(cameraListeners)) l.onCameraDidChange(animated); });
    }

    /**
     * These lifecycle calls are empty here, whereas the SDK's MapView starts, pauses and tears
     * down its map renderer through them.
     */
    public void onCreate(Bundle savedState) { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onPause() { }
    public void onResume() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onStart() { }
    public void onStop() { }
}
