/*
 * Tests the drawer's list pages against the server's state: travel history and transactions with
 * paging on a bottom pull, and income sums for today, week and month. It also tests the messages
 * inbox with its seen marker, paging, pull-to-refresh, empty states and retry after a connection
 * error. finishTravel seeds finished travels through server.control, and each also shows up as a
 * row on the transactions page. open goes through the main menu to a page, and downThenRetry takes
 * one page through server down, error row and retry. Pages hold ten rows, and the counts show the
 * starting state holds one travel, one transaction and three messages.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

/** Drawer pages: travel history, transactions, income, messages. */
public class DrawerListPagesTest extends DriverApp {
    /**
     * The L suffix makes the product a long, so multiples such as 20 * DAY = 1,728,000,000 ms are
     * computed in long arithmetic.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** A customer's travel that the driver took and the passenger side finished (10% commission). */
    private JsonObject finishTravel(String id, int cost, String source) {
        JsonObject travel = new JsonObject();
        travel.addProperty("_id", id);
        travel.addProperty("cost", cost);
        travel.addProperty("source_place", source);
        travel.addProperty("destination_place", "میدان تجریش");
        server.control("travel", travel);
        JsonObject taken = new JsonObject();
        taken.addProperty("travel_id", id);
        taken.addProperty("taxi_id", server.state.driver._id);
        // An "options" call with travel_id and taxi_id gives the travel to the driver, then
        // "finished" ends it; the order matters.
        server.control("options", taken);
        server.control("finished", taken);
        // Returns the live server object, so callers can change fields such as finished_at after
        // seeding.
        return server.state.travel(id);
    }

    private void open(MainActivity main, int item) {
        app.click("main_page_menu_btn");
        app.clickText(main.getString(item));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
    }

    private RecyclerView list(int id) {
        return current().findViewById(id);
    }

    /** The messages page builds its list in code (TravelListView): the RecyclerView in its frame. */
    private RecyclerView messageList() {
        return recyclerIn(current().findViewById(R.id.am_container_frame));
    }

    /** Drags the list's content up past its end, as a finger does for the bottom pull. */
    private void pullUp(int layoutId) {
        // Drags from 90% to 10% of the layout's height, which is the upward finger motion of a
        // bottom pull.
        drag(current().findViewById(layoutId), 0.9f, 0.1f);
        app.idle();
    }

    @Test
    public void historyListsTheDriversTravelsPagesOnTheBottomPullAndARowOpensItsDetails() {
        // Nine travels plus the one already in the state make ten; the ninth gets a distinct
        // origin for the detail check, and its id t9009 is shown as code 9009.
        for (int i = 1; i <= 9; i++) {
            finishTravel("t900" + i, 50000, i == 9 ? "میدان ونک" : "مبدا " + i);
        }
        MainActivity main = logIn();
        open(main, R.string.item_travel_list);
        assertTrue(waitFor(() -> shows("tlr_travel_code_txt: 9009")));
        assertTrue(shows("tlr_source_txt: میدان ونک"));
        RecyclerView recycler = list(R.id.tl_listView);
        assertEquals(10, recycler.getAdapter().getItemCount());

        // Scrolls to the last row so the bottom pull starts from the end of the list.
        recycler.scrollToPosition(9);
        app.idle();
        pullUp(R.id.tl_swipe_bottom);
        // The second page brings the one remaining travel: 10 + 1 = 11.
        assertTrue(waitFor(() -> list(R.id.tl_listView).getAdapter().getItemCount() == 11));
        list(R.id.tl_listView).scrollBy(0, 100000);
        assertTrue(waitFor(() -> shows("tlr_travel_code_txt: 301")));

        list(R.id.tl_listView).scrollToPosition(0);
        app.idle();
        // Row 0 is the newest travel, t9009, whose details are checked below.
        list(R.id.tl_listView).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(() -> ((DrawerActivity) current()).getSupportFragmentManager()
                .findFragmentByTag("travel_info_fragment") != null && shows("travel_info_code: 9009")));
        assertTrue(shows("travel_info_source_txt: میدان ونک"));
        // A cost of 50000 is shown with grouping as "50,000".
        assertTrue(shows("travel_info_cost: " + main.getString(R.string.cst_by_unit, "50,000")));
    }

    @Test
    public void transactionsListTheLedgerAndTheBottomPullLoadsTheNextPage() {
        // Ids t9011 to t9021, eleven travels; with the one existing transaction that makes twelve
        // rows, ten on the first page and two on the second.
        for (int i = 1; i <= 11; i++) {
            finishTravel("t90" + (10 + i), 20000, "مبدا " + i);
        }
        MainActivity main = logIn();
        open(main, R.string.item_transaction_list);
        RecyclerView recycler = list(R.id.transactiont_recycler);
        assertTrue(waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 10));
        assertTrue(shows("row_transaction_description: کمیسیون سفر 9021"));
        // 10% commission on 20000 is 2,000.
        assertTrue(shows("row_transaction_wallet_description: " + main.getString(R.string.cst_by_unit, "2,000")));

        recycler.scrollToPosition(9);
        app.idle();
        pullUp(R.id.ft_swipe_bottom_transaction);
        assertTrue(waitFor(() -> list(R.id.transactiont_recycler).getAdapter().getItemCount() == 12));
        list(R.id.transactiont_recycler).scrollBy(0, 100000);
        assertTrue(waitFor(() -> shows("row_transaction_description: کمیسیون سفر 301")));
    }

    @Test
    public void incomeShowsTheServersSumsForTodayWeekAndMonth() {
        finishTravel("t9101", 50000, "مبدا");
        // finished_at is moved back 3 days for the second travel and 20 days for the third, so one
        // counts for the week and month and the other only for the month.
        finishTravel("t9102", 30000, "مبدا").addProperty("finished_at", System.currentTimeMillis() - 3 * DAY);
        finishTravel("t9103", 100000, "مبدا").addProperty("finished_at", System.currentTimeMillis() - 20 * DAY);
        MainActivity main = logIn();
        open(main, R.string.item_money);
        assertTrue(waitFor(() -> shows("timeShort: " + main.getString(R.string.month))));
        String rows = String.join("\n", app.texts());
        String today = "timeShort: " + main.getString(R.string.today) + "\n";
        // Today: one travel, 90% of 50000 = 45,000. Week: (50000 + 30000) × 0.9 = 72,000. Month:
        // (80000 + 100000) × 0.9 = 162,000.
        assertTrue(rows, rows.contains(today + "timeDescription: 1 سفر"));
        assertTrue(rows, rows.contains("income: " + main.getString(R.string.cst_by_unit, "45,000")));
        assertTrue(rows, rows.contains("income: " + main.getString(R.string.cst_by_unit, "72,000")));
        assertTrue(rows, rows.contains("income: " + main.getString(R.string.cst_by_unit, "162,000")));
        // The rows must come in the order today, week, month.
        assertTrue(rows.indexOf("45,000") < rows.indexOf("72,000") && rows.indexOf("72,000") < rows.indexOf("162,000"));
    }

    @Test
    public void messagesListTheInboxClearTheBadgeAndRecordTheLastSeenId() {
        MainActivity main = logIn();
        // Set after login and before the page opens, so opening the page must be what clears the
        // flag.
        App.hasUnseenMessages = true; // unseen messages: the menu's red badge, as the app starts
        open(main, R.string.messages);
        assertTrue(waitFor(() -> shows("notifi_lst_row_title: ساعات اوج سفر")));
        assertTrue(shows("notifi_lst_row_title: خوش آمدید"));
        assertTrue(shows("notifi_lst_row_date_time: 1403/05/10"));
        // The inbox reports its newest id, m3, as the last seen message.
        assertTrue(waitFor(() -> "m3".equals(server.state.driver.last_seen_message)));
        assertFalse(App.hasUnseenMessages);
    }

    /** Eleven more messages, fourteen in all: a full first page and four on the second. */
    private void addMessages() {
        // Ids m01 to m011 sort after the existing messages, so they fill the rest of page one and
        // all of page two.
        for (int i = 1; i <= 11; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("_id", "m0" + i);
            message.addProperty("title", "پیام قدیمی " + i);
            message.addProperty("text", "متن " + i);
            message.addProperty("date", "1403/04/" + (10 + i));
            server.state.messages.add(message);
        }
    }

    @Test
    public void theInboxLoadsItsNextPageAtTheEndAndOnlyTheFirstPageMarksSeen() {
        addMessages();
        MainActivity main = logIn();
        open(main, R.string.messages);
        RecyclerView recycler = messageList();
        assertTrue(waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 10));

        // While offline, reaching the end must not load anything; after 500 ms the count is still
        // 10.
        setOnline(false);
        recycler.scrollToPosition(9);
        app.pass(500);
        assertEquals(10, recycler.getAdapter().getItemCount());
        setOnline(true);
        // Back online, a small scroll repeats the end check and loads the four remaining messages:
        // 10 + 4 = 14.
        recycler.scrollBy(0, -20);
        assertTrue(waitFor(() -> messageList().getAdapter().getItemCount() == 14));
        messageList().scrollBy(0, 100000);
        assertTrue(waitFor(() -> shows("notifi_lst_row_title: پیام قدیمی 11")));
        assertEquals("m3", server.state.driver.last_seen_message);
        // Exactly one "/taxi/last/message" request proves that loading the second page did not
        // mark messages as seen again.
        assertEquals(1, server.state.requests.stream().filter("/taxi/last/message"::equals).count());
    }

    @Test
    public void aPullReloadsTheInboxAndOfflineShowsTheRetryRowThatReloadsIt() {
        addMessages();
        MainActivity main = logIn();
        open(main, R.string.messages);
        assertTrue(waitFor(() -> messageList() != null && messageList().getAdapter().getItemCount() == 10));
        // Holding the server state's lock delays the pull's answer until the scroll is done, and
        // the list must still end on the first page with its top message.
        synchronized (server.state) { // the server answers the pull only after the driver scrolled
            pullDown((View) messageList().getParent());
            messageList().scrollBy(0, 2000);
        }
        assertTrue(waitFor(() -> messageList().getAdapter().getItemCount() == 10 && shows("notifi_lst_row_title: ساعات اوج سفر")));

        setOnline(false);
        pullDown((View) messageList().getParent());
        // An offline pull replaces the whole list with one retry row carrying the no-connection
        // text.
        assertTrue(waitFor(() -> shows("retry_message: " + main.getString(R.string.err_internet_no_connection))));
        assertEquals(1, messageList().getAdapter().getItemCount());
        setOnline(true);
        app.click("connect_btn");
        assertTrue(waitFor(() -> shows("notifi_lst_row_title: ساعات اوج سفر") && messageList().getAdapter().getItemCount() == 10));
    }

    @Test
    public void emptyPagesSaySo() {
        // Empties all three sources; messages get a fresh empty array instead of being cleared.
        server.state.travels.clear();
        server.state.transactions.clear();
        server.state.messages = new JsonArray();
        MainActivity main = logIn();
        open(main, R.string.item_travel_list);
        assertTrue(waitFor(() -> shows("travels_empty: " + main.getString(R.string.travels_empty_msg))));
        app.back();
        open(main, R.string.item_transaction_list);
        assertTrue(waitFor(() -> shows("transactions_empty: " + main.getString(R.string.transactions_empty_msg))));
        app.back();
        open(main, R.string.messages);
        assertTrue(waitFor(() -> shows("-: " + main.getString(R.string.noMessage))));
    }

    /** Opens the page with the server down, checks its error row, then retries with the server back. */
    private void downThenRetry(MainActivity main, int item, BooleanSupplier error, String retryId, String loaded) {
        // The server is stopped before the page opens, so the page's first load fails.
        server.stop();
        open(main, item);
        assertTrue(waitFor(error));
        server.start();
        app.click(retryId);
        assertTrue(waitFor(() -> shows(loaded)));
        // Back returns to the main screen, ready for the next page's round.
        app.back();
    }

    @Test
    public void withTheServerDownEachPageShowsItsConnectionErrorRowAndItsRetryLoadsItOnceBack() {
        MainActivity main = logIn();
        // The travel and transaction pages show a full network layout, while income and messages
        // show a retry row with the defaultErr text.
        BooleanSupplier networkLayout = () -> current().findViewById(R.id.relative_network).isShown();
        BooleanSupplier retryRow = () -> shows("retry_message: " + main.getString(R.string.defaultErr));
        // finally restarts the server if an assertion fails partway through the rounds.
        try {
            downThenRetry(main, R.string.item_travel_list, networkLayout, "relative_network", "tlr_travel_code_txt: 301");
            downThenRetry(main, R.string.item_transaction_list, networkLayout, "relative_network",
                    "row_transaction_description: کمیسیون سفر 301");
            downThenRetry(main, R.string.item_money, retryRow, "connect_btn", "timeShort: " + main.getString(R.string.month));
            downThenRetry(main, R.string.messages, retryRow, "connect_btn", "notifi_lst_row_title: خوش آمدید");
        } finally {
            server.start();
        }
    }
}
