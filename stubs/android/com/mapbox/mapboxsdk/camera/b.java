// Stand-in for Mapbox CameraUpdateFactory under its obfuscated name `camera.b` (b newCameraPosition, c newLatLng, d newLatLngBounds, e newLatLngPadding, f newLatLngZoom, g paddingTo, j zoomTo).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class b {
    public static a b(CameraPosition p) { return new a(p, null, null, null, null); }
    public static a c(LatLng t) { return new a(null, t, null, null, null); }
    public static a d(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new a(null, null, null, new double[]{left, top, right, bottom}, bounds);
    }
    public static a e(LatLng t, double left, double top, double right, double bottom) {
        return new a(null, t, null, new double[]{left, top, right, bottom}, null);
    }
    public static a f(LatLng t, double zoom) { return new a(null, t, zoom, null, null); }
    public static a g(double left, double top, double right, double bottom) {
        return new a(null, null, null, new double[]{left, top, right, bottom}, null);
    }
    public static a j(double zoom) { return new a(null, null, zoom, null, null); }
}
