/*
 * Drives the driver's bank page end to end against the test server. Each test logs in and opens
 * the page from the main menu. It then checks what the page loads from server.state and saves back
 * to it, which toast it shows on bad input, and how it recovers when the server is down at load
 * time.
 */
package ir.lorrilix.driver.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.DrawerActivity;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class MyBankFragmentTest extends DriverApp {
    private static final String SHEBA = "120170000000123456789012";

    /**
     * Logs in anew each time, and passes only once the confirm button is actually shown, so the
     * form is on screen before any typing.
     */
    private void openBankPage() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.clickText(main.getString(R.string.item_edit_info));
        assertTrue(waitFor(() -> current() instanceof DrawerActivity
                && current().findViewById(R.id.my_bank_confirm_btn) != null
                && current().findViewById(R.id.my_bank_confirm_btn).isShown()));
    }

    @Test
    public void theBankPageShowsTheServersAccountAndSavesAValidSheba() {
        // Seeded before login so the page's first load already carries these values.
        server.state.driver.account_name = "علی رضایی";
        server.state.driver.account_bank = "ملت";
        server.state.driver.sheba_number = "110170000000111111111111";
        openBankPage();
        assertTrue(waitFor(() -> text(R.id.my_bank_driver_name).equals("علی رضایی")));
        assertEquals("ملت", text(R.id.my_bank_account_bank_input));
        // Spaces are removed before comparing, so any grouping the field adds to the number does
        // not matter.
        assertEquals("110170000000111111111111", text(R.id.my_bank_shaba_number_input).replace(" ", ""));

        app.type("my_bank_shaba_number_input", SHEBA);
        app.type("my_bank_account_bank_input", "صادرات");
        app.click("my_bank_confirm_btn");
        // Waits on the stored sheba; the bank is checked after it, and the name, never typed, must
        // keep its loaded value.
        assertTrue(waitFor(() -> SHEBA.equals(server.state.driver.sheba_number)));
        assertEquals("صادرات", server.state.driver.account_bank);
        assertEquals("علی رضایی", server.state.driver.account_name);
        assertTrue(waitFor(() -> current().getString(R.string.changeSuccessfully).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void anInvalidShebaOrAnEmptyBankIsRefusedOnScreen() {
        openBankPage();
        // Waiting for the info request first keeps the page's load from landing after, and over,
        // the typed values.
        assertTrue(waitFor(() -> server.state.requests.contains("/taxi/info/new")));
        app.type("my_bank_account_bank_input", "ملت");
        app.type("my_bank_shaba_number_input", "123");
        app.click("my_bank_confirm_btn");
        assertEquals(current().getString(R.string.enterCorrectSheba), ShadowToast.getTextOfLatestToast());

        app.type("my_bank_shaba_number_input", SHEBA);
        // A bank of only a space counts as empty, so even with a valid sheba the page refuses with
        // the bank message.
        app.type("my_bank_account_bank_input", " ");
        app.click("my_bank_confirm_btn");
        assertEquals(current().getString(R.string.enterBank), ShadowToast.getTextOfLatestToast());

        app.settle();
        // settle lets any pending call run first, so the missing update request and the still
        // empty sheba show that nothing was sent.
        assertFalse(server.state.requests.contains("/taxi/v_2/updateaccountinfo"));
        assertEquals("", server.state.driver.sheba_number);
    }

    @Test
    public void withTheServerDownTheBankPageOffersARetryThatLoads() {
        server.state.driver.account_bank = "ملت";
        MainActivity main = logIn();
        // Stopped after login so only the bank page's load fails; finally restarts it even if an
        // assertion throws, leaving the server up for the retry.
        server.stop();
        try {
            app.click("main_page_menu_btn");
            app.clickText(main.getString(R.string.item_edit_info));
            assertTrue(waitFor(() -> current() instanceof DrawerActivity
                    && current().findViewById(R.id.relative_network).isShown()));
            assertTrue(waitFor(() -> main.getString(R.string.defaultErr).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.start();
        }
        app.click("relative_network");
        assertTrue(waitFor(() -> current().findViewById(R.id.my_bank_confirm_btn).isShown()
                && text(R.id.my_bank_account_bank_input).equals("ملت")));
    }
}
