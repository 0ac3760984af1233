// Stand-in for Play services maps MapView: a plain FrameLayout holding one stand-in map, handed to ready callbacks on the main looper (a = getMapAsync, b..i = lifecycle).
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleMapOptions options;
    private c map;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options != null ? options : new GoogleMapOptions();
        setBackgroundColor(Color.rgb(229, 227, 223));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = GoogleMapOptions.h(context, attrs);
        setBackgroundColor(Color.rgb(229, 227, 223));
    }

    /** The map shown in this view, made on first request. */
    public c getMap() {
        if (map == null) map = new c(options.getCamera());
        return map;
    }

    public void getMapAsync(OnMapReadyCallback callback) { main.post(() -> callback.onMapReady(getMap())); }
    public void a(e_2 callback) { main.post(() -> callback.D(getMap())); }

    public void b(Bundle savedState) { }
    public void c() { }
    public void d() { }
    public void e() { }
    public void f() { }
    public void g(Bundle outState) { }
    public void h() { }
    public void i() { }
}
