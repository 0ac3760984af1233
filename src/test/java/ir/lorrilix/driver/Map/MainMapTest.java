package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.gson.JsonObject;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.mapbox.mapboxsdk.maps.o;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.junit.Test;

import app.mvp.map.BaseMapController;
import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.mapController.google.GoogleRouteMapController;
import ir.lorrilix.driver.Map.mapController.osm.MainMapController;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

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
    public void aTripInProgressShowsItsPinsOnTheMainMap() {
        useMap("google");
        server.state.travel("t102").addProperty("taxi_id", server.state.driver._id);
        server.state.travel("t102").addProperty("state", "taxi_confirmed");
        MainActivity main = goOnline();
        assertTrue(waitFor(() -> main.findViewById(R.id.trip_panel).isShown()));
        GoogleMap map = googleMap(main);
        assertTrue("markers " + map.getMarkers().size(), waitFor(() -> map.getMarkers().size() == 3));
        JsonObject t = server.state.travel("t102");
        assertEquals(t.get("source_lat").getAsDouble(), map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(t.get("destination_lat").getAsDouble(), map.getMarkers().get(1).getPosition().latitude, 1e-9);
        assertEquals(t.get("second_destination_lat").getAsDouble(), map.getMarkers().get(2).getPosition().latitude, 1e-9);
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
