/*
 * Wraps one MapboxMap, a SymbolManager and app Resources to set up the camera and gestures, draw a
 * heatmap of points and place or move icon markers. The constructor stores all three and at once
 * calls configureMap, which sets zoom limits and centers the camera on a fixed coordinate.
 * showHeatmap turns LatLng values into GeoJSON point features and rebuilds the three style arrays,
 * color ramps, weights and radius stops. It then clears any earlier heatmap and adds a source and
 * a layer that read index 0 of each array. addMarker keeps the created Symbol as the marker's tag,
 * which moveMarker casts back to update its position. release nulls all three references, so later
 * calls must come only from methods that check for null.
 */
package ir.lorrilix.driver.Map.googlemap;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import app.map.callback.MapCallback;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.HeatmapLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;

public class HeatmapController {
    /**
     * The layer and source ids are fixed, so at most one heatmap exists per style. addHeatmapLayer
     * writes these same strings as literals, so changing a value here means changing it there too.
     */
    private static final String HEATMAP_LAYER_ID = "HEATMAP_LAYER_ID";
    private static final String HEATMAP_SOURCE_ID = "HEATMAP_SOURCE_ID";

    Resources resources;
    SymbolManager annotationManager;
    MapboxMap mapboxMap;
    /**
     * The weight, color and radius arrays each hold twelve entries, where the same index describes
     * one style. They stay null until showHeatmap runs the three build methods.
     */
    private Float[] heatmapWeights;
    private Expression[] heatmapColors;
    private Expression[] heatmapRadii;




    /**
     * The fields are assigned before configureMap runs because it reads the map and, through
     * dpToPx, the resources. mapboxMap must therefore be non-null when the object is built.
     */
    public HeatmapController(MapCallback mapCallback, SymbolManager manager , MapboxMap mapboxMap , Resources res) {
        this.mapboxMap = mapboxMap;
        resources = res;
        annotationManager = manager;
        configureMap();
    }


    /**
     * The source named HEATMAP_SOURCE_ID must already be in the style, and the three style arrays
     * must be built before this runs. Otherwise reading index 0 of a null array throws.
     */
    private void addHeatmapLayer(@NonNull Style loadedMapStyle) {
        Layer layer = new HeatmapLayer("HEATMAP_LAYER_ID", "HEATMAP_SOURCE_ID");
        // The layer is not drawn above zoom 18, which equals the map's maximum zoom preference set
        // in configureMap.
        layer.setMaxZoom(18f);
        // Only entry 0 of each array is applied: color ramp 0, intensity 0.6 from the weights, and
        // radius stops 0. Full opacity leaves transparency to the alpha values in the ramp.
        layer.setProperties(

                // color ramp
                PropertyFactory.heatmapColor(this.heatmapColors[0]),

                // weight
                PropertyFactory.heatmapIntensity(this.heatmapWeights[0]),

                // radius stops
                PropertyFactory.heatmapRadius(this.heatmapRadii[0]),

                PropertyFactory.heatmapOpacity(1.0f));
        // Add the heatmap layer to the map
        loadedMapStyle.addLayer(layer);

    }


    // Builds the available color ramps; addHeatmapLayer uses the first one.
    private void buildColorRamps() {
        // These boxed Integer values feed the rgb and rgba channels, which run from 0 to 255.
        final Integer HIGH_VALUE = 255;
        final Integer MID_VALUE = 100;
        final Integer ZERO_VALUE = 0;


        // Each ramp maps heatmap density, from 0 to 1, to a color by linear interpolation between
        // stops. Density outside the first or last stop keeps that end color. For ramp 0, density
        // 0.375 lies halfway between the 0.25 stop (224,176,63, alpha 0.5) and the 0.5 stop
        // (247,252,84, alpha 1). That gives about (235.5, 214, 73.5) at alpha 0.75.
        Expression[] CUSTOM_HEATMAP_COLOR_RAMP = new Expression[12];
        // Between 0.75 and 0.9 the color moves from (186,59,30) to pure red. Any density above 0.9
        // stays pure red.
        CUSTOM_HEATMAP_COLOR_RAMP[0] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.25),
                Expression.rgba(224, 176, 63, 0.5),
                Expression.literal(0.5),
                Expression.rgb(247, 252, 84),
                Expression.literal(0.75),
                Expression.rgb(186, 59, 30),
                Expression.literal(0.9),
                Expression.rgb(HIGH_VALUE, ZERO_VALUE, ZERO_VALUE)
        );
        CUSTOM_HEATMAP_COLOR_RAMP[1] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(HIGH_VALUE, HIGH_VALUE, HIGH_VALUE, 0.4),
                Expression.literal(0.25),
                Expression.rgba(4, 179, 183, 1.0),
                Expression.literal(0.5),
                Expression.rgba(204, 211, 61, 1.0),
                Expression.literal(0.75),
                Expression.rgba(252, 167, 55, 1.0),
                Expression.literal(1),
                Expression.rgba(HIGH_VALUE, 78, 70, 1.0)
        );
        CUSTOM_HEATMAP_COLOR_RAMP[2] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(12, 182, 253, 0.0),
                Expression.literal(0.25),
                Expression.rgba(87, 17, 229, 0.5),
                Expression.literal(0.5),
                Expression.rgba(HIGH_VALUE, ZERO_VALUE, ZERO_VALUE, 1.0),
                Expression.literal(0.75),
                Expression.rgba(229, 134, 15, 0.5),
                Expression.literal(1),
                Expression.rgba(230, HIGH_VALUE, 55, 0.6)
        );
        // This ramp has only three stops, so it fades from pale green through orange to a faint
        // blue. Alpha stays at 0.5 or below throughout.
        CUSTOM_HEATMAP_COLOR_RAMP[3] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(135, HIGH_VALUE, 135, 0.2),
                Expression.literal(0.5),
                Expression.rgba(HIGH_VALUE, 99, ZERO_VALUE, 0.5),
                Expression.literal(1),
                Expression.rgba(47, 21, 197, 0.2));

        CUSTOM_HEATMAP_COLOR_RAMP[4] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(4, ZERO_VALUE, ZERO_VALUE, 0.2),
                Expression.literal(0.25),
                Expression.rgba(229, 12, 1, 1.0),
                Expression.literal(0.3),
                Expression.rgba(244, 114, 1, 1.0),
                Expression.literal(0.4),
                Expression.rgba(HIGH_VALUE, 205, 12, 1.0),
                Expression.literal(0.5),
                Expression.rgba(HIGH_VALUE, 229, 121, 1.0),
                Expression.literal(1),
                Expression.rgba(HIGH_VALUE, 253, 244, 1.0));


        // MID_VALUE + 65 gives a green channel of 165. Densities below 0.05 stay near-transparent
        // black, so sparse areas barely show.
        CUSTOM_HEATMAP_COLOR_RAMP[5] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.05),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.05),
                Expression.literal(0.4),
                Expression.rgba(254, 142, 2, 0.7),
                Expression.literal(0.5),
                Expression.rgba(HIGH_VALUE, MID_VALUE + 65, 5, 0.8),
                Expression.literal(0.8),
                Expression.rgba(HIGH_VALUE, 187, 4, 0.9),
                Expression.literal(0.95),
                Expression.rgba(HIGH_VALUE, 228, 173, 0.8),
                Expression.literal(1),
                Expression.rgba(HIGH_VALUE, 253, 244, 0.8));

        CUSTOM_HEATMAP_COLOR_RAMP[6] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.3),
                Expression.rgba(82, 72, 151, 0.4),
                Expression.literal(.4),
                Expression.rgba(138, 202, 160, 1.0),
                Expression.literal(0.5),
                Expression.rgba(246, 139, 76, 0.9),
                Expression.literal(0.9),
                Expression.rgba(252, 246, 182, 0.8),
                Expression.literal(1),
                Expression.rgba(HIGH_VALUE, HIGH_VALUE, HIGH_VALUE, 0.8)

        );
        // Entries 7 through 10 hold the same stops. The last stop is 0.95, so densities from 0.95
        // to 1 keep (121,0,0) at alpha 0.8.
        CUSTOM_HEATMAP_COLOR_RAMP[7] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.1),
                Expression.rgba(ZERO_VALUE, 2, 114, 0.1),
                Expression.literal(0.2),
                Expression.rgba(ZERO_VALUE, 6, 219, 0.15),
                Expression.literal(0.3),
                Expression.rgba(ZERO_VALUE, 74, HIGH_VALUE, 0.2),
                Expression.literal(.4),
                Expression.rgba(ZERO_VALUE, 202, HIGH_VALUE, 0.25),
                Expression.literal(0.5),
                Expression.rgba(73, HIGH_VALUE, 154, 0.3),
                Expression.literal(0.6),
                Expression.rgba(171, HIGH_VALUE, 59, 0.35),
                Expression.literal(0.7),
                Expression.rgba(HIGH_VALUE, 197, 3, 0.4),
                Expression.literal(0.8),
                Expression.rgba(HIGH_VALUE, 82, 1, 0.7),
                Expression.literal(0.9),
                Expression.rgba(196, ZERO_VALUE, 1, 0.8),
                Expression.literal(0.95),
                Expression.rgba(121, ZERO_VALUE, ZERO_VALUE, 0.8)
        );

        CUSTOM_HEATMAP_COLOR_RAMP[8] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.1),
                Expression.rgba(ZERO_VALUE, 2, 114, 0.1),
                Expression.literal(0.2),
                Expression.rgba(ZERO_VALUE, 6, 219, 0.15),
                Expression.literal(0.3),
                Expression.rgba(ZERO_VALUE, 74, HIGH_VALUE, 0.2),
                Expression.literal(.4),
                Expression.rgba(ZERO_VALUE, 202, HIGH_VALUE, 0.25),
                Expression.literal(0.5),
                Expression.rgba(73, HIGH_VALUE, 154, 0.3),
                Expression.literal(0.6),
                Expression.rgba(171, HIGH_VALUE, 59, 0.35),
                Expression.literal(0.7),
                Expression.rgba(HIGH_VALUE, 197, 3, 0.4),
                Expression.literal(0.8),
                Expression.rgba(HIGH_VALUE, 82, 1, 0.7),
                Expression.literal(0.9),
                Expression.rgba(196, ZERO_VALUE, 1, 0.8),
                Expression.literal(0.95),
                Expression.rgba(121, ZERO_VALUE, ZERO_VALUE, 0.8)
        );

        CUSTOM_HEATMAP_COLOR_RAMP[9] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.1),
                Expression.rgba(ZERO_VALUE, 2, 114, 0.1),
                Expression.literal(0.2),
                Expression.rgba(ZERO_VALUE, 6, 219, 0.15),
                Expression.literal(0.3),
                Expression.rgba(ZERO_VALUE, 74, HIGH_VALUE, 0.2),
                Expression.literal(.4),
                Expression.rgba(ZERO_VALUE, 202, HIGH_VALUE, 0.25),
                Expression.literal(0.5),
                Expression.rgba(73, HIGH_VALUE, 154, 0.3),
                Expression.literal(0.6),
                Expression.rgba(171, HIGH_VALUE, 59, 0.35),
                Expression.literal(0.7),
                Expression.rgba(HIGH_VALUE, 197, 3, 0.4),
                Expression.literal(0.8),
                Expression.rgba(HIGH_VALUE, 82, 1, 0.7),
                Expression.literal(0.9),
                Expression.rgba(196, ZERO_VALUE, 1, 0.8),
                Expression.literal(0.95),
                Expression.rgba(121, ZERO_VALUE, ZERO_VALUE, 0.8)
        );

        CUSTOM_HEATMAP_COLOR_RAMP[10] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.01),
                Expression.literal(0.1),
                Expression.rgba(ZERO_VALUE, 2, 114, 0.1),
                Expression.literal(0.2),
                Expression.rgba(ZERO_VALUE, 6, 219, 0.15),
                Expression.literal(0.3),
                Expression.rgba(ZERO_VALUE, 74, HIGH_VALUE, 0.2),
                Expression.literal(.4),
                Expression.rgba(ZERO_VALUE, 202, HIGH_VALUE, 0.25),
                Expression.literal(0.5),
                Expression.rgba(73, HIGH_VALUE, 154, 0.3),
                Expression.literal(0.6),
                Expression.rgba(171, HIGH_VALUE, 59, 0.35),
                Expression.literal(0.7),
                Expression.rgba(HIGH_VALUE, 197, 3, 0.4),
                Expression.literal(0.8),
                Expression.rgba(HIGH_VALUE, 82, 1, 0.7),
                Expression.literal(0.9),
                Expression.rgba(196, ZERO_VALUE, 1, 0.8),
                Expression.literal(0.95),
                Expression.rgba(121, ZERO_VALUE, ZERO_VALUE, 0.8)
        );

        CUSTOM_HEATMAP_COLOR_RAMP[11] = Expression.interpolate(
                Expression.linear(), Expression.heatmapDensity(),
                Expression.literal(0.01),
                Expression.rgba(ZERO_VALUE, ZERO_VALUE, ZERO_VALUE, 0.25),
                Expression.literal(0.25),
                Expression.rgba(229, 12, 1, 0.7),
                Expression.literal(0.3),
                Expression.rgba(244, 114, 1, 0.7),
                Expression.literal(0.4),
                Expression.rgba(HIGH_VALUE, 205, 12, 0.7),
                Expression.literal(0.5),
                Expression.rgba(HIGH_VALUE, 229, 121, 0.8),
                Expression.literal(1),
                Expression.rgba(HIGH_VALUE, 253, 244, 0.8));
        // The local array is stored as the field that addHeatmapLayer reads.
        this.heatmapColors = CUSTOM_HEATMAP_COLOR_RAMP;
    }

    private void buildWeights()
    {
        // Twelve intensities, one for each color and radius index. addHeatmapLayer uses only index
        // 0, which is 0.6.
        this.heatmapWeights = new Float[]{
                0.6f,0.3f,1f,1f,1f,1f,1.5f,0.8f,0.25f,0.8f,0.25f,0.5f

        };
    }
    private void buildRadiusStops()
    {
        // Each entry sets the point radius in pixels by map zoom, interpolated linearly between
        // two zoom stops and clamped outside them.
        final Expression[] CUSTOM_HEATMAP_RADIUS = new Expression[12];

        // With entry 0, zoom 13 gives 50 + (13 − 6) / (20 − 6) × 50 = 75 px. Within the allowed
        // zoom range of 8 to 18, the radius runs from about 57 px to about 93 px.
        CUSTOM_HEATMAP_RADIUS[0] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(6),
                Expression.literal(50),
                Expression.literal(20),
                Expression.literal(100));
        CUSTOM_HEATMAP_RADIUS[1] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(12),
                Expression.literal(70),
                Expression.literal(20),
                Expression.literal(100));
        CUSTOM_HEATMAP_RADIUS[2] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(7),
                Expression.literal(5),
                Expression.literal(50));
        CUSTOM_HEATMAP_RADIUS[3] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(7),
                Expression.literal(5),
                Expression.literal(50));
        CUSTOM_HEATMAP_RADIUS[4] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(7),
                Expression.literal(5),
                Expression.literal(50));
        CUSTOM_HEATMAP_RADIUS[5] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(7),
                Expression.literal(15),
                Expression.literal(200));
        CUSTOM_HEATMAP_RADIUS[6] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(10),
                Expression.literal(8),
                Expression.literal(70));
        CUSTOM_HEATMAP_RADIUS[7] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(10),
                Expression.literal(8),
                Expression.literal(200));
        CUSTOM_HEATMAP_RADIUS[8] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(10),
                Expression.literal(8),
                Expression.literal(200));
        CUSTOM_HEATMAP_RADIUS[9] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(10),
                Expression.literal(8),
                Expression.literal(200));
        CUSTOM_HEATMAP_RADIUS[10] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(10),
                Expression.literal(8),
                Expression.literal(200));
        CUSTOM_HEATMAP_RADIUS[11] = Expression.interpolate(
                Expression.linear(), Expression.zoom(),
                Expression.literal(1),
                Expression.literal(10),
                Expression.literal(8),
                Expression.literal(200));
        // The array is stored without a this prefix, but it is the same field that addHeatmapLayer
        // reads.
        heatmapRadii = CUSTOM_HEATMAP_RADIUS;


    }



    /**
     * The camera moves to the fixed center before the empty check, so an empty list still
     * recenters the map but adds no source or layer. The source and layer ids are fixed, so a
     * heatmap from an earlier call is removed before the new one is added.
     */
    public void showHeatmap(List<LatLng> points) {

        // Any running camera animation is cancelled first, then the camera flies to the fixed
        // center at zoom 10.5 over 700 ms.
        getMap().cancelTransitions();
        getMap().animateCamera(
                com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngZoom(new LatLng(36.6981297, 52.6503859),10.5),700,null);



        if (points.size() == 0)
            return;
        // Each LatLng becomes one GeoJSON point feature. Duplicate points are kept, so repeated
        // locations add to the density.
        ArrayList<Feature> locationPointList = new ArrayList<>();
        for (LatLng latLng : points) {

            // GeoJSON points take longitude first. Swapping the two arguments would place every
            // point at the wrong position.
            locationPointList.add(Feature.fromGeometry(Point.fromLngLat(
                    latLng.getLongitude(),latLng.getLatitude())));

        }


        // The arrays are rebuilt on every call and must exist before addHeatmapLayer reads index
        // 0.
        buildColorRamps();
        buildRadiusStops();
        buildWeights();

        // The source id must match the source id given to the HeatmapLayer, or the layer would
        // find no data.
        GeoJsonSource latLngJson = new GeoJsonSource(HEATMAP_SOURCE_ID,
                FeatureCollection.fromFeatures(locationPointList)
        );

        // This guard returns without adding anything if the map or the value from getStyle() is null. By
        // this point the features and style arrays have already been built.
        if (getMap() == null||getMap().getStyle()==null)return;

        Style loadedMapStyle = getMap().getStyle() ;

        // Any earlier source and layer with the same ids are cleared here, so the new source can
        // be added under the same id.
        removeHeatmap();
        // add the source to the current style, then the layer that renders it
        loadedMapStyle.addSource(latLngJson);

        // The layer is added after its source so that the source id it refers to already exists in
        // the style.
        addHeatmapLayer(loadedMapStyle) ;



    }



    /**
     * The marker title doubles as the image key and is passed to symbolOptions.withIconImage. The bitmap is decoded
     * only when no image exists under that title. A later call with the same title but a different
     * iconResId keeps the first bitmap.
     */
    public MapMarker addMarker(MapMarker mapMarker, int iconResId) {

        // If the map or style is null, no image is registered, but the symbol below is still
        // created with that icon name.
        if (getMap()!=null&&getMap().getStyle()!=null&&getMap().getStyle().getImage(mapMarker.title) == null) {
            getMap().getStyle().addImage(mapMarker.title, BitmapFactory.decodeResource(resources, iconResId));
        }
        // The "bottom" anchor puts the coordinate at the bottom center of the icon. Size 1.0 draws
        // the bitmap at its own scale.
        SymbolOptions symbolOptions = new SymbolOptions();
        symbolOptions.withLatLng(new LatLng(mapMarker.lat, mapMarker.lng));
        symbolOptions.withIconAnchor("bottom");
        symbolOptions.withIconSize(1.0F);
        symbolOptions.withIconImage(mapMarker.title);
        // The returned object is kept as the marker's tag. moveMarker casts that tag to Symbol, so
        // the tag must stay the value returned here.
        Object symbol = annotationManager.create(symbolOptions);
        // The same marker object is changed in place and returned. The caller gets back its own
        // instance, now tagged.
        mapMarker.setTag(symbol);
        return mapMarker;

    }

    /**
     * iconResId is an icon resource id, decoded only when the title has no image yet. A null mapMarker
     * is returned as null. lat and lng change only when the marker has a tag, that is, once it has
     * gone through addMarker.
     */
    public MapMarker moveMarker(MapMarker mapMarker, double lat, double lng, int iconResId) {

        // The null check on mapMarker comes first in the chain, so a null marker never reaches the
        // title lookup.
        if (mapMarker!=null&&getMap()!=null&&getMap().getStyle()!=null&&getMap().getStyle().getImage(mapMarker.title) == null) {
            getMap().getStyle().addImage(mapMarker.title, BitmapFactory.decodeResource(resources, iconResId));
        }


        if (mapMarker != null) {
            if (mapMarker.getTag() != null) {
                // The tag must be the Symbol that addMarker stored. Any other tag type makes this
                // cast throw ClassCastException.
                Symbol symbol = (Symbol) mapMarker.getTag();
                symbol.setLatLng(new LatLng(lat, lng));
                // Changing the symbol's LatLng alone does not redraw it. The update call passes
                // the change to the manager.
                annotationManager.update(symbol);

                // The marker's fields are changed only after the symbol update, so they match the
                // drawn position.
                mapMarker.lng = lng;
                mapMarker.lat = lat;

            }
        }
        return mapMarker;
    }

    public void clearAnnotations() {

        // All symbols are first copied out of the manager's sparse array. A single delete call
        // then runs, so the loop does not read the array while deletion changes it.
        List<Symbol> symbols = new ArrayList<>();
        LongSparseArray<Symbol> annotations = annotationManager.getAnnotations();
        for (int i = 0; i < annotations.size(); i++) {
            symbols.add(annotations.valueAt(i));
        }
        annotationManager.delete(symbols);


    }

    public int dpToPx(int dp) {
        // This converts density-independent pixels with the display density and drops any fraction
        // through the cast. At density 2.625, 5 dp gives 13.125, which becomes 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public MapboxMap getMap() {
        return mapboxMap;
    }
    public void focusOn(LatLng target) {
        // The camera jumps straight to the target before the 300 ms zoom to 17 starts, so the zoom
        // animation happens around the target.
        getMap().cancelTransitions();
        getMap().moveCamera(
                com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLng(target));
        getMap().animateCamera(
                com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(17.0), 300, null);


    }
    /**
     * After this, dpToPx, configureMap, focusOn, showHeatmap, setPadding, clearAnnotations and the
     * marker methods read the nulled fields without their own checks. removeHeatmap,
     * removeAnnotation, moveCameraTo and zoomToBounds return without acting.
     */
    public void release() {
        this.mapboxMap = null;
        resources = null;
        this.annotationManager = null;
    }
    public void removeHeatmap() {


        if (getMap() == null|| getMap().getStyle()==null) return;

        Style loadedMapStyle = getMap().getStyle();
        // The layer is removed before the source it reads from. Each removal runs only when the
        // style currently holds that id.
        if (loadedMapStyle.getLayer(HEATMAP_LAYER_ID) != null) {
            loadedMapStyle.removeLayer(loadedMapStyle.getLayer(HEATMAP_LAYER_ID));
            loadedMapStyle.removeLayer(HEATMAP_LAYER_ID);

        }
        if (loadedMapStyle.getSource(HEATMAP_SOURCE_ID) != null) {
            loadedMapStyle.removeSource(loadedMapStyle.getSource(HEATMAP_SOURCE_ID));
            loadedMapStyle.removeSource(HEATMAP_SOURCE_ID);
        }
    }

    public void removeAnnotation(Symbol annotation) {
        // Nothing happens for a null symbol, or after release has nulled the manager.
        if (annotation != null) {
            if(annotationManager!=null){
                annotationManager.delete(annotation);
            }
        }
    }

    public void configureMap() {
        // Quick-zoom gestures are turned on, and the attribution and logo overlays are hidden.
        getMap().getUiSettings().setQuickZoomGesturesEnabled(true);

        getMap().getUiSettings().setAttributionEnabled(false);
        getMap().getUiSettings().setLogoEnabled(false);

        // Camera zoom is held between 8 and 18. Later zoom requests outside this range are limited
        // to it.
        getMap().setMinZoomPreference(8D);
        getMap().setMaxZoomPreference(18);


        getMap().cancelTransitions();

        // The camera jumps to the fixed center with a top padding of 80 dp converted to pixels.
        // The padding moves the visual center downward.
        getMap().moveCamera(
                com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngPadding(new LatLng(36.6981297, 52.6503859), 0, dpToPx(80), 0, 0));

        // After the jump, the zoom animates to 17 over 300 ms.
        getMap().animateCamera(
                com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(17.0), 300, null);
    }





    public void setPadding(int left, int top, int right, int bottom) {
        // All four arguments are in dp and are converted one by one. At density 3, a top of 10
        // becomes 30 px.
        getMap().moveCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.paddingTo(dpToPx(left), dpToPx(top), dpToPx(right), dpToPx(bottom)));
    }

    public void moveCameraTo(LatLng cameraPoint, int zoom) {
        // Unlike focusOn, this checks the map reference first. The zoom animation uses the
        // library's default duration.
        if (mapboxMap != null) {

            getMap().cancelTransitions();
            mapboxMap.moveCamera(
                    com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLng(cameraPoint));

            mapboxMap.animateCamera(
                    com.mapbox.mapboxsdk.camera.CameraUpdateFactory.zoomTo(zoom));

        }
    }


    /**
     * A single-entry list centers on that point at zoom 15, with only top and bottom padding. A
     * single null entry returns without moving. Any other size fits the camera to the non-null
     * points, and leaves it alone when fewer than two of them exist.
     */
    public void zoomToBounds(List<GeoPoint> list, int top, int bottom) {
        // A null map returns at once. An empty list takes the bounds path, finds no points and
        // returns.
        if (mapboxMap != null) {
            if (list.size() == 1) {
                if (list.get(0) == null)
                    return;
                // The builder starts from the current camera position, so bearing and tilt are
                // kept while the target, padding and zoom change.
                CameraPosition.Builder position = new CameraPosition.Builder(mapboxMap.getCameraPosition());
                position.target(new LatLng(list.get(0).lat, list.get(0).lng));
                position.padding(0, top, 0, bottom);
                position.zoom(15.0);
                CameraPosition cameraPosition = position.build();
                getMap().animateCamera(com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newCameraPosition(cameraPosition));
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // count holds only the non-null points. A list such as [null, point] has size 2
                // but a count of 1, so it returns without moving.
                int count = 0;
                for (GeoPoint item : list) {
                    if (item == null)
                        continue;
                    builder.include(new LatLng(item.lat, item.lng));
                    count++;
                }
                // LatLngBounds.Builder.build needs at least two included points, so the code stops
                // here with fewer.
                if (count < 2)
                    return;
                // With a screen 1080 px wide, the left and right padding are 216 px each. top and
                // bottom are passed in pixels as given, without dp conversion.
                LatLngBounds bounds = builder.build();
                // horizontal padding is 20% of the screen width on each side
                com.mapbox.mapboxsdk.camera.CameraUpdate cameraUpdate=com.mapbox.mapboxsdk.camera.CameraUpdateFactory.newLatLngBounds( bounds,
                        (int) (resources.getDisplayMetrics().widthPixels * .20),
                        top,
                        (int) (resources.getDisplayMetrics().widthPixels * .20),
                        bottom
                        );


                // Running camera transitions and fling motion are stopped so they don't compete
                // with the 1500 ms fit-to-bounds animation.
                if (mapboxMap!=null){ getMap().cancelTransitions();
                    getMap().cancelAllVelocityAnimations();

                    mapboxMap.animateCamera(cameraUpdate
                            , 1500, null);}


            }


        }
    }
}
