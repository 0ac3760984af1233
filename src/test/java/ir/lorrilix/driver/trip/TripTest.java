package ir.lorrilix.driver.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

/** Travel offers and trips (J8–J12): the passenger side drives the server stand-in. */
public class TripTest extends DriverApp {

    /** A location fix: the tracking service polls the server on each one. */
    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.7);
        location.setLongitude(51.4);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    private boolean shown(String text) {
        return app.texts().stream().anyMatch(line -> line.endsWith(": " + text));
    }

    /** The passenger asks for a travel; the online driver gets the offer popup. */
    private String offer(MainActivity main) {
        JsonObject travel = new JsonObject();
        travel.addProperty("customer_name", "مریم");
        travel.addProperty("customer_family", "احمدی");
        travel.addProperty("customer_phone_number", "989121111111");
        travel.addProperty("source_place", "میدان آزادی");
        travel.addProperty("source_lat", 35.6997);
        travel.addProperty("source_lan", 51.3380);
        travel.addProperty("destination_place", "میدان تجریش");
        travel.addProperty("destination_lat", 35.8040);
        travel.addProperty("destination_lan", 51.4336);
        travel.addProperty("cost", 85000);
        assertTrue(waitFor(server::isDriverConnected));
        String id = server.control("travel", travel).getAsJsonObject("data").get("_id").getAsString();
        assertTrue(waitFor(() -> {
            fix();
            app.pass(200);
            return shown("میدان تجریش");
        }));
        return id;
    }

    @Test
    public void anOfferAcceptedMakesTheDriverTheTravelsDriver() {
        MainActivity main = goOnline();
        String id = offer(main);
        assertTrue(app.texts().toString(), shown(main.getString(R.string.cst_by_unit, "85,000")));
        app.click("new_travel_suggest_popup_ok_btn");
        assertTrue(waitFor(() -> "taxi_confirmed".equals(server.state.travelState(id))));
        assertEquals(server.state.driver._id, server.state.travelDriver(id));
        assertTrue(app.texts().toString(), waitFor(() -> main.findViewById(R.id.trip_panel).isShown()));
    }
}
