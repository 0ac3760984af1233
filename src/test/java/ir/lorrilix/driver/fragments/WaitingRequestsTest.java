/*
 * Tests the driver's waiting-requests list through the UI. Each test reaches the main screen with
 * logIn or goOnline, then opens the list from the drawer or the active-travels button. It then
 * checks the rows and the details fragment against the travels held in server.state. Between UI
 * steps the tests change that state directly, with takenByAnother, server.control,
 * server.stop/start or setOnline, to force the race, paging, offline, empty and failed-load cases.
 * Loading is asynchronous, so every check of a new screen state goes through waitFor.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

/** The customers' waiting requests, a request's details, and accepting one into a trip. */
public class WaitingRequestsTest extends DriverApp {

    /**
     * Opens the list through the main menu's drawer item. It returns only once DrawerActivity is
     * in front, so callers can look up the list's views right away.
     */
    private void openFromDrawer(MainActivity main) {
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_offline_request_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
    }

    /** Another driver takes the travel on the server. */
    private void takenByAnother(String id) {
        // The tests rely on the server's later answers seeing this change. The failing accept
        // still finds drv-2 as the driver, and a reloaded list no longer contains the travel.
        JsonObject t = server.state.travel(id);
        t.addProperty("taxi_id", "drv-2");
        t.addProperty("state", "taxi_confirmed");
    }

    /**
     * The seeded state holds three waiting travels, and all three rows show here. The cost goes
     * through cst_by_unit with grouping, so 85000 appears as "85,000".
     */
    @Test
    public void aWaitingRequestsDetailsAndAcceptingItPutTheTripOnTheMainScreen() {
        MainActivity main = goOnline();
        app.click("active_travels_container");
        assertTrue(waitFor(() -> current() instanceof DrawerActivity && shows("rlr_origin_txt: میدان آزادی")));
        assertTrue(shows("rlr_destination_txt: میدان تجریش"));
        assertTrue(shows("rlr_cost_txt: " + main.getString(R.string.cst_by_unit, "85,000")));
        assertTrue(shows("rlr_origin_txt: میدان ونک"));
        assertTrue(shows("rlr_origin_txt: فرودگاه مهرآباد"));

        // The wait needs both the offline_request_info fragment and its code text. Without the
        // code check, the later asserts could read a fragment whose views are not yet filled.
        app.clickText("میدان ونک");
        assertTrue(waitFor(() -> ((DrawerActivity) current()).getSupportFragmentManager()
                .findFragmentByTag("offline_request_info") != null && shows("accepted_travel_info_code: 102")));
        assertTrue(shows("accepted_travel_info_source_txt: میدان ونک"));
        assertTrue(shows("accepted_travel_info_destination_txt: بازار تهران"));
        assertTrue(shows("accepted_travel_info_second_destination_txt: میدان انقلاب"));
        assertTrue(shows("accepted_travel_info_cost: " + main.getString(R.string.cst_by_unit, "60,000")));

        // Accepting takes two taps: the button, then the confirmation dialog's accept text.
        // Afterwards the drawer returns to the same MainActivity instance, and the server records
        // taxi_confirmed with this driver.
        app.click("accept_request_layout_accept_btn");
        app.clickText(main.getString(R.string.accept));
        assertTrue(waitFor(() -> current() == main));
        assertEquals("taxi_confirmed", server.state.travelState("t102"));
        assertEquals(server.state.driver._id, server.state.travelDriver("t102"));
        assertTrue(waitFor(() -> main.findViewById(R.id.trip_panel).isShown()));
    }

    /**
     * The travel is taken only after its details are shown. The UI therefore still offers it,
     * while the server refuses the accept.
     */
    @Test
    public void aRequestAnotherDriverTookMeanwhileShowsTheServersMessageAndLeavesTheList() {
        MainActivity main = goOnline();
        openFromDrawer(main);
        assertTrue(waitFor(() -> shows("rlr_origin_txt: میدان آزادی")));
        app.clickText("میدان آزادی");
        assertTrue(waitFor(() -> shows("accepted_travel_info_code: 101")));
        takenByAnother("t101");

        app.click("accept_request_layout_accept_btn");
        app.clickText(main.getString(R.string.accept));
        assertTrue(waitFor(() -> "این سفر دیگر در دسترس نیست".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("drv-2", server.state.travelDriver("t101"));
        // The list reloads without t101 but keeps t102. The driver stays in DrawerActivity, and no
        // trip starts.
        assertTrue(waitFor(() -> !shows("accepted_travel_info_code: 101") && shows("rlr_origin_txt: میدان ونک")));
        assertFalse(shows("rlr_origin_txt: میدان آزادی"));
        assertTrue(current() instanceof DrawerActivity);
        assertFalse(main.findViewById(R.id.trip_panel).isShown());
    }

    /** Nine more waiting requests, twelve in all: a full first page and two on the second. */
    private void addRequests() {
        // Creates ids t501 to t509 with costs of 10000 × i, so i = 9 gives t509 at 90000.
        for (int i = 1; i <= 9; i++) {
            JsonObject travel = new JsonObject();
            travel.addProperty("_id", "t50" + i);
            travel.addProperty("source_place", "مبدا " + i);
            travel.addProperty("destination_place", "مقصد " + i);
            travel.addProperty("cost", 10000 * i);
            server.control("travel", travel);
        }
    }

    /**
     * Paging is checked with ten rows a page. The first load stops at 10 of 12.
     */
    @Test
    public void theListLoadsTheNextPageWhenScrolledToItsEnd() {
        addRequests();
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> shows("rlr_origin_txt: میدان آزادی")));
        RecyclerView recycler = recycler();
        assertTrue(waitFor(() -> recycler.getAdapter().getItemCount() == 10));
        // While offline, reaching the end fails to fetch the next page, and 500 ms later the count
        // is still 10.
        setOnline(false);
        recycler.scrollToPosition(9);
        app.pass(500);
        assertEquals(10, recycler.getAdapter().getItemCount());
        setOnline(true);
        // Back online, a small upward scroll makes the list check its end again. This time the two
        // remaining rows load, giving 12.
        recycler.scrollBy(0, -20);
        assertTrue(waitFor(() -> recycler().getAdapter().getItemCount() == 12));
        recycler().scrollToPosition(11);
        assertTrue(waitFor(() -> shows("rlr_origin_txt: مبدا 9")));
    }

    @Test
    public void aPullReloadsTheFirstPageAndOfflineShowsTheRetryRowThatReloadsIt() {
        addRequests();
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> recycler() != null && recycler().getAdapter().getItemCount() == 10));
        // After the pull, the list is again the first page of 10 with the Azadi row shown. The
        // reload replaced the rows scrolled to; it did not append to them.
        synchronized (server.state) { // the server answers the pull only after the driver scrolled
            pullDown((View) recycler().getParent());
            recycler().scrollBy(0, 2000);
        }
        assertTrue(waitFor(() -> recycler().getAdapter().getItemCount() == 10 && shows("rlr_origin_txt: میدان آزادی")));

        setOnline(false);
        // An offline pull leaves a single retry row carrying the no-connection message. Its
        // connect_btn loads the first page again.
        pullDown((View) recycler().getParent());
        assertTrue(waitFor(() -> shows("retry_message: " + main.getString(R.string.err_internet_no_connection))));
        assertEquals(1, recycler().getAdapter().getItemCount());
        setOnline(true);
        app.click("connect_btn");
        assertTrue(waitFor(() -> shows("rlr_origin_txt: میدان آزادی") && recycler().getAdapter().getItemCount() == 10));
    }

    /** The waiting list's RecyclerView (built in code by TravelListView). */
    private RecyclerView recycler() {
        return recyclerIn(current().findViewById(R.id.am_container_frame));
    }

    @Test
    public void anEmptyListShowsTheEmptyTextAndAFailedLoadRetries() {
        // All three seeded travels are taken, so the list has no rows and shows its empty text.
        for (String id : new String[]{"t101", "t102", "t103"}) takenByAnother(id);
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> showsText(main.getString(R.string.request_list_view_empty_msg))));
        app.back();
        assertTrue(waitFor(() -> current() instanceof MainActivity));

        JsonObject travel = new JsonObject();
        travel.addProperty("source_place", "میدان انقلاب");
        travel.addProperty("cost", 40000);
        server.control("travel", travel);
        server.stop();
        try {
            openFromDrawer(main);
            assertTrue(waitFor(() -> shows("retry_message: " + main.getString(R.string.defaultErr))));
        } finally {
            server.start();
        }
        app.click("connect_btn");
        assertTrue(waitFor(() -> shows("rlr_origin_txt: میدان انقلاب")));
    }

    @Test
    public void theDetailsMapButtonShowsTheRequestsRoute() throws Exception {
        server.state.appOptions.getAsJsonObject("client_map").addProperty("name", "google");
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> shows("rlr_origin_txt: میدان ونک")));
        app.clickText("میدان ونک");
        assertTrue(waitFor(() -> shows("accepted_travel_info_code: 102")));
        // The map button replaces the details with a map of t102. Its markers are the origin, the
        // destination and then the second destination, in that order.
        app.click("accpet_request_layout_btn");
        assertEquals(Arrays.asList("35.7575,51.41", "35.6759,51.4231", "35.7008,51.3912"),
                MapMarkers.of(current(), "offline_request_info"));
        assertFalse(shows("accepted_travel_info_code: 102"));
    }
}
