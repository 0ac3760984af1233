/*
 * Drives the language page, opened from the main screen's menu, against the test server: a
 * confirmed choice must reach the server and the session and restart the main screen, a failed
 * request must change nothing and keep the page open, and back must leave the page even after the
 * activity is recreated.
 */
package ir.lorrilix.driver.ChangeLanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

public class ChangeLanguageFragmentTest extends DriverApp {

    private void openLanguagePage(MainActivity main) {
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_language));
        // The page counts as open only when the drawer activity shows its confirm button;
        // findViewById is checked for null first because the layout may not be inflated yet.
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.cl_confirm_btn) != null
                && current().findViewById(R.id.cl_confirm_btn).isShown()));
    }

    @Test
    public void pickingALanguageStoresItOnTheServerAndInTheSession() {
        MainActivity main = logIn();
        // Starting the session in English makes the switch to Persian visible in both the session
        // and the server record.
        App.getInstance().getSession().updateLanguage("en_US");
        openLanguagePage(main);
        app.clickText("فارسی");
        app.click("cl_confirm_btn");
        assertTrue(waitFor(() -> "fa".equals(server.state.driver.language)));
        assertTrue(server.state.requests.contains("/taxi/" + server.state.driver._id + "/language"));
        assertEquals("fa_IR", App.getInstance().getSession().getLanguage());
        assertTrue(waitFor(() -> current() instanceof MainActivity && current() != main));
        // the restarted main screen's travel listeners replace the old screen's on the app's socket and bus
        assertEquals(1, App.getInstance().getSocket().listeners("travel_started").size());
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    @Test
    public void aFailedChangeKeepsTheOldLanguage() {
        MainActivity main = logIn();
        App.getInstance().getSession().updateLanguage("en_US");
        openLanguagePage(main);
        DrawerActivity drawer = (DrawerActivity) current();
        // With the server stopped the confirm request fails; the finally restarts it even when the
        // assertion throws, so later tests get a running server.
        server.stop();
        try {
            app.click("cl_confirm_btn");
            assertTrue(waitFor(() -> main.getString(R.string.err_server).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.start();
        }
        assertEquals("en_US", App.getInstance().getSession().getLanguage());
        // Only the session was set to en_US, so the server's own fa_IR staying put shows the
        // failed request reached neither side.
        assertEquals("fa_IR", server.state.driver.language);
        assertSame(drawer, current());
    }

    @Test
    public void backLeavesTheLanguagePage() {
        MainActivity main = logIn();
        openLanguagePage(main);
        app.back();
        assertTrue(waitFor(() -> current() instanceof MainActivity));
    }

    @Test
    public void afterARotationOneBackStillLeavesTheLanguagePage() {
        MainActivity main = logIn();
        openLanguagePage(main);
        // recreate plays a rotation: the confirm button must be shown again without reopening the
        // page, and a single back must still leave it.
        current().recreate();
        app.idle();
        assertTrue(current().findViewById(R.id.cl_confirm_btn).isShown());
        app.back();
        assertTrue(waitFor(() -> current() instanceof MainActivity));
    }
}
