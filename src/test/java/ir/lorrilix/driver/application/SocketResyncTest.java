/*
 * Checks that when the app's connection comes back, it resyncs its current travel with the server.
 * A travel finished or canceled on the passenger side while the app was cut off must be cleared
 * from the session and the trip panel. takenTravel creates a travel through server.control and
 * marks it as confirmed by this driver before login, so the login stores its id. whileDisconnected
 * applies the action between stopping and restarting the server. notified scans the notifications
 * Robolectric recorded for a given title.
 */
package ir.lorrilix.driver.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class SocketResyncTest extends DriverApp {

    /** A travel the driver has taken (server state): the login stores its id. */
    private String takenTravel() {
        // A "travel" control call with an empty body creates a travel with default fields; its id
        // comes back under data._id.
        String id = server.control("travel", new JsonObject()).getAsJsonObject("data").get("_id").getAsString();
        server.state.travel(id).addProperty("taxi_id", server.state.driver._id);
        server.state.travel(id).addProperty("state", "taxi_confirmed");
        return id;
    }

    /** The passenger side acts while the app's socket is cut off; then the app reconnects. */
    private void whileDisconnected(String action, String id) {
        JsonObject body = new JsonObject();
        body.addProperty("travel_id", id);
        // The action is applied only while the server is down, so the app can learn of it only
        // after it reconnects.
        server.stop();
        server.control(action, body);
        server.start();
    }

    private boolean notified(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Calling equals on the searched title avoids a NullPointerException for notifications
            // without a title extra.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return true;
        }
        return false;
    }

    @Test
    public void awayFromTheMainScreenATravelTheServerFinishedIsClearedOnReconnectAndFromThePanel() {
        String id = takenTravel();
        MainActivity main = goOnline();
        assertEquals(id, App.getInstance().getSession().getTravelId());
        assertTrue(waitFor(() -> main.findViewById(R.id.trip_panel).isShown()));
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_travel_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));

        whileDisconnected("finished", id);
        // Up to 30 seconds are allowed for the reconnect and resync to clear the stored travel id.
        assertTrue(app.waitFor(() -> App.getInstance().getSession().getTravelId() == null, 30000));
        // Away from the main screen, the end of the travel is announced by a notification with the
        // endOfTravel1 title.
        assertTrue(notified(main.getString(R.string.endOfTravel1)));
        app.back();
        assertTrue(waitFor(() -> current() == main));
        // Back on the main screen, the trip panel stays hidden because the session no longer holds
        // a travel.
        assertFalse(main.findViewById(R.id.trip_panel).isShown());
    }

    @Test
    public void onTheMainScreenTheResyncRestoresTheTripAndClearsItOnceCanceled() {
        String id = takenTravel();
        MainActivity main = goOnline();
        assertTrue(waitFor(() -> main.findViewById(R.id.trip_panel).isShown()));

        whileDisconnected("cancel", id);
        // Here the main screen is in front, so the resync itself must hide the panel.
        assertTrue(app.waitFor(() -> !main.findViewById(R.id.trip_panel).isShown(), 30000));
        assertNull(App.getInstance().getSession().getTravelId());
    }
}
