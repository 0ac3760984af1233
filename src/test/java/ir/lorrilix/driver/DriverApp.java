/*
 * Base of the app's Robolectric tests, run by AppRunner: each test gets the shared TaxiServer
 * reset before it and the app closed after it, and drives the UI through an AppDriver by view id
 * names. Helpers build on each other: logIn grants location and types the fixed credentials,
 * goOnline adds a paid subscription and flips the status switch, and the rest read screen text,
 * set connectivity and play touch gestures. Waits poll through the driver with a 10 s limit.
 */
package ir.lorrilix.driver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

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
        // One server serves all tests; reset clears what the previous test left, so no test
        // depends on test order.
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
        // Location permissions are granted before launch, so the app starts with location access
        // already allowed.
        grantLocation();
        app.launch();
        typeLogin(PHONE, PASSWORD);
        assertTrue(app.waitFor(() -> app.current() instanceof MainActivity, 10000));
        return (MainActivity) app.current();
    }

    /** The test's own call: the driver has paid for a subscription and has the minimum credit. */
    protected void paySubscription() {
        server.state.driver.subscription_active = true;
        // Setting credit equal to min_taxi_credit meets the minimum exactly.
        server.state.driver.credit = server.state.driver.min_taxi_credit;
    }

    /** Logs in with a paid subscription and takes the driver online with the main screen's switch. */
    protected MainActivity goOnline() {
        paySubscription();
        MainActivity main = logIn();
        // The switch may not be inflated or shown right after login, so both are awaited before
        // the click.
        assertTrue(waitFor(() -> main.findViewById(R.id.status_switcher_btn) != null && main.findViewById(R.id.status_switcher_btn).isShown()));
        app.click("status_switcher_btn");
        // Going online counts as done only when the server records is_online 1 and the location
        // service is running, so callers can send fixes straight away.
        assertTrue(waitFor(() -> server.state.driver.is_online == 1
                && app.service(BackgroundLocationService.class) != null));
        return main;
    }

    /**
     * Returns false rather than failing after 10000 ms, so callers wrap it in assertTrue.
     */
    protected boolean waitFor(java.util.function.BooleanSupplier condition) {
        return app.waitFor(condition, 10000);
    }

    protected Activity current() {
        return app.current();
    }

    /** A shown "id: text" line. */
    protected boolean shows(String line) {
        return app.texts().contains(line);
    }

    /** A shown text, whatever its view's id. */
    protected boolean showsText(String text) {
        // Example: a view with id title showing Hi gives the line "title: Hi", which ends with ":
        // Hi" whatever the id.
        return app.texts().stream().anyMatch(line -> line.endsWith(": " + text));
    }

    /** The text of the current screen's text view with this id. */
    protected String text(int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is not on the screen.
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    /** The first RecyclerView in a view's tree (for lists built in code). */
    protected static RecyclerView recyclerIn(View view) {
        // Depth-first in child index order, so the first RecyclerView in layout order wins; null
        // when the tree has none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = recyclerIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device loses or regains its connection, as the app's and the screen's contexts see it. */
    protected void setOnline(boolean online) {
        NetworkInfo info = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        // current() must be an activity here, or getSystemService on it throws
        // NullPointerException.
        for (Context context : new Context[]{RuntimeEnvironment.getApplication(), current()}) {
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        }
    }

    /** Drags a layout's content from one part of its height to another, as a finger does. */
    protected void drag(View layout, float fromPart, float toPart) {
        // Example: a 1000 px tall layout with fromPart 0.1 and toPart 0.9 gives from 100 and to
        // 900, at the horizontal centre.
        float x = layout.getWidth() / 2f, from = layout.getHeight() * fromPart, to = layout.getHeight() * toPart;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Four moves 20 ms apart step evenly, to 300, 500, 700 and 900 in that example, so the
        // gesture reads as a steady drag rather than a jump.
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Drags a pull-to-refresh layout's content down from its top, as a finger does to refresh. */
    protected void pullDown(View layout) {
        drag(layout, 0.1f, 0.9f);
        // Half a second lets the spinner's animation run before isRefreshing is read.
        app.pass(500);
        // Robolectric runs the spinner's animation but not the end call a drawn frame makes, on
        // which the layout tells its listener to refresh: make that call.
        if (layout instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) layout).isRefreshing()) {
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                if (((ViewGroup) layout).getChildAt(i) instanceof ImageView) {
                    try {
                        // onAnimationEnd is protected on View, so it is looked up on View.class
                        // and made accessible before invoking it on the spinner's ImageView child.
                        Method end = View.class.getDeclaredMethod("onAnimationEnd");
                        end.setAccessible(true);
                        end.invoke(((ViewGroup) layout).getChildAt(i));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            app.idle();
        }
    }
}
