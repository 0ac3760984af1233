/*
 * Drives trips through the UI. offer() puts the driver online, has the server create a travel, and
 * sends location fixes until the offer popup shows it; accept() also taps OK and waits for the
 * trip panel. Each test then changes server.state or calls server.control on the passenger's
 * behalf. It checks the screen, the markers on MainActivity, and what the server recorded.
 */
package ir.lorrilix.driver.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

/** Travel offers and trips: the passenger side drives the server stand-in. */
public class TripTest extends DriverApp {

    /**
     * Set by offer() and null until then. tripShown and the tests' getString calls need offer or
     * accept to have run first.
     */
    private MainActivity main;

    /**
     * A location fix: the tracking service polls the server on each one it gets (one per 6 s of
     * the fixes' elapsed time, the service's interval).
     */
    private void fix() {
        // Every fix has the same coordinates. Its wall time and elapsed realtime come from the
        // current clocks, so each fix is newer than the last one delivered through the shadow
        // LocationManager.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(35.7);
        location.setLongitude(51.4);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /** The shown option with this title has its icon, loaded from the server, at its end. */
    private boolean optionIconShown(String title) {
        // Searches every window root because the offer popup may sit in its own window. Only the
        // first match is checked, and index 2 is the right drawable in the order left, top, right,
        // bottom.
        ArrayList<View> found = new ArrayList<>();
        for (View root : app.roots()) root.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && ((TextView) found.get(0)).getCompoundDrawables()[2] != null;
    }

    private boolean tripShown() {
        return main.findViewById(R.id.trip_panel).isShown();
    }

    /** The driver goes online and the passenger asks for a travel: the offer popup shows it. */
    private String offer() {
        return offer(new JsonObject());
    }

    /**
     * deepCopy leaves the caller's object unchanged. The fixed customer and route fields overwrite
     * any same-named fields the caller set. The returned id is data._id from the server's answer.
     */
    private String offer(JsonObject travel) {
        main = goOnline();
        assertTrue(waitFor(server::isDriverConnected));
        travel = travel.deepCopy();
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
        String id = server.control("travel", travel).getAsJsonObject("data").get("_id").getAsString();
        // Offers reach the app only through the service's polling on fixes. Each attempt therefore
        // sends a fix and lets 200 ms pass, for at most 20 s.
        assertTrue(app.waitFor(() -> {
            fix();
            app.pass(200);
            return showsText("میدان تجریش");
        }, 20000));
        return id;
    }

    /** An accepted offer: the trip on the main screen. */
    private String accept() {
        return accept(new JsonObject());
    }

    private String accept(JsonObject travel) {
        String id = offer(travel);
        app.click("new_travel_suggest_popup_ok_btn");
        assertTrue(waitFor(this::tripShown));
        return id;
    }

    @Test
    public void anOfferShowsItsCostAndOptionsAndAcceptingItMakesTheDriverTheTravelsDriver() {
        JsonObject option = new JsonObject();
        option.addProperty("id", "o1");
        option.addProperty("title", "بار همراه");
        option.addProperty("active_icon_path", "images/o1.png");
        JsonArray options = new JsonArray();
        options.add(option);
        JsonObject travel = new JsonObject();
        travel.add("options", options);
        travel.addProperty("second_destination_place", "میدان انقلاب");
        travel.addProperty("second_destination_lat", 35.7008);
        travel.addProperty("second_destination_lan", 51.3912);
        String id = offer(travel);
        System.gc();
        assertTrue(waitFor(() -> optionIconShown("بار همراه")));
        // 85000 is expected grouped as "85,000". app.texts() becomes the failure message, to show
        // what was on screen.
        assertTrue(app.texts().toString(), showsText(main.getString(R.string.cst_by_unit, "85,000")));
        assertTrue(showsText("میدان آزادی"));
        assertTrue(showsText("میدان انقلاب"));
        assertTrue(showsText("بار همراه"));
        app.click("new_travel_suggest_popup_ok_btn");
        assertTrue(waitFor(() -> "taxi_confirmed".equals(server.state.travelState(id))));
        assertEquals(server.state.driver._id, server.state.travelDriver(id));
        assertTrue(waitFor(this::tripShown));
        // After accepting, the popup's origin text is gone. The markers take source_lat,
        // destination_lan (used as longitude) and second_destination_lat.
        assertFalse(showsText("میدان آزادی"));
        assertEquals(35.6997, main.originMarker.lat, 0);
        assertEquals(51.4336, main.destinationMarker.lng, 0);
        assertEquals(35.7008, main.secondDestinationMarker.lat, 0);
    }

    @Test
    public void anAcceptTheServerRefusesClosesTheOfferWithTheServersMessage() {
        String id = offer();
        // The server now sees the driver as offline and refuses the accept. The toast carries its
        // message, and the travel keeps its offered state, taxi_founded.
        server.state.driver.is_online = 0;
        app.click("new_travel_suggest_popup_ok_btn");
        assertTrue(waitFor(() -> !showsText("میدان تجریش")));
        assertEquals("برای پذیرفتن سفر ابتدا آنلاین شوید", ShadowToast.getTextOfLatestToast());
        assertFalse(tripShown());
        assertEquals("taxi_founded", server.state.travelState(id));
    }

    /** The tracking service's offer alarm. */
    private ShadowSoundPool alarm() {
        try {
            // Reads the running service's private soundPool by reflection. A renamed field
            // surfaces as IllegalStateException.
            Field pool = BackgroundLocationService.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(app.service(BackgroundLocationService.class)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void refusingAnOfferClosesItGivesTheTravelBackAndSilencesTheAlarm() {
        String id = offer();
        assertTrue(waitFor(() -> alarm().wasResourcePlayed(R.raw.notification_sound)));
        app.click("new_travel_suggest_popup_refuse_btn");
        app.clickText(main.getString(R.string.yes));
        // Refusing hands the travel back: the state becomes searching and the driver becomes "".
        assertTrue(waitFor(() -> "searching".equals(server.state.travelState(id))));
        assertEquals("", server.state.travelDriver(id));
        assertTrue(waitFor(() -> !showsText("میدان تجریش")));
        assertFalse(tripShown());
        // The played list is emptied first. If the sound does not return within 4.5 s, the alarm
        // stopped with the refusal.
        alarm().clearPlayed();
        app.pass(4500);
        assertFalse(alarm().wasResourcePlayed(R.raw.notification_sound));
    }

    @Test
    public void anOfferWhoseCountdownRunsOutClosesWithoutTakingTheTravel() {
        // A 3-second countdown closes the popup on its own. The travel never reaches
        // taxi_confirmed.
        server.state.settings.addProperty("offer_seconds", 3);
        String id = offer();
        assertTrue(waitFor(() -> !showsText("میدان تجریش")));
        assertFalse(tripShown());
        assertNotEquals("taxi_confirmed", server.state.travelState(id));
    }

    /**
     * Each tap on trip_step_btn is confirmed in a dialog. The steps go arrived (is_arrived true),
     * started (travel_started) and finished. With discount_amount 5000, the invoice shows 85000 −
     * 5000 = 80000 as "80,000".
     */
    @Test
    public void theTripGoesArrivedStartedFinishedAndTheInvoiceShowsTheServersCost() {
        JsonObject travel = new JsonObject();
        travel.addProperty("discount_amount", 5000);
        String id = accept(travel);
        app.click("trip_step_btn");
        app.clickText(main.getString(R.string.accept));
        assertTrue(waitFor(() -> server.state.travel(id).has("is_arrived")
                && server.state.travel(id).get("is_arrived").getAsBoolean()));
        assertTrue(waitFor(() -> showsText(main.getString(R.string.trip_start))));
        app.click("trip_step_btn");
        app.clickText(main.getString(R.string.accept));
        assertTrue(waitFor(() -> "travel_started".equals(server.state.travelState(id))));
        assertTrue(waitFor(() -> showsText(main.getString(R.string.finish_travel_dialog_title))));
        app.click("trip_step_btn");
        app.clickText(main.getString(R.string.yes));
        assertTrue(waitFor(() -> "finished".equals(server.state.travelState(id))));
        assertTrue(waitFor(() -> app.texts().contains("travel_factor_layout_cost_txt: "
                + main.getString(R.string.cst_by_unit, "80,000"))));
        app.click("travel_factor_ok_btn");
        assertTrue(waitFor(() -> app.controllers().contains("CommentController")));
        assertFalse(tripShown());
        // No stars: the rating screen closes and nothing is sent.
        assertTrue(waitFor(() -> app.view("comment_layout_ratingbar_btn").isShown()));
        // Sending with no stars only closes the rating screen, so server.state.ratings stays
        // empty.
        app.click("comment_layout_send_comment_btn");
        assertTrue(waitFor(() -> !app.controllers().contains("CommentController")));
        assertTrue(server.state.ratings.isEmpty());
    }

    @Test
    public void thePassengerSideStartingTheTripMovesTheStepToFinish() {
        String id = accept();
        JsonObject body = new JsonObject();
        body.addProperty("travel_id", id);
        // The passenger side starts the trip, and the step moves to finish without any tap by the
        // driver.
        server.control("started", body);
        assertTrue(waitFor(() -> showsText(main.getString(R.string.finish_travel_dialog_title))));
    }

    @Test
    public void cancellingWithAChosenReasonStoresThatReasonOnTheServer() {
        String id = accept();
        app.click("trip_cancel_btn");
        app.clickText(main.getString(R.string.yes));
        // Takes the second reason (index 1) in its fa text. That reason's id, r2, must reach the
        // server together with the travel id.
        String reason = server.state.cancelReasons.get(1).getAsJsonObject().getAsJsonObject("mtext").get("fa").getAsString();
        assertTrue(waitFor(() -> showsText(reason)));
        app.clickText(reason);
        app.click("cancel_dialog_accept");
        assertTrue(waitFor(() -> "taxi_canceled".equals(server.state.travelState(id))));
        assertEquals("r2", server.state.cancelReasonsSent.get(0).get("reason_id").getAsString());
        assertEquals(id, server.state.cancelReasonsSent.get(0).get("travel_id").getAsString());
        assertTrue(waitFor(() -> !tripShown()));
    }

    @Test
    public void withoutCancelReasonsTheCancelGoesStraightToTheServer() {
        // With taxi_cancellation_reason false, confirming cancels at once. No reason dialog
        // appears and nothing is sent to cancelReasonsSent.
        server.state.appOptions.getAsJsonObject("appoption").addProperty("taxi_cancellation_reason", false);
        String id = accept();
        app.click("trip_cancel_btn");
        app.clickText(main.getString(R.string.yes));
        assertTrue(waitFor(() -> "taxi_canceled".equals(server.state.travelState(id))));
        assertTrue(waitFor(() -> !tripShown()));
        assertTrue(server.state.cancelReasonsSent.isEmpty());
    }

    @Test
    public void aCustomersCancelClearsTheTrip() {
        String id = accept();
        // A customer cancel clears the session's travel id and the origin marker, and shows
        // passengerCancelTravel.
        server.cancelTravel(id);
        assertTrue(waitFor(() -> !tripShown()));
        assertNull(App.getInstance().getSession().getTravelId());
        assertNull(main.originMarker);
        assertEquals(main.getString(R.string.passengerCancelTravel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTripFinishedByThePassengerSideOpensTheRatingWhichReachesTheServerWithItsStars() {
        String id = accept();
        JsonObject body = new JsonObject();
        body.addProperty("travel_id", id);
        server.control("finished", body);
        assertTrue(waitFor(() -> app.controllers().contains("CommentController")));
        // Takes the preset at index 3. Its id, c4, is expected in rate_text_ids.
        String preset = server.state.comments.get(3).getAsJsonObject().getAsJsonObject("mtext").get("fa").getAsString();
        assertTrue(waitFor(() -> app.view("comment_layout_ratingbar_btn").isShown()));
        ((RatingBar) app.view("comment_layout_ratingbar_btn")).setRating(4);
        // After the rating is set in code, idle() lets the app react before the test looks for the
        // preset text.
        app.idle();
        assertTrue(waitFor(() -> showsText(preset)));
        app.clickText(preset);
        app.click("comment_layout_send_comment_btn");
        assertTrue(waitFor(() -> !server.state.ratings.isEmpty()));
        JsonObject rating = server.state.ratings.get(0);
        assertEquals(id, rating.get("travel_id").getAsString());
        assertEquals(4, rating.get("rate").getAsInt());
        assertTrue(rating.toString(), rating.get("rate_text_ids").getAsString().contains("c4"));
        assertTrue(waitFor(() -> !app.controllers().contains("CommentController")));
    }

    @Test
    public void callingThePassengerDialsTheNumberWithAPlusBeforeThe98() {
        accept();
        app.click("trip_call_btn");
        // The stored number 989121111111 is dialed as tel:+989121111111.
        app.view("callBtn").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+989121111111", dial.getData().toString());
    }

    @Test
    public void aDeliverysReceiverIsShownByTheInfoControlAndCalledByTheCallControl() {
        JsonObject receiver = new JsonObject();
        receiver.addProperty("full_name", "نادر کریمی");
        receiver.addProperty("phone_number", "989359999999");
        receiver.addProperty("address", "خیابان ولیعصر، پلاک ۱۲");
        receiver.addProperty("info", "زنگ دوم");
        receiver.addProperty("afterpay", true);
        JsonObject travel = new JsonObject();
        travel.addProperty("service_type", "delivery");
        travel.add("reciver", receiver);
        accept(travel);
        // First dismisses the dialog that shows after accepting this delivery.
        app.clickText(main.getString(R.string.ok));
        app.click("trip_info_btn");
        // afterpay true is expected to show payByReceiver beside the receiver's name.
        assertTrue(app.texts().toString(), showsText(main.getString(R.string.name) + " نادر کریمی"));
        assertTrue(showsText(main.getString(R.string.payByReceiver)));
        app.click("rd_ok_btn");
        app.click("trip_call_btn");
        assertTrue(showsText(main.getString(R.string.reciever2)));
        // In this dialog, the qtd_cancel view dials the receiver's number, again with a + added.
        app.view("qtd_cancel").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:+989359999999", dial.getData().toString());
    }

    @Test
    public void withSecureCallOnCallingThePassengerAsksTheServerForTheCall() {
        // With secure_call on, calling sends the travel id and the number without + to the server,
        // then shows waitingForCall.
        server.state.appOptions.addProperty("secure_call", true);
        String id = accept();
        app.click("trip_call_btn");
        assertTrue(waitFor(() -> !server.state.secureCalls.isEmpty()));
        assertEquals(id, server.state.secureCalls.get(0).get("travel_id").getAsString());
        assertEquals("989121111111", server.state.secureCalls.get(0).get("phone_number").getAsString());
        assertTrue(waitFor(() -> main.getString(R.string.waitingForCall).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theRouteControlOpensTheNavigationAppsAndARowStartsTheNavigationToTheOrigin() {
        accept();
        app.click("trip_route_btn");
        app.view("dialog_nav_google_map").performClick();
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The origin 35.6997,51.3380 appears as 51.338 because the double drops its trailing zero.
        assertEquals("google.navigation:q=35.6997,51.338", navigation.getData().toString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }
}
