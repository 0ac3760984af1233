/*
 * Exercises the main screen's map for both providers by setting client_map.name in the server's
 * app options before login, then reaching into the controller the main screen's router holds under
 * main_map_controller to read the live GoogleMap or MapboxMap. Tests drive location through
 * simulated fixes, the heat map through its switch and travel pins through server control events,
 * and assert on camera targets, overlays, style layers and annotations.
 */
package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.collection.LongSparseArray;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.gson.JsonObject;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.mvp.map.BaseMapController;
import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.mapController.google.GoogleRouteMapController;
import ir.lorrilix.driver.Map.mapController.osm.MainMapController;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

/**
 * The main screen's map: the provider the app options name, the driver's own location, the heat
 * map, and the pins of an offer or a trip.
 */
public class MainMapTest extends DriverApp {
    private static final double LAT = 35.7, LNG = 51.4;

    private void useMap(String name) {
        // Every test calls this before logIn, so the app reads the changed name when it builds the
        // main map.
        server.state.appOptions.getAsJsonObject("client_map").addProperty("name", name);
    }

    private BaseMapController<?> mapOf(MainActivity main) {
        // Waits for the controller to be attached under its tag and the map to report ready, so
        // the casts and map getters that follow see a live map.
        assertTrue(waitFor(() -> main.mapRouter.getControllerWithTag("main_map_controller") != null && main.isMapReady()));
        return (BaseMapController<?>) main.mapRouter.getControllerWithTag("main_map_controller");
    }

    private GoogleMap googleMap(MainActivity main) {
        // The cast throws ClassCastException if the other provider was chosen, so this helper and
        // mapboxMap each need the matching useMap choice.
        return ((GoogleRouteMapController) mapOf(main)).getMapManager().getGoogleMap();
    }

    private MapboxMap mapboxMap(MainActivity main) {
        return ((MainMapController) mapOf(main)).getMapPresenter().getMap();
    }

    /** A location fix at the driver's place (the tracking service also polls the server on each one). */
    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        location.setTime(System.currentTimeMillis());
        // Sets no elapsed-realtime stamp and does not idle the looper, so callers wait or pass
        // time afterwards.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    private void switchHeatMap() {
        app.click("main_page_heat_map_switch");
        // settle lets the heat map request and its drawing finish before the map is inspected.
        app.settle();
    }

    /** The server's heat map answer holds one point per travel. */
    private int heatPoints() {
        return server.state.travels.size();
    }

    private static List<LatLng> pins(MapboxMap map) {
        List<LatLng> pins = new ArrayList<>();
        // Only the first symbol manager is read, and symbols come out in the array's key order.
        LongSparseArray<Symbol> symbols = map.getSymbolManagers().get(0).getAnnotations();
        for (int i = 0; i < symbols.size(); i++) pins.add(symbols.valueAt(i).getLatLng());
        return pins;
    }

    /** The camera is on the middle of the travel's origin and destination. */
    private static boolean fitted(GoogleMap map, JsonObject travel) {
        com.google.android.gms.maps.model.LatLng camera = map.getCameraPosition().target;
        // Example: origin latitude 35.70 and destination 35.75 give a target of 35.725; both axes
        // must lie within 1e-6 of their midpoints, with longitudes under source_lan and
        // destination_lan.
        return Math.abs(camera.latitude - (travel.get("source_lat").getAsDouble() + travel.get("destination_lat").getAsDouble()) / 2) < 1e-6
                && Math.abs(camera.longitude - (travel.get("source_lan").getAsDouble() + travel.get("destination_lan").getAsDouble()) / 2) < 1e-6;
    }

    @Test
    public void withGoogleNamedTheMainMapIsGoogleAndShowsTheDriversLocation() {
        useMap("google");
        MainActivity main = logIn();
        // google in the options yields GoogleRouteMapController, not the osm MainMapController.
        assertTrue(mapOf(main) instanceof GoogleRouteMapController);
        GoogleMap map = googleMap(main);
        assertTrue(map.isMyLocationEnabled());
        fix();
        assertTrue(waitFor(() -> map.getCameraPosition().target.latitude == LAT && map.getCameraPosition().target.longitude == LNG));
    }

    @Test
    public void withMapboxNamedTheMainMapIsMapboxWithTheStyleAndShowsTheDriversLocation() {
        useMap("mapbox");
        MainActivity main = logIn();
        assertTrue(mapOf(main) instanceof MainMapController);
        MapboxMap map = mapboxMap(main);
        assertTrue(map.getLocationComponent().isLocationComponentEnabled());
        assertEquals(server.state.appOptions.getAsJsonObject("client_map").get("url").getAsString(), map.getStyle().getUri());
        // The my-location button is pressed before the fix, so the camera is expected to follow
        // the driver on the Mapbox map.
        app.click("main_page_my_location_btn");
        fix();
        assertTrue(waitFor(() -> map.getCameraPosition().target.equals(new LatLng(LAT, LNG))));
        // The system rebuilds the main screen from its saved state: the map keeps its style.
        MainActivity again = (MainActivity) app.recreate();
        assertEquals(map.getStyle().getUri(), mapboxMap(again).getStyle().getUri());
    }

    /**
     * Location turned off while online: the settings check asks to turn it on; declined, the GPS
     * dialog shows, and its OK asks again; turned on, its OK closes it, the updates start and the map
     * goes to the driver.
     */
    @Test
    public void locationTurnedOffAsksToTurnItOnAndOnceOnTheMapGoesToTheDriver() {
        useMap("google");
        MainActivity main = goOnline();
        GoogleMap map = googleMap(main);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(false);
        // The PROVIDERS_CHANGED broadcast tells the app that location was turned off, as the
        // system would.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // A settings intent among app.outside's intents shows the app asked to turn location on.
        assertTrue(waitFor(() -> app.outside.stream().anyMatch(i -> Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction()))));
        Intent resolution = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Feeding RESULT_CANCELED back for that intent plays the driver declining.
        shadowOf(main).receiveResult(resolution, Activity.RESULT_CANCELED, null);
        String gpsDialog = "-: " + main.getString(R.string.gps_not_found);
        assertTrue(waitFor(() -> app.texts().contains(gpsDialog)));
        app.clickText(main.getString(R.string.ok));
        // A count of two shows the dialog's OK asked again while location was still off.
        assertTrue(waitFor(() -> app.outside.stream().filter(i -> Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(i.getAction())).count() == 2));
        shadowOf(main).receiveResult(resolution, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> app.texts().contains(gpsDialog)));
        // With location back on, the same OK must close the dialog instead of asking a third time.
        shadowOf(manager).setLocationEnabled(true);
        app.clickText(main.getString(R.string.ok));
        assertTrue(waitFor(() -> !app.texts().contains(gpsDialog)));
        fix();
        assertTrue(waitFor(() -> map.getCameraPosition().target.latitude == LAT && map.getCameraPosition().target.longitude == LNG));
    }

    @Test
    public void withoutAStyleInTheOptionsTheMapboxMapTakesTheBuiltInStyle() {
        // No useMap call here, so the reset options' provider is used and the mapboxMap cast below
        // needs it to be Mapbox.
        server.state.appOptions.getAsJsonObject("client_map").remove("url");
        MainActivity main = logIn();
        // The built-in style is read from the TAXI_MAP_STYLE environment variable of the test run.
        assertEquals(System.getenv("TAXI_MAP_STYLE"), mapboxMap(main).getStyle().getUri());
    }

    @Test
    public void theHeatMapSwitchPutsTheServersPointsOnTheGoogleMapAndTakesThemOff() {
        useMap("google");
        MainActivity main = logIn();
        GoogleMap map = googleMap(main);
        switchHeatMap();
        assertTrue(server.state.requests.contains("/taxi/heat/map"));
        // All heat points sit in one tile overlay; switching off removes it and switching on again
        // adds back a single overlay, not a second.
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
        MapboxMap map = mapboxMap(main);
        switchHeatMap();
        // On Mapbox the heat map is one layer and one GeoJSON source, under HEATMAP_LAYER_ID and
        // HEATMAP_SOURCE_ID.
        assertTrue(map.getStyle().getLayers().containsKey("HEATMAP_LAYER_ID"));
        assertEquals(heatPoints(), ((GeoJsonSource) map.getStyle().getSources().get("HEATMAP_SOURCE_ID"))
                .getFeatureCollection().features().size());
        switchHeatMap();
        // Both maps must be fully empty after switching off, which holds only while nothing else
        // is added to this style.
        assertTrue(map.getStyle().getLayers().isEmpty());
        assertTrue(map.getStyle().getSources().isEmpty());
        switchHeatMap();
        assertTrue(map.getStyle().getLayers().containsKey("HEATMAP_LAYER_ID"));
    }

    @Test
    public void aFailedHeatMapLoadTurnsTheSwitchBackOffAndSaysSo() {
        MainActivity main = logIn();
        MapboxMap map = mapboxMap(main);
        // With the server stopped, the heat map request made by the switch fails.
        server.stop();
        app.click("main_page_heat_map_switch");
        assertTrue(waitFor(() -> main.getString(R.string.err_server).equals(ShadowToast.getTextOfLatestToast())));
        server.start();
        // After the error toast the switch is unchecked again and no layer was added, so the next
        // press loads normally.
        assertFalse(((CompoundButton) main.findViewById(R.id.main_page_heat_map_switch)).isChecked());
        assertTrue(map.getStyle().getLayers().isEmpty());
        switchHeatMap();
        assertTrue(map.getStyle().getLayers().containsKey("HEATMAP_LAYER_ID"));
    }

    @Test
    public void anOffersPinsStayOnTheMainMapAndTheCameraFitsThem() {
        useMap("google");
        MainActivity main = goOnline();
        GoogleMap map = googleMap(main);
        // A copy of t101 without its _id makes the control call create a new travel with the same
        // places.
        JsonObject travel = server.state.travel("t101").deepCopy();
        travel.remove("_id");
        // The offer is pushed over the driver's socket, so it must be connected before the control
        // call.
        assertTrue(waitFor(server::isDriverConnected));
        server.control("travel", travel);
        // Each try sends a fix and lets 200 ms pass, until a screen line ends with the travel's
        // destination_place.
        assertTrue(waitFor(() -> {
            fix();
            app.pass(200);
            return app.texts().stream().anyMatch(l -> l.endsWith(": " + travel.get("destination_place").getAsString()));
        }));
        // The two markers are the offer's pins; the zoom button must keep both and the same fitted
        // camera.
        assertEquals(2, map.getMarkers().size());
        assertTrue(fitted(map, travel));
        app.click("zoomBtn");
        assertEquals(2, map.getMarkers().size());
        assertTrue(fitted(map, travel));
    }

    @Test
    public void aTripsPinsFollowAChangedDestinationAndGoWhenTheCustomerCancels() {
        useMap("mapbox");
        server.state.travel("t101").addProperty("taxi_id", server.state.driver._id);
        server.state.travel("t101").addProperty("state", "taxi_confirmed");
        MainActivity main = goOnline();
        MapboxMap map = mapboxMap(main);
        // The confirmed trip t101 shows two pins once the main screen has loaded it.
        assertTrue(waitFor(() -> pins(map).size() == 2));
        JsonObject change = new JsonObject();
        change.addProperty("travel_id", "t101");
        change.addProperty("destination_lat", 35.7500);
        change.addProperty("destination_lan", 51.4500);
        // An options control with travel_id and new destination coordinates moves the destination;
        // the pin must follow while the count stays two.
        server.control("options", change);
        assertTrue(waitFor(() -> pins(map).contains(new LatLng(35.7500, 51.4500))));
        assertEquals(2, pins(map).size());
        // The cancel control reuses the same object for its travel_id, and every pin must go.
        server.control("cancel", change);
        assertTrue(waitFor(() -> pins(map).isEmpty()));
    }
}
