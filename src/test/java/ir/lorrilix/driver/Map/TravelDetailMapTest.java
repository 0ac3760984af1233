package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.maps.o;
import com.mapbox.mapboxsdk.r.a.j_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;

/** The travel map of a request's details (J15): origin, destination and second-destination pins. */
public class TravelDetailMapTest extends DriverApp {

    private static final String TRAVEL = "t102";

    /** The waiting list from the main screen's badge, the travel's details, then its map. */
    private Object openDetailMap(String provider) {
        server.state.appOptions.getAsJsonObject("client_map").addProperty("name", provider);
        logIn();
        app.click("active_travels_container");
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && app.texts().contains("rlr_origin_txt: " + travel().get("source_place").getAsString())));
        app.clickText(travel().get("source_place").getAsString());
        DrawerActivity drawer = (DrawerActivity) current();
        assertTrue(waitFor(() -> mapChild(drawer) != null && mapChild(drawer).getView() != null));
        app.settle();
        app.click("accpet_request_layout_btn");
        app.settle();
        return mapChild(drawer).getView();
    }

    private static Fragment mapChild(DrawerActivity drawer) {
        Fragment details = drawer.getSupportFragmentManager().findFragmentByTag("offline_request_info");
        return details == null ? null : details.getChildFragmentManager().findFragmentByTag("map");
    }

    private JsonObject travel() {
        return server.state.travel(TRAVEL);
    }

    private List<String> travelPins() {
        JsonObject t = travel();
        return Arrays.asList(
                pin(t.get("source_lat").getAsDouble(), t.get("source_lan").getAsDouble()),
                pin(t.get("destination_lat").getAsDouble(), t.get("destination_lan").getAsDouble()),
                pin(t.get("second_destination_lat").getAsDouble(), t.get("second_destination_lan").getAsDouble()));
    }

    private static String pin(double lat, double lng) {
        return String.format(Locale.ROOT, "%.4f,%.4f", lat, lng);
    }

    private void assertFitted(double lat, double lng) {
        double[] lats = travelPins().stream().mapToDouble(p -> Double.parseDouble(p.split(",")[0])).toArray();
        double[] lngs = travelPins().stream().mapToDouble(p -> Double.parseDouble(p.split(",")[1])).toArray();
        assertTrue(lat > Arrays.stream(lats).min().getAsDouble() && lat < Arrays.stream(lats).max().getAsDouble());
        assertTrue(lng > Arrays.stream(lngs).min().getAsDouble() && lng < Arrays.stream(lngs).max().getAsDouble());
    }

    @Test
    public void theGoogleDetailMapHoldsTheTravelsThreePinsAndFitsThem() {
        GoogleMap map = ((com.google.android.gms.maps.MapView) openDetailMap("google")).getMap();
        Set<String> pins = new HashSet<>();
        for (Marker m : map.getMarkers()) pins.add(pin(m.getPosition().latitude, m.getPosition().longitude));
        assertEquals(3, map.getMarkers().size());
        assertEquals(new HashSet<>(travelPins()), pins);
        LatLng camera = map.getCameraPosition().target;
        assertFitted(camera.latitude, camera.longitude);
    }

    @Test
    public void theMapboxDetailMapHoldsTheTravelsThreePinsAndFitsThem() {
        o map = ((com.mapbox.mapboxsdk.maps.MapView) openDetailMap("mapbox")).getMap();
        List<String> pins = new ArrayList<>();
        for (int i = 0; i < map.getSymbolManagers().get(0).k().size(); i++) {
            j_2 s = map.getSymbolManagers().get(0).k().valueAt(i);
            pins.add(pin(s.getLatLng().c(), s.getLatLng().d()));
        }
        assertEquals(3, pins.size());
        assertEquals(new HashSet<>(travelPins()), new HashSet<>(pins));
        assertFitted(map.o().target.c(), map.o().target.d());
    }
}
