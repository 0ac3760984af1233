// Stand-in for Mapbox MapView: a plain FrameLayout holding one stand-in map, handed to ready callbacks on the main looper (s = getMapAsync, o = addOnCameraDidChangeListener, B..I = lifecycle).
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
    /** OnCameraDidChangeListener: k = onCameraDidChange(animated). */
    public interface u { void k(boolean animated); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<u> cameraListeners = new ArrayList<>();
    private final p options;
    private o map;

    public MapView(Context context, p options) {
        super(context);
        this.options = options != null ? options : new p();
        setBackgroundColor(Color.rgb(240, 237, 229));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = p.o(context, attrs);
        setBackgroundColor(Color.rgb(240, 237, 229));
    }

    /** The map shown in this view, made on first request. */
    public o getMap() {
        if (map == null) map = new o(this, options.getCamera());
        return map;
    }

    public void s(t callback) { main.post(() -> callback.s(getMap())); }
    public void o(u listener) { cameraListeners.add(listener); }

    void cameraChanged(boolean animated) {
        main.post(() -> { for (u l : new ArrayList<>(cameraListeners)) l.k(animated); });
    }

    public void B(Bundle savedState) { }
    public void C() { }
    public void D() { }
    public void E() { }
    public void F() { }
    public void G(Bundle outState) { }
    public void H() { }
    public void I() { }
}
