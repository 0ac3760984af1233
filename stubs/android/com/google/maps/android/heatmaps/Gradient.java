// Stand-in for android-maps-utils heatmap Gradient: keeps the colours and their start points.
package com.google.maps.android.heatmaps;

public class Gradient {
    private final int[] colors;
    private final float[] startPoints;

    public Gradient(int[] colors, float[] startPoints) {
        if (colors.length != startPoints.length || colors.length == 0)
            throw new IllegalArgumentException("colors and startPoints must be non-empty and of equal length");
        for (int i = 1; i < startPoints.length; i++)
            if (startPoints[i] <= startPoints[i - 1]) throw new IllegalArgumentException("startPoints must be ascending");
        this.colors = colors.clone();
        this.startPoints = startPoints.clone();
    }

    public int[] getColors() { return colors.clone(); }
    public float[] getStartPoints() { return startPoints.clone(); }
}
