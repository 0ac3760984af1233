// Stand-in for Mapbox PropertyFactory under its obfuscated name `style.layers.c` (h heatmapColor, i ≈heatmapIntensity, j heatmapOpacity, k heatmapRadius).
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.s.a.a;

public final class c {
    public static PropertyValue<a> h(a color) { return new PropertyValue<>("heatmap-color", color); }
    public static PropertyValue<Float> i(Float intensity) { return new PropertyValue<>("heatmap-intensity", intensity); }
    public static PropertyValue<Float> j(Float opacity) { return new PropertyValue<>("heatmap-opacity", opacity); }
    public static PropertyValue<a> k(a radius) { return new PropertyValue<>("heatmap-radius", radius); }
}
