/*
 * Walks the app from login to a travel's detail map with the map provider set to mapbox. It then
 * checks that the map's first symbol manager holds exactly the travel's three coordinates, and
 * that the camera target is the centre of their bounding box. openDetailMap drives the screens,
 * and mapChild finds the map fragment nested inside the details fragment. travelPins and pin turn
 * the server's travel into four-decimal strings, so the app's pins and the expected ones compare
 * as text. assertFitted works out the expected centre again from those same strings.
 */
package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;

/**
 * The travel map of a request's details on Mapbox: origin, destination and second-destination
 * pins, the camera fitted to them (WaitingRequestsTest covers the Google one's pins).
 */
public class TravelDetailMapTest extends DriverApp {

    private static final String TRAVEL = "t102";

    /** The waiting list from the main screen's badge, the travel's details, then its map. */
    private MapView openDetailMap() {
        // Set before logIn, so the option is already in the server's state when the app fetches
        // its options.
        server.state.appOptions.getAsJsonObject("client_map").addProperty("name", "mapbox");
        logIn();
        app.click("active_travels_container");
        // Waits until the drawer's list row shows the travel's origin, so the click on that text
        // below lands on a rendered row.
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && app.texts().contains("rlr_origin_txt: " + travel().get("source_place").getAsString())));
        app.clickText(travel().get("source_place").getAsString());
        DrawerActivity drawer = (DrawerActivity) current();
        // mapChild is looked up again on every poll because the details fragment and its map child
        // attach later; both the fragment and its view must exist before the accept button is
        // clicked.
        assertTrue(waitFor(() -> mapChild(drawer) != null && mapChild(drawer).getView() != null));
        app.settle();
        app.click("accpet_request_layout_btn");
        app.settle();
        // The cast holds only if the map fragment's root view is a MapView; anything else fails
        // the test with a ClassCastException.
        return (MapView) mapChild(drawer).getView();
    }

    /**
     * Returns null while the details fragment is not attached yet, so the polling in openDetailMap
     * can call it repeatedly without a NullPointerException.
     */
    private static Fragment mapChild(DrawerActivity drawer) {
        Fragment details = drawer.getSupportFragmentManager().findFragmentByTag("offline_request_info");
        return details == null ? null : details.getChildFragmentManager().findFragmentByTag("map");
    }

    private JsonObject travel() {
        return server.state.travel(TRAVEL);
    }

    /**
     * Order is origin, destination, second destination; the longitude keys end in "_lan" as the
     * server stores them.
     */
    private List<String> travelPins() {
        JsonObject t = travel();
        return Arrays.asList(
                pin(t.get("source_lat").getAsDouble(), t.get("source_lan").getAsDouble()),
                pin(t.get("destination_lat").getAsDouble(), t.get("destination_lan").getAsDouble()),
                pin(t.get("second_destination_lat").getAsDouble(), t.get("second_destination_lan").getAsDouble()));
    }

    /**
     * Locale.ROOT keeps the decimal separator a dot whatever the device locale. Rounding to four
     * places, for example 35.70001 becomes "35.7000", hides tiny floating-point differences
     * between the server's numbers and the symbols' coordinates.
     */
    private static String pin(double lat, double lng) {
        return String.format(Locale.ROOT, "%.4f,%.4f", lat, lng);
    }

    /** The camera is on the middle of the pins' bounds. */
    private void assertFitted(LatLng camera) {
        // The coordinates are parsed back from the rounded strings, so the expected centre is
        // built from rounded values, which the 1e-4 tolerance absorbs. Example: latitudes 35.70,
        // 35.76 and 35.74 give (35.70 + 35.76) / 2 = 35.73.
        double[] lats = travelPins().stream().mapToDouble(p -> Double.parseDouble(p.split(",")[0])).toArray();
        double[] lngs = travelPins().stream().mapToDouble(p -> Double.parseDouble(p.split(",")[1])).toArray();
        assertEquals((Arrays.stream(lats).min().getAsDouble() + Arrays.stream(lats).max().getAsDouble()) / 2, camera.getLatitude(), 1e-4);
        assertEquals((Arrays.stream(lngs).min().getAsDouble() + Arrays.stream(lngs).max().getAsDouble()) / 2, camera.getLongitude(), 1e-4);
    }

    @Test
    public void theMapboxDetailMapHoldsTheTravelsThreePinsAndFitsThem() {
        MapboxMap map = openDetailMap().getMap();
        List<String> pins = new ArrayList<>();
        // Only the first symbol manager is read; its annotations are a sparse collection, walked
        // by position with valueAt rather than by key.
        for (int i = 0; i < map.getSymbolManagers().get(0).getAnnotations().size(); i++) {
            Symbol symbol = map.getSymbolManagers().get(0).getAnnotations().valueAt(i);
            pins.add(pin(symbol.getLatLng().getLatitude(), symbol.getLatLng().getLongitude()));
        }
        assertEquals(3, pins.size());
        // Comparing as sets ignores the pin order; the size check above catches duplicates that a
        // set would merge.
        assertEquals(new HashSet<>(travelPins()), new HashSet<>(pins));
        assertFitted(map.getCameraPosition().target);
    }
}
