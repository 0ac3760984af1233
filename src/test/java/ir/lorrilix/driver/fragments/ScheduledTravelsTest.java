package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

/** J16: scheduled travels. */
public class ScheduledTravelsTest extends DriverApp {

    @Test
    public void exploreStart() {
        MainActivity main = goOnline();
        com.google.gson.JsonObject t = server.state.travel("t201");
        t.addProperty("taxi_id", server.state.driver._id);
        t.addProperty("state", "reserved");
        assertTrue(waitFor(() -> main.findViewById(R.id.scheduled_travels_container).isShown()));
        app.click("scheduled_travels_container");
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
        app.settle();
        app.clickText(main.getString(R.string.accepted));
        app.settle();
        System.out.println("S-TEXTS " + app.texts());
        app.clickText("میدان هفت تیر");
        app.settle();
        System.out.println("S-TEXTS2 " + app.texts());
        app.click("accepted_travel_info_accept_btn");
        app.settle();
        System.out.println("S-STATE " + server.state.travelState("t201") + " " + server.state.travelDriver("t201"));
        System.out.println("S-CUR " + current());
        System.out.println("S-TEXTS3 " + app.texts());
    }

    public void explore() {
        MainActivity main = goOnline();
        assertTrue(waitFor(() -> main.findViewById(R.id.scheduled_travels_container).isShown()));
        app.click("scheduled_travels_container");
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
        app.settle();
        System.out.println("TEXTS " + app.texts());
        System.out.println("FRAGS " + app.fragments());
        app.clickText("میدان هفت تیر");
        app.settle();
        System.out.println("TEXTS2 " + app.texts());
        System.out.println("FRAGS2 " + app.fragments());
        app.click("new_travel_info_accept_btn");
        app.settle();
        System.out.println("TEXTS3 " + app.texts());
        System.out.println("FRAGS3 " + app.fragments());
        System.out.println("STATE " + server.state.travelState("t201") + " " + server.state.travelDriver("t201"));
        app.clickText(main.getString(R.string.accepted));
        app.settle();
        System.out.println("TEXTS4 " + app.texts());
        app.clickText("میدان هفت تیر");
        app.settle();
        System.out.println("TEXTS5 " + app.texts());
        System.out.println("FRAGS5 " + app.fragments());
        app.click("ab_cancel_schedule_travel_btn");
        app.settle();
        System.out.println("TEXTS6 " + app.texts());
        app.clickText(main.getString(R.string.accept));
        app.settle();
        System.out.println("STATE " + server.state.travelState("t201") + " " + server.state.travelDriver("t201"));
        System.out.println("TEXTS7 " + app.texts());
        System.out.println("FRAGS7 " + app.fragments());
    }
}
