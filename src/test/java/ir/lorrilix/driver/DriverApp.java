package ir.lorrilix.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;
import stub.host.AppDriver;
import stub.host.AppRunner;
import stub.server.TaxiServer;

/**
 * The shared test helper: a fresh server stand-in state, the app driven from its launcher.
 */
@RunWith(AppRunner.class)
public abstract class DriverApp {
    protected static final String PHONE = "09120000000";
    protected static final String PASSWORD = "12345";

    protected final AppDriver app = new AppDriver();
    protected TaxiServer server;

    @Before
    public void startServer() {
        server = TaxiServer.shared();
        server.reset();
    }

    /** Closes the app, so nothing the test started reaches the next test. */
    @After
    public void closeApp() {
        app.close();
    }

    protected void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    protected void typeLogin(String phone, String password) {
        app.type("rl_edt_phone_number", phone);
        app.type("rl_edt_shaba", password);
        app.click("rl_btn_register");
    }

    /** Logs in through the login screen and waits for the main screen. */
    protected MainActivity logIn() {
        grantLocation();
        app.launch();
        typeLogin(PHONE, PASSWORD);
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity, 10000));
        return (MainActivity) app.current();
    }

    /** The test's own call: the driver has paid for a subscription and has the minimum credit. */
    protected void paySubscription() {
        server.state.driver.subscription_active = true;
        server.state.driver.credit = server.state.driver.min_taxi_credit;
    }

    /** Logs in with a paid subscription and takes the driver online with the main screen's switch. */
    protected MainActivity goOnline() {
        paySubscription();
        MainActivity main = logIn();
        assertTrue(waitFor(() -> main.findViewById(R.id.status_switcher_btn) != null && main.findViewById(R.id.status_switcher_btn).isShown()));
        app.click("status_switcher_btn");
        assertTrue(waitFor(() -> server.state.driver.is_online == 1
                && app.service(BackgroundLocationService.class) != null));
        return main;
    }

    protected boolean waitFor(java.util.function.BooleanSupplier condition) {
        return app.waitFor(condition, 10000);
    }

    protected Activity current() {
        return app.current();
    }
}
