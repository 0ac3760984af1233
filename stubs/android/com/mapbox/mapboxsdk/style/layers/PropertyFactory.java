// Stand-in for Mapbox PropertyFactory: the heatmap properties the app sets.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public final class PropertyFactory {
    public static PropertyValue<Expression> heatmapColor(Expression color) { return new PropertyValue<>("heatmap-color", color); }
    public static PropertyValue<Float> heatmapIntensity(Float intensity) { return new PropertyValue<>("heatmap-intensity", intensity); }
    public static PropertyValue<Float> heatmapOpacity(Float opacity) { return new PropertyValue<>("heatmap-opacity", opacity); }
    public static PropertyValue<Expression> heatmapRadius(Expression radius) { return new PropertyValue<>("heatmap-radius", radius); }
}
