// Stand-in for Mapbox CameraUpdateFactory: each factory method makes a stand-in CameraUpdate.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition p) { return new CameraUpdate(p, null, null, null, null); }
    public static CameraUpdate newLatLng(LatLng t) { return new CameraUpdate(null, t, null, null, null); }
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new CameraUpdate(null, null, null, new double[]{left, top, right, bottom}, bounds);
    }
    public static CameraUpdate newLatLngPadding(LatLng t, double left, double top, double right, double bottom) {
        return new CameraUpdate(null, t, null, new double[]{left, top, right, bottom}, null);
    }
    public static CameraUpdate newLatLngZoom(LatLng t, double zoom) { return new CameraUpdate(null, t, zoom, null, null); }
    public static CameraUpdate paddingTo(double left, double top, double right, double bottom) {
        return new CameraUpdate(null, null, null, new double[]{left, top, right, bottom}, null);
    }
    public static CameraUpdate zoomTo(double zoom) { return new CameraUpdate(null, null, zoom, null, null); }
}
