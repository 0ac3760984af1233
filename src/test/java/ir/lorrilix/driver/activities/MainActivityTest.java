package ir.lorrilix.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

public class MainActivityTest extends DriverApp {

    private String text(int id) {
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    @Test
    public void theMainScreenShowsTheDriverAndTheSubscriptionGate() {
        MainActivity main = logIn();
        assertTrue(waitFor(() -> current().findViewById(R.id.buy_subscription_btn).isShown()));
        assertEquals(server.state.driver.name, text(R.id.nameTextView));
        assertEquals(main.getString(R.string.cst_by_unit, "0"), text(R.id.creditValue));
        assertEquals(0, App.getInstance().getSession().getOnline());
    }

    @Test
    public void withAPaidSubscriptionTheSwitchTakesTheDriverOnlineAndOffline() {
        goOnline();
        assertEquals(1, App.getInstance().getSession().getOnline());
        app.click("status_switcher_btn");
        assertTrue(waitFor(() -> server.state.driver.is_online == 0));
        assertTrue(waitFor(() -> app.service(BackgroundLocationService.class) == null));
    }

    @Test
    public void aBlockedDriverGetsTheBlockDialogAndStaysOffline() {
        paySubscription();
        server.state.driver.is_block = true;
        server.state.driver.block_description = "حساب شما تا بررسی مدارک مسدود است";
        logIn();
        assertTrue(waitFor(() -> app.texts().contains("-: " + server.state.driver.block_description)));
        app.click("status_switcher_btn");
        app.settle();
        assertEquals(0, server.state.driver.is_online);
    }

    @Test
    public void theAppOptionsSetTheFlagsAndAnUpdateShowsItsDialog() {
        JsonObject update = server.state.appOptions.getAsJsonObject("checkupdate");
        update.addProperty("result", "normal_update");
        update.addProperty("url", server.baseUrl() + "/app.apk");
        server.state.appOptions.getAsJsonObject("appoption").addProperty("taxi_heat_map", false);
        MainActivity main = logIn();
        assertTrue(waitFor(() -> app.texts().contains("-: " + main.getString(R.string.update_dialog_msg))));
        assertEquals("mapbox", App.pendingTravelId);
        assertFalse(current().findViewById(R.id.heatMapContainer).isShown());
    }

    @Test
    public void theDrawerShowsTheDriversRatingAndAnItemOpensItsPage() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        assertTrue(waitFor(() -> String.valueOf((float) server.state.driver.rate).equals(text(R.id.driverRating))));
        app.clickText(main.getString(R.string.item_travel_list));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity));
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
        assertTrue(server.state.requests.contains("/taxi/logout"));
        assertNull(App.getInstance().getSession().getDriverId());
    }
}
