/*
 * Adds heatmap display to the Google map controller: the GeoPoints passed in are converted to
 * LatLng and handed to the wrapper, which builds the overlay the first time and swaps in the new
 * points after that.
 */
package ir.lorrilix.driver.Map.mapController.google;

import com.google.android.gms.maps.model.LatLng;

import app.mvp.contract.HeatmapView;
import ir.lorrilix.driver.Map.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class GoogleRouteMapController extends GoogleMapController implements HeatmapView {
    public GoogleRouteMapController(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public GoogleRouteMapController() {

    }

    /**
     * Removing the overlay lets the next showHeatmap build a new one.
     */
    @Override
    public void clearHeatmap() {
        if (getMapManager() != null)
            getMapManager().removeHeatmap();

    }

    @Override
    public void showHeatmap(List<GeoPoint> geoPointList) {
        List<LatLng> latLngList = new ArrayList<>();
        for (GeoPoint point : geoPointList) {
            latLngList.add(new LatLng(point.lat, point.lng));
        }
        if (getMapManager() != null)
            getMapManager().updateHeatmap(latLngList);
    }
}
