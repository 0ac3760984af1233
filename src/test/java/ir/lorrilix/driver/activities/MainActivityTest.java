/*
 * Covers the main screen after login: the driver's name, credit and subscription gate, and status
 * reloads that fail or return partial data. It also covers going online and offline, blocked
 * drivers, app options with an update dialog, the side drawer and logout. For the failure cases,
 * answerAll stops the test server and binds a plain HttpServer on the same port that returns one
 * fixed status and body for every path. restartServer runs after each test, stops that server and
 * starts the test server again, so the next test gets its usual responses.
 */
package ir.lorrilix.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.services.TravelNotificationService;
import ir.lorrilix.taxi100.driver.R;

public class MainActivityTest extends DriverApp {

    /**
     * Non-null only after answerAll ran; restartServer uses this to decide whether it has to swap
     * servers back.
     */
    private HttpServer other;

    /**
     * Throws a NullPointerException if the current activity has no view with this id; callers pass
     * ids on the main screen.
     */
    private boolean shown(int id) {
        return current().findViewById(id).isShown();
    }

    /** The stand-in stops and something else on its port (a proxy, say) answers every request so. */
    private void answerAll(int status, String body) throws Exception {
        // The test server must stop first to free the port; an earlier replacement is stopped too,
        // so a second call can bind the same port again.
        server.stop();
        if (other != null) other.stop(0);
        // A backlog of 0 leaves the queue length to the system default.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port()), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length is the UTF-8 byte count, not the string length, so a body with
            // non-ASCII characters is sent whole.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
    }

    @After
    public void restartServer() {
        // Only tests that called answerAll stopped the test server; all other tests are left
        // untouched.
        if (other != null) {
            other.stop(0);
            server.start();
        }
    }

    @Test
    public void theMainScreenShowsTheDriverAndTheSubscriptionGate() {
        MainActivity main = logIn();
        assertTrue(waitFor(() -> current().findViewById(R.id.buy_subscription_btn).isShown()));
        assertEquals(server.state.driver.name, text(R.id.nameTextView));
        // Credit goes through the cst_by_unit format with "0", which matches a driver with no
        // credit.
        assertEquals(main.getString(R.string.cst_by_unit, "0"), text(R.id.creditValue));
        assertEquals(0, App.getInstance().getSession().getOnline());
    }

    @Test
    public void aFailedStatusReloadShowsTryAgainReadyForAnotherTry() throws Exception {
        logIn();
        assertTrue(waitFor(() -> shown(R.id.buy_subscription_btn)));
        // A 502 HTML page makes the reload fail: the no-subscription row with its retry appears
        // and the loading indicator is gone.
        answerAll(502, "<html><body>502 Bad Gateway</body></html>");
        app.click("main_page_update_btn");
        assertTrue(waitFor(() -> shown(R.id.no_aboneman_row)));
        assertFalse(shown(R.id.map_overlay_fragment_income_loading));
        // a status the app can't read: a list where the driver's status should be
        answerAll(200, "{\"result\":true,\"error\":{\"code\":0},\"data\":[]}");
        app.click("try_again_btn");
        // Waiting for the button to be enabled again shows that the failed retry re-armed it for
        // another try.
        assertTrue(waitFor(() -> current().findViewById(R.id.try_again_btn).isEnabled()));
        assertTrue(shown(R.id.no_aboneman_row));
    }

    @Test
    public void aStatusWithoutTaxiDataStillShowsTheCounts() throws Exception {
        logIn();
        assertTrue(waitFor(() -> shown(R.id.buy_subscription_btn)));
        // The status data has counts but no taxi object; the waiting count 9 must still reach
        // active_travels_number and the scheduled count 7 must reach scheduled_travels_number.
        answerAll(200, "{\"result\":true,\"error\":{\"code\":0},\"data\":{\"scheduled_travels_count\":7,"
                + "\"waiting_travels_count\":9,\"support_data\":{\"driver_support\":\"02100000000\"}}}");
        app.click("main_page_update_btn");
        assertTrue(waitFor(() -> "9".equals(text(R.id.active_travels_number))));
        assertEquals("7", text(R.id.scheduled_travels_number));
        assertFalse(shown(R.id.map_overlay_fragment_income_loading));
    }

    @Test
    public void withAPaidSubscriptionTheSwitchTakesTheDriverOnlineAndOffline() {
        // goOnline pays and switches the driver on; the switch click then takes them offline, and
        // the background location service must stop.
        goOnline();
        assertEquals(1, App.getInstance().getSession().getOnline());
        app.click("status_switcher_btn");
        assertTrue(waitFor(() -> server.state.driver.is_online == 0));
        assertTrue(waitFor(() -> app.service(BackgroundLocationService.class) == null));
    }

    @Test
    public void aBlockedDriverGetsTheBlockDialogAndStaysOffline() {
        // The subscription is paid first, so the block is the only thing that can keep the driver
        // offline.
        paySubscription();
        server.state.driver.is_block = true;
        server.state.driver.block_description = "حساب شما تا بررسی مدارک مسدود است";
        logIn();
        // The block dialog's message appears among the screen texts under the "-" prefix.
        assertTrue(waitFor(() -> app.texts().contains("-: " + server.state.driver.block_description)));
        app.click("status_switcher_btn");
        app.settle();
        // settle gives any request from the switch time to reach the server before is_online is
        // read.
        assertEquals(0, server.state.driver.is_online);
    }

    @Test
    public void aBlockThatArrivesWhileAPageCoversTheMainScreenShowsWhenTheDriverComesBack() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_travel_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
        server.state.driver.is_block = true;
        server.state.driver.block_description = "حساب شما تا بررسی مدارک مسدود است";
        // The service start carries an updateCredit payload while the drawer activity covers the
        // main screen; the block must surface once back returns to main.
        main.startService(new Intent(main, TravelNotificationService.class)
                .putExtra("json_payload", "{\"additionalData\":{\"updateCredit\":true}}"));
        app.settle();
        app.back();
        assertTrue(waitFor(() -> current() == main && app.texts().contains("-: " + server.state.driver.block_description)));
    }

    @Test
    public void theAppOptionsSetTheFlagsAndAnUpdateShowsItsDialog() {
        // A checkupdate result of normal_update with a url leads to the update dialog;
        // taxi_heat_map set to false must hide the heat map container.
        JsonObject update = server.state.appOptions.getAsJsonObject("checkupdate");
        update.addProperty("result", "normal_update");
        update.addProperty("url", server.baseUrl() + "/app.apk");
        server.state.appOptions.getAsJsonObject("appoption").addProperty("taxi_heat_map", false);
        MainActivity main = logIn();
        assertTrue(waitFor(() -> app.texts().contains("-: " + main.getString(R.string.update_dialog_msg))));
        assertEquals("mapbox", App.mapProvider);
        assertFalse(current().findViewById(R.id.heatMapContainer).isShown());
    }

    @Test
    public void theDrawerShowsTheDriversRatingAndAnItemOpensItsPage() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        // The rating is compared as a float string, so a rate of 4 is expected as "4.0".
        assertTrue(waitFor(() -> String.valueOf((float) server.state.driver.rate).equals(text(R.id.driverRating))));
        app.clickText(main.getString(R.string.item_travel_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
        // The drawer activity receives the page's tag in the "replaced_fragment" extra and adds
        // the fragment under that same tag.
        assertEquals("travel_list_item", current().getIntent().getStringExtra("replaced_fragment"));
        assertEquals(View.VISIBLE, ((DrawerActivity) current()).getSupportFragmentManager()
                .findFragmentByTag("travel_list_item").getView().getVisibility());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_exit_txt));
        app.clickText(main.getString(R.string.yes));
        assertTrue(waitFor(() -> current() instanceof LoginActivity));
        // Logout must both call the server and clear the stored driver id.
        assertTrue(server.state.requests.contains("/taxi/logout"));
        assertNull(App.getInstance().getSession().getDriverId());
    }
}
