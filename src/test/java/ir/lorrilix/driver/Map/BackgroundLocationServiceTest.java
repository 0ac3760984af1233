/*
 * Checks the background location service end to end through simulated GPS fixes: each fix while
 * online is sent as the driver's position and triggers a poll, an offer found by polling is stored
 * and raised, a stored travel is fetched instead, every seventieth fix reports online time, and
 * going offline stops it all. fix advances elapsedNanos so the service sees fixes arriving at its
 * interval.
 */
package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

public class BackgroundLocationServiceTest extends DriverApp {

    /**
     * Grows by 6 s per fix from zero in each test instance, so successive fixes have strictly
     * increasing elapsed-realtime stamps.
     */
    private long elapsedNanos;

    /** A GPS fix on the device's LocationManager, 6 s (the service's interval) after the last one. */
    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        elapsedNanos += 6_000_000_000L;
        location.setElapsedRealtimeNanos(elapsedNanos);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        app.idle();
    }

    @Test
    public void aFixWhileOnlineReachesTheServerAsTheDriversPositionAndPollsForTravels() {
        goOnline();
        // Lets the service start its location updates before the first fix is simulated.
        app.pass(500);
        fix(35.7, 51.4);
        assertTrue(waitFor(() -> server.state.driver.lat == 35.7));
        assertEquals(51.4, server.state.driver.lng, 0);
        assertTrue(waitFor(() -> server.state.requests.contains("/taxi/havenewtravel")));
    }

    @Test
    public void anOfferFoundByPollingIsStoredNotifiedAndBringsTheMainScreenForward() {
        // The control call creates the travel on the server and returns its generated id under
        // data._id.
        String id = server.control("travel", new JsonObject()).getAsJsonObject("data").get("_id").getAsString();
        MainActivity main = goOnline();
        // The server offered the travel, and its new-travel event did not reach the app.
        server.state.travel(id).addProperty("taxi_id", server.state.driver._id);
        server.state.travel(id).addProperty("state", "taxi_founded");
        app.click("main_page_menu_btn");
        // Leaving the main screen for the travel list lets the test see the offer bring
        // MainActivity back to the front.
        app.clickText(main.getString(R.string.item_travel_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
        fix(35.7, 51.4);
        assertTrue(waitFor(() -> id.equals(App.getInstance().getSession().getTravelId())));
        assertTrue(waitFor(() -> current() instanceof MainActivity));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean notified = false;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            notified |= main.getString(R.string.newServic).equals(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(notified);
        // With a travel stored, the next fix asks for that travel.
        int asked = server.state.requests.size();
        fix(35.7, 51.4);
        assertTrue(waitFor(() -> server.state.requests.lastIndexOf("/taxi/gettravelinfo") >= asked));
    }

    @Test
    public void withTheMainScreenClosedATravelAnswerWithoutAStateKeepsTheTravel() {
        server.state.travel("t101").addProperty("taxi_id", server.state.driver._id);
        server.state.travel("t101").addProperty("state", "taxi_confirmed");
        goOnline();
        assertTrue(waitFor(() -> "t101".equals(App.getInstance().getSession().getTravelId())));
        app.back();
        // Back from the main screen leaves no activity, so the poll's answer is handled by the
        // service alone.
        assertTrue(waitFor(() -> current() == null));
        server.state.travel("t101").remove("state");
        int asked = server.state.requests.size();
        fix(35.7, 51.4);
        assertTrue(waitFor(() -> server.state.requests.lastIndexOf("/taxi/gettravelinfo") >= asked));
        // The wait above only proves the request was sent; settle lets its answer be handled
        // before the session is read.
        app.settle();
        assertEquals("t101", App.getInstance().getSession().getTravelId());
    }

    @Test
    public void everySeventiethFixRecordsTheOnlineTime() {
        goOnline();
        app.pass(500);
        // 69 fixes at 6 s each stay below the threshold; the seventieth makes 70 × 6 = 420 s, the
        // duration checked below.
        for (int i = 0; i < 69; i++) {
            fix(35.7, 51.4);
        }
        app.settle();
        assertTrue(server.state.onlineTimes.isEmpty());
        // A different position on the seventieth fix shows the record carries that fix's
        // coordinates, as strings in a nested array.
        fix(35.71, 51.41);
        assertTrue(waitFor(() -> !server.state.onlineTimes.isEmpty()));
        assertEquals("420", server.state.onlineTimes.get(0).get("duration").getAsString());
        assertEquals("[[\"35.71\",\"51.41\"]]", server.state.onlineTimes.get(0).get("location").getAsString());
    }

    @Test
    public void goingOfflineStopsTheServiceForGood() {
        goOnline();
        app.click("status_switcher_btn");
        assertTrue(waitFor(() -> server.state.driver.is_online == 0 && app.service(BackgroundLocationService.class) == null));
        // settle gives a stopped service every chance to come back before it is checked.
        app.settle();
        assertNull(app.service(BackgroundLocationService.class));
        double lat = server.state.driver.lat;
        fix(35.7, 51.4);
        app.settle();
        assertEquals(lat, server.state.driver.lat, 0);
    }
}
