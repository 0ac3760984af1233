// Stand-in for Mapbox MapboxMapOptions (createFromAttributes, camera), parcelable as fragment arguments.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MapboxMapOptions implements Parcelable {
    private CameraPosition camera;

    /** The stand-in reads no map attributes from XML. */
    public static MapboxMapOptions createFromAttributes(Context context, AttributeSet attrs) { return new MapboxMapOptions(); }

    public MapboxMapOptions camera(CameraPosition c) { camera = c; return this; }
    public CameraPosition getCamera() { return camera; }

    @Override public int describeContents() { return 0; }

    /**
     * Only the camera is written; the SDK's options also carry gestures, zoom limits, style
     * settings and more.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(camera == null ? 0 : 1);
        if (camera != null) {
            out.writeDouble(camera.target.getLatitude()); out.writeDouble(camera.target.getLongitude());
            out.writeDouble(camera.zoom); out.writeDoubleArray(camera.padding);
        }
    }

    public static final Creator<MapboxMapOptions> CREATOR = new Creator<MapboxMapOptions>() {
        @Override public MapboxMapOptions createFromParcel(Parcel in) {
            MapboxMapOptions o = new MapboxMapOptions();
            if (in.readInt() == 1)
                o.camera = new CameraPosition(new LatLng(in.readDouble(), in.readDouble()), in.readDouble(), in.createDoubleArray());
            return o;
        }
        @Override public MapboxMapOptions[] newArray(int size) { return new MapboxMapOptions[size]; }
    };
}
