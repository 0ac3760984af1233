/*
 * Exercises the scheduled-travels screen against the test server, whose server.state holds the
 * travels and records each request path. Tests seed or reserve travels, log in, and open the
 * screen from the drawer or the main screen. They read each tab as "id: text" lines gathered from
 * its visible TextViews, while helpers reach a tab's list and swipe view to scroll, pull and page.
 * Some tests hold the server.state monitor or pause the Choreographer so that a pull, a page
 * request and a tap overlap, then check request counts and which detail fragment opened.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

/** Scheduled travels: the new and claimed tabs, claiming, cancelling and starting one. */
public class ScheduledTravelsTest extends DriverApp {

    /**
     * Waits only for the DrawerActivity to be current; tab contents load later, so callers wait on
     * them separately.
     */
    private void openFromDrawer(MainActivity main) {
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_scheduled_travels));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
    }

    /**
     * The tests treat "drv-1" as the logged-in driver, whose reservations appear in the claimed
     * tab, and "drv-2" as another driver.
     */
    private void reserve(String id, String driverId) {
        JsonObject t = server.state.travel(id);
        t.addProperty("taxi_id", driverId);
        t.addProperty("state", "reserved");
    }

    /** The shown "id: text" lines of one tab (ScheduledTravelsFragment: new, AcceptedTravelsFragment: claimed). */
    private List<String> tab(Class<? extends Fragment> type) {
        List<String> lines = new ArrayList<>();
        // Empty while another activity is current, so a waitFor on a tab line simply keeps
        // polling.
        if (!(current() instanceof DrawerActivity)) return lines;
        for (Fragment parent : ((DrawerActivity) current()).getSupportFragmentManager().getFragments()) {
            // Parents that are not added are skipped, so their stale views are never read.
            if (parent instanceof ParentScheduledTravelsFragment && parent.isAdded()) {
                for (Fragment page : parent.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page) && page.getView() != null) collect(page.getView(), lines);
                }
            }
        }
        return lines;
    }

    private static void collect(View view, List<String> lines) {
        // An invisible or gone view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each line is the view's id entry name plus its text, for example "travelCode: 201".
            lines.add(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), lines);
        }
    }

    private boolean newTabShows(String line) {
        return tab(ScheduledTravelsFragment.class).contains(line);
    }

    private boolean claimedTabShows(String line) {
        return tab(AcceptedTravelsFragment.class).contains(line);
    }

    @Test
    public void claimingANewScheduledTravelMovesItToTheClaimedTab() {
        MainActivity main = goOnline();
        // Here the screen is opened from the main screen's container rather than from the drawer.
        assertTrue(waitFor(() -> main.findViewById(R.id.scheduled_travels_container).isShown()));
        app.click("scheduled_travels_container");
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
        assertTrue(newTabShows("new_scheduled_travel_source_txt: شهرک غرب"));
        assertTrue(newTabShows("travelCode: 201"));
        // The claimed tab starts empty because none of the seeded travels has been reserved yet.
        assertTrue(claimedTabShows("travels_empty: " + main.getString(R.string.travels_empty_msg)));

        app.clickText("میدان هفت تیر");
        assertTrue(waitFor(() -> shows("new_travel_info_code: 201")));
        assertTrue(shows("new_travel_info_destination_txt: ترمینال غرب"));
        // The cost is compared through the same string resource with "70,000" as its argument, so
        // only that grouping of the number is fixed here.
        assertTrue(shows("new_travel_info_cost: " + main.getString(R.string.cst_by_unit, "70,000")));
        app.click("new_travel_info_accept_btn");
        // Claiming goes through the server: the travel's state becomes reserved and its driver
        // becomes this driver's _id.
        assertTrue(waitFor(() -> "reserved".equals(server.state.travelState("t201"))));
        assertEquals(server.state.driver._id, server.state.travelDriver("t201"));

        assertTrue(waitFor(() -> claimedTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
        assertFalse(newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر"));
        assertTrue(newTabShows("new_scheduled_travel_source_txt: شهرک غرب"));
        // text1 follows the open-travel count: two seeded open travels minus the claimed one
        // leaves 1.
        assertTrue(shows("text1: 1"));
    }

    @Test
    public void cancellingAClaimedTravelReturnsItToTheNewTab() {
        // Reserved before login, so the first load already lists t201 as claimed.
        reserve("t201", "drv-1");
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> claimedTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
        app.clickText(main.getString(R.string.accepted));
        app.clickText("میدان هفت تیر");
        assertTrue(waitFor(() -> shows("accepted_travel_info_code: 201")));
        assertTrue(shows("accepted_travel_info_source_txt: میدان هفت تیر"));

        app.click("ab_cancel_schedule_travel_btn");
        app.clickText(main.getString(R.string.accept));
        // Cancelling hands the travel back: the server sets it to searching with an empty driver,
        // and both tabs follow.
        assertTrue(waitFor(() -> "searching".equals(server.state.travelState("t201"))));
        assertEquals("", server.state.travelDriver("t201"));
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
        assertTrue(claimedTabShows("travels_empty: " + main.getString(R.string.travels_empty_msg)));
    }

    @Test
    public void startingAClaimedTravelPutsTheTripOnTheMainScreen() {
        reserve("t202", "drv-1");
        MainActivity main = goOnline();
        openFromDrawer(main);
        app.clickText(main.getString(R.string.accepted));
        assertTrue(waitFor(() -> claimedTabShows("new_scheduled_travel_source_txt: شهرک غرب")));
        app.clickText("شهرک غرب");
        assertTrue(waitFor(() -> shows("accepted_travel_info_code: 202")));

        app.click("accepted_travel_info_accept_btn");
        // Starting returns to the same MainActivity instance rather than a new one.
        assertTrue(waitFor(() -> current() == main));
        assertEquals("taxi_confirmed", server.state.travelState("t202"));
        assertEquals(server.state.driver._id, server.state.travelDriver("t202"));
        assertTrue(waitFor(() -> main.findViewById(R.id.trip_panel).isShown()));
        // The session now records t202 as the current travel.
        assertEquals("t202", App.getInstance().getSession().getTravelId());
    }

    @Test
    public void aTravelAnotherDriverReservedMeanwhileShowsTheServersMessage() {
        MainActivity main = goOnline();
        openFromDrawer(main);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: شهرک غرب")));
        app.clickText("شهرک غرب");
        assertTrue(waitFor(() -> shows("new_travel_info_code: 202")));
        // Reserved for another driver after the detail page has shown the travel, so the app still
        // offers the claim and only the server refuses it.
        reserve("t202", "drv-2");

        app.click("new_travel_info_accept_btn");
        assertTrue(waitFor(() -> "این سفر قبلا رزرو شده است".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("drv-2", server.state.travelDriver("t202"));
        assertFalse(claimedTabShows("new_scheduled_travel_source_txt: شهرک غرب"));
    }

    @Test
    public void withNoScheduledTravelsBothTabsShowTheEmptyText() {
        // Both seeded travels are taken by another driver, leaving nothing open and nothing
        // claimed.
        reserve("t201", "drv-2");
        reserve("t202", "drv-2");
        MainActivity main = logIn();
        openFromDrawer(main);
        String empty = "travels_empty: " + main.getString(R.string.travels_empty_msg);
        assertTrue(waitFor(() -> newTabShows(empty) && claimedTabShows(empty)));
    }

    /** n more scheduled travels: open ones ("مبدا رزروی i"), or ones this driver claimed ("رزرو من i"). */
    private void addScheduled(int n, boolean claimed) {
        for (int i = 1; i <= n; i++) {
            // Ids never clash with t201/t202 or between the two kinds: claimed i=1 gives "t7011",
            // and open i=11 gives "t6021".
            String id = (claimed ? "t70" : "t60") + (10 + i);
            JsonObject travel = new JsonObject();
            travel.addProperty("_id", id);
            travel.addProperty("is_scheduled", true);
            travel.addProperty("source_place", (claimed ? "رزرو من " : "مبدا رزروی ") + i);
            travel.addProperty("destination_place", "مقصد " + i);
            server.control("travel", travel);
            if (claimed) reserve(id, "drv-1");
        }
    }

    @Test
    public void theNewTabLoadsTheNextPageWhenScrolledToItsEnd() {
        // 11 added plus the 2 seeded makes 13 open travels: a first page of 10 and a second page
        // of 3.
        addScheduled(11, false);
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
        assertTrue(shows("text1: 13"));
        RecyclerView list = newTabList();
        assertEquals(10, list.getAdapter().getItemCount());
        // Showing the last row of the first page makes the paginator ask for the next page.
        list.scrollToPosition(9);
        assertTrue(waitFor(() -> newTabList().getAdapter().getItemCount() >= 13));
        // "مبدا رزروی 11" is the last row, so the list is scrolled to its end before looking for
        // it.
        newTabList().scrollToPosition(newTabList().getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: مبدا رزروی 11")));
    }

    private RecyclerView newTabList() {
        return tabList(ScheduledTravelsFragment.class);
    }

    private RecyclerView tabList(Class<? extends Fragment> type) {
        return tabView(type, R.id.new_scheduled_travel_listView);
    }

    /** A view of one tab (ScheduledTravelsFragment: new, AcceptedTravelsFragment: claimed). */
    private <T extends View> T tabView(Class<? extends Fragment> type, int id) {
        // Unlike tab, it casts current() without a check and does not require the parent to be
        // added; it returns null when no such tab fragment exists.
        for (Fragment parent : ((DrawerActivity) current()).getSupportFragmentManager().getFragments()) {
            if (parent instanceof ParentScheduledTravelsFragment) {
                for (Fragment page : parent.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) return page.getView().findViewById(id);
                }
            }
        }
        return null;
    }

    /** Scrolls a tab's list to its end, a little up and back, so its paginator looks again; true at count rows. */
    private boolean loadsUpTo(Class<? extends Fragment> type, int count) {
        RecyclerView list = tabList(type);
        // The 20-pixel nudge up and back produces scroll callbacks even when the list already sits
        // at its last row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, -20);
        list.scrollBy(0, 20);
        // Polled by waitFor, so each call repeats the nudge until the adapter holds at least count
        // rows.
        return list.getAdapter().getItemCount() >= count;
    }

    /** A pull on a tab whose answer comes only after the driver scrolled to the end: each page is asked for once. */
    private void pullAndScrollToTheEnd(Class<? extends Fragment> type, String path) {
        // Ten rows means the first page alone has loaded.
        assertTrue(waitFor(() -> tabList(type).getAdapter().getItemCount() == 10));
        // While this block holds server.state's monitor, the pull's answer stays pending, so the
        // scroll to row 9 and its next-page request overlap with the pull.
        synchronized (server.state) {
            pullDown(tabView(type, R.id.new_scheduled_travel_swipe_top));
            tabList(type).scrollToPosition(9);
            app.pass(300);
        }
        assertTrue(waitFor(() -> loadsUpTo(type, 13)));
        // Three requests: the first load, the pull's reload of page one and one second page; a
        // page asked for twice would raise the count.
        assertEquals(3, server.state.requests.stream().filter(("/api/scheduled/request/driver/" + path)::equals).count());
    }

    @Test
    public void aPullWhileThePaginatorAsksForMoreSendsEachPageRequestOnce() {
        addScheduled(11, false);
        // 13 claimed travels for drv-1, so both tabs hold 13 rows, the open one being the 11 added
        // plus the 2 seeded.
        addScheduled(13, true);
        MainActivity main = logIn();
        openFromDrawer(main);
        pullAndScrollToTheEnd(ScheduledTravelsFragment.class, "schedule-requests-list");
        app.clickText(main.getString(R.string.accepted));
        pullAndScrollToTheEnd(AcceptedTravelsFragment.class, "claimed-schedule-requests-list");
    }

    /** The next page fails while the server is down; a pull once it is back reloads the list and paging goes on. */
    private void failTheNextPageThenPull(Class<? extends Fragment> type) {
        RecyclerView list = tabList(type);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
        // Cleared so the wait below sees only a toast raised by the failing page request.
        ShadowToast.reset();
        server.stop();
        try {
            // The next-page request made here fails because the server is stopped; finally
            // restarts it even if no toast comes.
            list.scrollToPosition(9);
            assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        } finally {
            server.start();
        }
        // Back at the top, where the swipe view accepts a pull; the 300 ms let the scroll settle
        // first.
        list.scrollToPosition(0);
        app.pass(300);
        pullDown(tabView(type, R.id.new_scheduled_travel_swipe_top));
        // Reaching all 13 rows shows that paging works again after the pull.
        assertTrue(waitFor(() -> loadsUpTo(type, 13)));
    }

    @Test
    public void aPullAfterAFailedNextPageReloadsTheList() {
        addScheduled(11, false);
        addScheduled(13, true);
        MainActivity main = logIn();
        openFromDrawer(main);
        failTheNextPageThenPull(ScheduledTravelsFragment.class);
        app.clickText(main.getString(R.string.accepted));
        failTheNextPageThenPull(AcceptedTravelsFragment.class);
    }

    /** A pull's answer changes the tab's list; a tap on a row before the list is laid out again does nothing. */
    private void tapWhileTheListChanges(Class<? extends Fragment> type) {
        RecyclerView list = tabList(type);
        synchronized (server.state) {
            // The Choreographer is paused before the lock is released, so the pull's answer can
            // only arrive while no frame lays the list out.
            pullDown(tabView(type, R.id.new_scheduled_travel_swipe_top));
            ShadowChoreographer.setPaused(true); // the next frame, which lays the list out, waits for its time
        }
        // Idles for up to 10 seconds until the adapter has changes that layout has not applied
        // yet.
        for (long end = System.currentTimeMillis() + 10000; !list.hasPendingAdapterUpdates() && System.currentTimeMillis() < end; ) {
            app.idle();
        }
        assertTrue(list.hasPendingAdapterUpdates());
        // The tap lands on a row whose adapter position is stale; the test expects no detail page
        // from it.
        list.getChildAt(0).performClick();
        ShadowChoreographer.setPaused(false);
        // Unpausing and idling lets the pending layout run, so the list shows the new data before
        // the next tab is used.
        app.idle();
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        reserve("t202", "drv-1");
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")
                && claimedTabShows("new_scheduled_travel_source_txt: شهرک غرب")));
        tapWhileTheListChanges(ScheduledTravelsFragment.class);
        app.clickText(main.getString(R.string.accepted));
        tapWhileTheListChanges(AcceptedTravelsFragment.class);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")
                && claimedTabShows("new_scheduled_travel_source_txt: شهرک غرب")));
        // Neither detail fragment was added by the two taps.
        assertTrue(((DrawerActivity) current()).getSupportFragmentManager().findFragmentByTag("new_travel_info_fragment") == null
                && ((DrawerActivity) current()).getSupportFragmentManager().findFragmentByTag("accepted_travel_info_fragment") == null);
    }

    @Test
    public void aTravelWithoutItsReservationPartStillShowsItsRow() {
        // A JSON null under scheduled_travel, set for both an open and a claimed travel; their
        // rows must still render with their codes.
        server.state.travel("t201").add("scheduled_travel", JsonNull.INSTANCE);
        reserve("t202", "drv-1");
        server.state.travel("t202").add("scheduled_travel", JsonNull.INSTANCE);
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")
                && claimedTabShows("new_scheduled_travel_source_txt: شهرک غرب")));
        assertTrue(newTabShows("travelCode: 201"));
        assertTrue(claimedTabShows("travelCode: 202"));
    }

    @Test
    public void aFailedLoadShowsTheRetryRowAndRetryLoadsTheList() {
        MainActivity main = logIn();
        server.stop();
        try {
            openFromDrawer(main);
            // The retry row is recognized by any line starting with the retry_message id, whatever
            // its text.
            assertTrue(waitFor(() -> tab(ScheduledTravelsFragment.class).stream().anyMatch(l -> l.startsWith("retry_message: "))));
        } finally {
            server.start();
        }
        // With the server back, connect_btn reloads the tab.
        app.click("connect_btn");
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
    }

    @Test
    public void theDetailPagesMapButtonShowsTheTravelsRoute() throws Exception {
        // Selects Google as the map in the app options, so the detail page holds a GoogleMap that
        // MapMarkers can read.
        server.state.appOptions.getAsJsonObject("client_map").addProperty("name", "google");
        reserve("t202", "drv-1");
        MainActivity main = logIn();
        openFromDrawer(main);
        assertTrue(waitFor(() -> newTabShows("new_scheduled_travel_source_txt: میدان هفت تیر")));
        app.clickText("میدان هفت تیر");
        assertTrue(waitFor(() -> shows("new_travel_info_code: 201")));
        app.click("ab_show_schedule_map_btn");
        // Two markers for travel 201, compared as "lat,lng" strings in getMarkers order.
        assertEquals(Arrays.asList("35.7156,51.4262", "35.7006,51.3336"), MapMarkers.of(current(), "new_travel_info_fragment"));
        // Two backs leave the map and the detail page, returning to the tabs.
        app.back();
        app.back();

        assertTrue(waitFor(() -> claimedTabShows("new_scheduled_travel_source_txt: شهرک غرب")));
        app.clickText("شهرک غرب");
        assertTrue(waitFor(() -> shows("accepted_travel_info_code: 202")));
        app.click("ab_show_schedule_map_btn");
        assertEquals(Arrays.asList("35.7585,51.372", "35.4161,51.1522"), MapMarkers.of(current(), "accepted_travel_info_fragment"));
    }
}
