// Stand-in for Play services maps GoogleMapOptions, parcelable as fragment arguments.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMapOptions implements Parcelable {
    /**
     * Holds only the camera, where the library's options also hold map type, lite mode and control
     * and gesture flags.
     */
    private CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition c) { camera = c; return this; }
    public CameraPosition getCamera() { return camera; }

    /** The stand-in reads no map attributes from XML. */
    public static GoogleMapOptions createFromAttributes(Context context, AttributeSet attrs) { return new GoogleMapOptions(); }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(camera == null ? 0 : 1);
        if (camera != null) {
            out.writeDouble(camera.target.latitude); out.writeDouble(camera.target.longitude); out.writeFloat(camera.zoom);
        }
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions o = new GoogleMapOptions();
            if (in.readInt() == 1) o.camera = new CameraPosition(new LatLng(in.readDouble(), in.readDouble()), in.readFloat());
            return o;
        }
        @Override public GoogleMapOptions[] newArray(int size) { return new GoogleMapOptions[size]; }
    };
}
