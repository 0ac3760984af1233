/*
 * Tests the push service in two ways. A service started with an updateCredit payload must make the
 * main screen show the server's new credit. Direct receive calls must record one entry each in
 * shown, with the h flag choosing the notification id.
 */
package ir.lorrilix.driver.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

public class TravelNotificationServiceTest extends DriverApp {

    @Test
    public void anUpdateCreditPushRefreshesTheMainScreensCredit() {
        MainActivity main = logIn();
        // Waits until OneSignal's user id matches the driver's player_id, so the push arrives
        // after registration is complete.
        assertTrue(waitFor(() -> OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId().equals(server.state.driver.player_id)));
        // Only the server's credit changes here. The screen can show 7500 only if the app fetches
        // it again after the push.
        server.state.driver.credit = 7500;
        main.startService(new Intent(main, TravelNotificationService.class)
                .putExtra("json_payload", "{\"additionalData\":{\"updateCredit\":true}}"));
        String credit = main.getString(R.string.cst_by_unit, AndroidUtilities.getFormatedText(7500));
        assertTrue(waitFor(() -> credit.equals(((TextView) main.findViewById(R.id.creditValue)).getText().toString())));
    }

    @Test
    public void aPlainPushIsShownAndItsFlagChoosesTheNotification() throws Exception {
        TravelNotificationService service = Robolectric.setupService(TravelNotificationService.class);
        // A payload without h gets a nonzero androidNotificationId. "h":"true" gets 0.
        service.receive(new JSONObject("{}"));
        service.receive(new JSONObject("{\"h\":\"true\"}"));
        assertEquals(2, service.shown.size());
        assertTrue(service.shown.get(0).androidNotificationId != 0);
        assertEquals(Integer.valueOf(0), service.shown.get(1).androidNotificationId);
    }
}
