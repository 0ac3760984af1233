/*
 * Follows payments through the bank: buying a subscription, topping up credit, and paying a
 * contract driver's debt. Each flow ends in an external VIEW intent that the harness records in
 * app.outside; bankLink waits for it, removes it and returns its URL. The test then marks the
 * payment paid on the server, or leaves it unpaid. leaveAndReturn pauses and resumes the screen,
 * after which the app verifies the payment and updates the screen or shows a toast.
 */
package ir.lorrilix.driver.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class PaymentsTest extends DriverApp {

    private String bankLink() {
        assertTrue(waitFor(() -> !app.outside.isEmpty()));
        // Removing the last recorded intent leaves the list ready for the next bank link.
        Intent intent = app.outside.remove(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aSubscriptionBoughtAtTheBankIsVerifiedOnReturnAndLetsTheDriverGoOnline() {
        server.state.driver.credit = server.state.driver.min_taxi_credit;
        MainActivity main = logIn();
        assertTrue(waitFor(() -> main.findViewById(R.id.buy_subscription_btn).isShown()));
        app.click("buy_subscription_btn");
        assertTrue(waitFor(() -> app.texts().contains("plan_name: اشتراک یک ماهه")));
        app.click("spd_confirm_btn");
        assertTrue(bankLink().startsWith(server.baseUrl() + "/bank/pay/"));
        assertFalse(server.state.driver.subscription_active);

        // main.trackingNo holds the number of the pending subscription payment; it is marked paid
        // on the server before the app resumes and verifies it.
        assertTrue(server.markPaid(main.trackingNo));
        app.leaveAndReturn();
        assertTrue(waitFor(() -> !main.findViewById(R.id.buy_subscription_btn).isShown()));
        app.click("status_switcher_btn");
        assertTrue(waitFor(() -> server.state.driver.is_online == 1));
    }

    @Test
    public void aTopUpUnderTheMinimumIsRefusedOnScreen() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.click("increaseCreditBtn");
        app.type("pd_cost_input", "50");
        app.click("pd_ok_btn");
        // minCredit is a format string, so only its text before the first "%" is compared, leaving
        // out the amount that is filled in.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.minCredit).split("%")[0]));
        // Eleven digits, beyond the int limit of 2,147,483,647, is refused with the
        // enterAmountIncreaseCredit message.
        app.type("pd_cost_input", "30000000000");
        app.click("pd_ok_btn");
        assertEquals(main.getString(R.string.enterAmountIncreaseCredit), ShadowToast.getTextOfLatestToast());
        // Neither refused amount reached the server.
        assertFalse(server.state.requests.contains("/taxi/paymentrequest"));
    }

    @Test
    public void anUnpaidTopUpStaysUnpaidOnReturn() {
        MainActivity main = logIn();
        app.click("main_page_menu_btn");
        app.click("increaseCreditBtn");
        app.type("pd_cost_input", "1000");
        app.click("pd_ok_btn");
        assertTrue(bankLink().startsWith(server.baseUrl() + "/bank/pay/"));
        app.leaveAndReturn();
        // Verifying the unpaid payment on return shows a toast, and the credit stays at 0.
        assertTrue(waitFor(() -> "پرداخت انجام نشده است".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.state.driver.credit);
    }

    @Test
    public void aContractDriversDebtOpensTheBankLinkForThatDebt() {
        // With the contract fee type and a debt of 45000, the subscription button leads to paying
        // that debt.
        server.state.driver.fee_type = "contract";
        server.state.driver.debt = 45000;
        MainActivity main = logIn();
        assertTrue(waitFor(() -> main.findViewById(R.id.buy_subscription_btn).isShown()));
        app.click("buy_subscription_btn");
        app.click("confirmBtn");
        bankLink();
        // Only one payment exists at this point, so the first key is the debt's transaction.
        String transaction = server.state.payments.keySet().iterator().next();
        assertEquals(45000, server.state.payments.get(transaction).amount);
        server.markPaid(transaction);
        app.leaveAndReturn();
        assertTrue(waitFor(() -> server.state.requests.contains("/taxi/paymentverification")));
        // Verifying the paid transaction clears the debt to 0.
        assertEquals(0, server.state.driver.debt);
    }
}
