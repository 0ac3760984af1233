package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.mapbox.mapboxsdk.maps.o;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.junit.Test;

import app.mvp.map.BaseMapController;
import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.mapController.google.GoogleRouteMapController;
import ir.lorrilix.driver.Map.mapController.osm.MainMapController;
import ir.lorrilix.driver.activities.MainActivity;

/** The main screen's map (J5/J13): the provider the app options name, the own location, the heat map. */
public class MainMapTest extends DriverApp {

    private void useMap(String name) {
        server.state.appOptions.getAsJsonObject("client_map").addProperty("name", name);
    }

    private BaseMapController<?> mapOf(MainActivity main) {
        assertTrue(waitFor(() -> main.mapView.l("main_map_controller") != null && main.isMapReady()));
        return (BaseMapController<?>) main.mapView.l("main_map_controller");
    }

    private GoogleMap googleMap(MainActivity main) {
        return ((GoogleRouteMapController) mapOf(main)).getMapManager().getGoogleMap();
    }

    private o mapboxMap(MainActivity main) {
        return ((MainMapController) mapOf(main)).getMapPresenter().getMap();
    }

    private int heatPoints() {
        return server.state.travels.size();
    }

    private void switchHeatMap() {
        app.click("main_page_heat_map_switch");
        app.settle();
    }

    @Test
    public void withGoogleNamedTheMainMapIsGoogleAndShowsTheDriversLocation() {
        useMap("google");
        MainActivity main = logIn();
        assertTrue(mapOf(main) instanceof GoogleRouteMapController);
        assertTrue(googleMap(main).isMyLocationEnabled());
    }

    @Test
    public void withMapboxNamedTheMainMapIsMapboxWithTheStyleAndShowsTheDriversLocation() {
        useMap("mapbox");
        MainActivity main = logIn();
        assertTrue(mapOf(main) instanceof MainMapController);
        o map = mapboxMap(main);
        assertTrue(map.s().isLocationComponentEnabled());
        assertEquals(server.state.appOptions.getAsJsonObject("client_map").get("url").getAsString(), map.z().getUri());
    }

    @Test
    public void theHeatMapSwitchPutsTheServersPointsOnTheGoogleMapAndTakesThemOff() {
        useMap("google");
        MainActivity main = logIn();
        GoogleMap map = googleMap(main);
        switchHeatMap();
        assertTrue(server.state.requests.contains("/taxi/heat/map"));
        assertEquals(1, map.getTileOverlays().size());
        TileOverlay overlay = map.getTileOverlays().get(0);
        assertEquals(heatPoints(), ((HeatmapTileProvider) overlay.getTileProvider()).getData().size());
        switchHeatMap();
        assertTrue(map.getTileOverlays().isEmpty());
        switchHeatMap();
        assertEquals(1, map.getTileOverlays().size());
    }

    @Test
    public void theHeatMapSwitchPutsTheServersPointsOnTheMapboxMapAndTakesThemOff() {
        useMap("mapbox");
        MainActivity main = logIn();
        o map = mapboxMap(main);
        switchHeatMap();
        assertTrue(map.z().getLayers().containsKey("HEATMAP_LAYER_ID"));
        assertEquals(heatPoints(), ((GeoJsonSource) map.z().getSources().get("HEATMAP_SOURCE_ID"))
                .getFeatureCollection().features().size());
        switchHeatMap();
        assertTrue(map.z().getLayers().isEmpty());
        assertTrue(map.z().getSources().isEmpty());
        switchHeatMap();
        assertTrue(map.z().getLayers().containsKey("HEATMAP_LAYER_ID"));
    }
}
