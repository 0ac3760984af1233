// Stand-in for Play services maps MapView: a plain FrameLayout holding one stand-in map, handed to ready callbacks on the main looper; the lifecycle calls do nothing.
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
    private GoogleMap map;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options != null ? options : new GoogleMapOptions();
        setBackgroundColor(Color.rgb(229, 227, 223));
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = GoogleMapOptions.createFromAttributes(context, attrs);
        setBackgroundColor(Color.rgb(229, 227, 223));
    }

    /** The map shown in this view, made on first request. */
    public GoogleMap getMap() {
        if (map == null) map = new GoogleMap(options.getCamera());
        return map;
    }

    /**
     * Posts from any thread, even before onCreate, where the library requires the main thread and
     * a forwarded onCreate.
     */
    public void getMapAsync(OnMapReadyCallback callback) { main.post(() -> callback.onMapReady(getMap())); }

    public void onCreate(Bundle savedState) { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onPause() { }
    public void onResume() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onStart() { }
    public void onStop() { }
}
