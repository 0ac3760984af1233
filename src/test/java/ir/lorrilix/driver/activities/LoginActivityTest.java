/*
 * Exercises the login screen through the DriverApp harness: launching with location granted, a
 * successful login that fills the session, and a short password refused on the device. It also
 * covers the server's message for a wrong password, skipping login when a session is stored, and
 * the location rationale after a denial. Results are read from App's session, the toasts
 * Robolectric records and the server's list of requested paths.
 */
package ir.lorrilix.driver.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.prefs.UserPreferences;
import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.taxi100.driver.R;

public class LoginActivityTest extends DriverApp {

    @Test
    public void theLauncherShowsTheLoginScreen() {
        // Location is granted first here, while the last test leaves it ungranted so that it can
        // reach the permission request.
        grantLocation();
        assertTrue(app.launch() instanceof LoginActivity);
        assertTrue(app.view("rl_btn_register").isShown());
    }

    @Test
    public void logInStoresTheSessionAndOpensTheMainScreen() {
        logIn();
        UserPreferences session = App.getInstance().getSession();
        assertEquals(1, session.getLoginState());
        assertEquals(server.state.driver._id, session.getDriverId());
        assertEquals(server.state.driver.name, session.getDriverName());
    }

    @Test
    public void aShortPasswordIsRefusedWithoutAsking() {
        grantLocation();
        app.launch();
        // "1234" has four characters and is refused locally; settle lets the toast post before it
        // is read.
        typeLogin(PHONE, "1234");
        app.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.minPass), ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof LoginActivity);
        // No "/taxi/login" among the requests proves the check ran before any network call.
        assertFalse(server.state.requests.contains("/taxi/login"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        grantLocation();
        app.launch();
        typeLogin(PHONE, "wrong-password");
        // The wrong-password toast only comes after the server round trip, so the test waits for
        // it instead of asserting at once.
        assertTrue(waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("شماره موبایل یا رمز عبور اشتباه است", ShadowToast.getTextOfLatestToast());
        assertTrue(app.current() instanceof LoginActivity);
        assertNull(App.getInstance().getSession().getDriverId());
    }

    @Test
    public void aStoredDriverSkipsTheLoginScreen() {
        logIn();
        // Finishing the main screen and idling leaves no activity running, so the next launch
        // starts from the launcher with only the stored session.
        app.current().finish();
        app.idle();
        app.launch();
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void aDeniedLocationShowsTheRationaleAndAsksAgain() {
        // Makes Android report that a rationale should be shown, which is the branch that displays
        // the rationale text after a denial.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        LoginActivity login = (LoginActivity) app.launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Every requested permission is denied, with an array as long as the request, as
        // onRequestPermissionsResult expects.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        app.idle();
        String rationale = login.getString(R.string.permission2);
        // The screen texts are the failure message, so a miss prints what was shown; endsWith
        // allows for the prefix each line carries in app.texts.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(line -> line.endsWith(rationale)));
        app.clickText(login.getString(R.string.ok));
        // A different request object after OK means the dialog asked for the permission again.
        assertNotSame(asked, shadowOf(login).getLastRequestedPermission());
    }
}
