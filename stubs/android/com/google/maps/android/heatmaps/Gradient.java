// Stand-in for android-maps-utils heatmap Gradient: checks the colours and their start points as the library does.
package com.google.maps.android.heatmaps;

public class Gradient {
    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length || colors.length == 0)
            throw new IllegalArgumentException("colors and startPoints must be non-empty and of equal length");
        for (int i = 1; i < startPoints.length; i++)
            if (startPoints[i] <= startPoints[i - 1]) throw new IllegalArgumentException("startPoints must be ascending");
    }
}
