// Stand-in for Mapbox MapboxMapOptions under its obfuscated name `maps.p` (o = createFromAttributes, g = camera), parcelable as fragment arguments.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class p implements Parcelable {
    private CameraPosition camera;

    /** The stand-in reads no map attributes from XML. */
    public static p o(Context context, AttributeSet attrs) { return new p(); }

    public p g(CameraPosition c) { camera = c; return this; }
    public CameraPosition getCamera() { return camera; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(camera == null ? 0 : 1);
        if (camera != null) {
            out.writeDouble(camera.target.c()); out.writeDouble(camera.target.d());
            out.writeDouble(camera.zoom); out.writeDoubleArray(camera.padding);
        }
    }

    public static final Creator<p> CREATOR = new Creator<p>() {
        @Override public p createFromParcel(Parcel in) {
            p o = new p();
            if (in.readInt() == 1)
                o.camera = new CameraPosition(new LatLng(in.readDouble(), in.readDouble()), in.readDouble(), in.createDoubleArray());
            return o;
        }
        @Override public p[] newArray(int size) { return new p[size]; }
    };
}
