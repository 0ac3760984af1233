package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

/** J15: the waiting requests page, a request's details and accepting it. */
public class WaitingRequestsTest extends DriverApp {

    private boolean shows(String line) {
        return app.texts().contains(line);
    }

    @Test
    public void explore() {
        MainActivity main = goOnline();
        app.click("active_travels_container");
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
        app.settle();
        System.out.println("TEXTS " + app.texts());
        System.out.println("FRAGS " + app.fragments());
        app.clickText("میدان آزادی");
        app.settle();
        System.out.println("TEXTS2 " + app.texts());
        System.out.println("FRAGS2 " + app.fragments());
        app.click("accept_request_layout_accept_btn");
        app.clickText(main.getString(R.string.accept));
        app.settle();
        System.out.println("STATE " + server.state.travelState("t101") + " " + server.state.travelDriver("t101"));
        System.out.println("CUR " + current());
        System.out.println("TEXTS3 " + app.texts());
    }
}
