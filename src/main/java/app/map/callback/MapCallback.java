package app.map.callback;

import androidx.annotation.NonNull;

import java.util.List;

import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.Map.model.MapMarker;

/**
 * Callback interface for map operations.
 */
public interface MapCallback {
    void removeMarker(Object marker);

    /**
     * Updates an existing map marker.
     *
     * @param mapMarker The map marker to update.
     * @param angle     New rotation angle of the marker.
     */
    MapMarker updateMarker(MapMarker mapMarker, int angle);

    void setMarkerIcon(GeoPoint position, int iconResId);

    MapMarker createMarker(MapMarker mapMarker, double lat, double lng, int resId);

    void clearMap();


    /**
     * The annotation requires a non-null listener.
     */
    void setStateListener(@NonNull StateListener stateListener);

    void addPoint(GeoPoint point);

    void fitBounds(List<GeoPoint> points, int topPadding, int bottomPadding);

    void refreshMap();

    /**
     * Arguments go in start, top, end, bottom order, not left and right.
     */
    void setPadding(int startPadding, int topPadding, int endPadding, int bottomPadding);

    boolean isMapReady();
}
