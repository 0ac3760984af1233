package ir.lorrilix.driver.application;

import static org.junit.Assert.assertEquals;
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

    private JsonObject travelId(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("travel_id", id);
        return body;
    }

    @Test
    public void aStoredTravelTheServerFinishedIsClearedOnReconnect() {
        String id = server.control("travel", new JsonObject()).getAsJsonObject("data").get("_id").getAsString();
        server.state.travel(id).addProperty("taxi_id", server.state.driver._id);
        server.state.travel(id).addProperty("state", "taxi_confirmed");
        MainActivity main = goOnline();
        assertEquals(id, App.getInstance().getSession().getTravelId());
        // The driver is on another page: the main screen is not showing.
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_travel_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));

        server.stop();
        server.control("finished", travelId(id));
        server.start();
        assertTrue(app.waitFor(() -> App.getInstance().getSession().getTravelId() == null, 30000));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean told = false;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            told |= main.getString(R.string.endOfTravel1).equals(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(told);
    }
}
