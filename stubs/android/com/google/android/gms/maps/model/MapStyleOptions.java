// Stand-in for Play services maps MapStyleOptions: a style read from a raw resource (the stand-in map draws no style).
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class MapStyleOptions {
    private MapStyleOptions() { }

    /** Throws Resources.NotFoundException when the resource is missing, as the library does. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            in.readAllBytes();
            return new MapStyleOptions();
        } catch (IOException e) {
            throw new Resources.NotFoundException("can't read style " + resourceId);
        }
    }
}
