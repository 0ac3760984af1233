/*
 * Exercises the change-password form reached from the drawer's edit-info page. A successful change
 * is stored by the server and works for the next login; short or mismatched input is refused on
 * the device; a server refusal shows an error. openChangePass logs in and walks to the form, and
 * submit types both fields and confirms.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.LoginActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class ChangePassFragmentTest extends DriverApp {

    private void openChangePass() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_edit_info));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.ab_edit_profile_btn).isShown()));
        app.click("ab_edit_profile_btn");
        assertTrue(waitFor(() -> current().findViewById(R.id.change_pass_confirm_btn) != null
                && current().findViewById(R.id.change_pass_confirm_btn).isShown()));
    }

    private void submit(String password, String repeat) {
        app.type("change_pass_pass_input", password);
        app.type("change_pass_repeat_pass_input", repeat);
        app.click("change_pass_confirm_btn");
    }

    @Test
    public void aChangedPasswordLogsIn() {
        openChangePass();
        // The test waits first for the server's stored password, then for the success toast.
        submit("new-pass", "new-pass");
        assertTrue(waitFor(() -> "new-pass".equals(server.state.driver.password)));
        assertTrue(waitFor(() -> current().getString(R.string.changeSuccessfully).equals(ShadowToast.getTextOfLatestToast())));

        // Two backs leave the form and the edit page and return to the main screen for logout.
        app.back();
        app.back();
        MainActivity main = (MainActivity) current();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_exit_txt));
        app.clickText(main.getString(R.string.yes));
        assertTrue(waitFor(() -> current() instanceof LoginActivity));
        // Logging in with the new password proves the server really replaced the old one.
        typeLogin(PHONE, "new-pass");
        assertTrue(waitFor(() -> current() instanceof MainActivity));
    }

    @Test
    public void aShortOrUnmatchedPasswordIsRefusedOnScreen() {
        openChangePass();
        // "abcd" has four characters and fails the length check before the match is compared.
        submit("abcd", "abcd");
        assertEquals(current().getString(R.string.minPass), ShadowToast.getTextOfLatestToast());
        submit("abcde", "abcdf");
        assertEquals(current().getString(R.string.invalidRepeatingPass), ShadowToast.getTextOfLatestToast());
        // reset clears the recorded toast, so the next assertion cannot pass on the previous,
        // identical message.
        ShadowToast.reset();
        // The two fields differ only in letter case, and are still treated as a mismatch.
        submit("new-pass", "NEW-PASS");
        assertEquals(current().getString(R.string.invalidRepeatingPass), ShadowToast.getTextOfLatestToast());
        // settle gives any request time to be sent before the request list is checked.
        app.settle();
        assertFalse(server.state.requests.contains("/taxi/changepassword"));
        assertEquals(PASSWORD, server.state.driver.password);
    }

    @Test
    public void aPasswordTheServerRefusesShowsTheServerError() {
        openChangePass();
        // The repeat differs only by a trailing space; the form still sends it, and the server's
        // refusal shows err_server while the stored password is unchanged.
        submit("new-pass", "new-pass ");
        assertTrue(waitFor(() -> current().getString(R.string.err_server).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.state.requests.contains("/taxi/changepassword"));
        assertEquals(PASSWORD, server.state.driver.password);
    }
}
