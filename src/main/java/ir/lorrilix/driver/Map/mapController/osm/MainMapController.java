/*
 * Map fragment for MainActivity that adds heatmap drawing to the OSM controller. Both heatmap
 * calls go to the presenter and are dropped while it is null.
 */
package ir.lorrilix.driver.Map.mapController.osm;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.mvp.contract.HeatmapView;

import ir.lorrilix.driver.Map.model.GeoPoint;
import ir.lorrilix.driver.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class MainMapController extends OsmMapController<MainActivity> implements HeatmapView {

    public MainMapController(double defaultLat, double defaultLan, String styleUrl) {
        super(defaultLat, defaultLan,styleUrl);
    }

    @Override
    public void clearHeatmap() {
        if (getMapPresenter() != null)
            getMapPresenter().removeHeatmap();
    }

    @Override
    public void showHeatmap(final List<GeoPoint> itemList) {
        // Points are converted to LatLng in list order before the presenter check, so an empty
        // list sends an empty list on.
        final List<LatLng> latLngList = new ArrayList<>();

        for (GeoPoint geoPoint : itemList) {
            LatLng latLng = new LatLng(geoPoint.lat, geoPoint.lng);
            latLngList.add(latLng);
        }

        if (getMapPresenter() != null) {
            getMapPresenter().showHeatmap(latLngList);
        }
    }
}
