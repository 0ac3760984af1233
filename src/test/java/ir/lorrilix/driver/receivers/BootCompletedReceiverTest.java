/*
 * Checks that the location tracking service comes back after it is stopped and after a device
 * boot, but only for a driver who has gone online. boot() broadcasts ACTION_BOOT_COMPLETED, and
 * systemStopsTheService() stops the service and asserts it is gone. The test alternates these with
 * status switches and checks app.service each time.
 */
package ir.lorrilix.driver.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.DriverApp;
import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

public class BootCompletedReceiverTest extends DriverApp {

    private final Application context = RuntimeEnvironment.getApplication();

    private void boot() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Two idle passes let work queued during the first pass run before the test looks for the
        // service.
        app.idle();
        app.idle();
    }

    /** The system stops the tracking service (the host runs onDestroy). */
    private void systemStopsTheService() {
        context.stopService(new Intent(context, BackgroundLocationService.class));
        app.idle();
        assertNull(app.service(BackgroundLocationService.class));
    }

    @Test
    public void theTrackingServiceComesBackAfterAStopOrABootForAnOnlineDriverOnly() {
        paySubscription();
        MainActivity main = logIn();
        assertTrue(waitFor(() -> main.findViewById(R.id.status_switcher_btn).isShown()));
        // The driver is logged in but still offline, so a boot must start nothing.
        boot();
        assertNull(app.service(BackgroundLocationService.class));

        // Going online is what starts the service. Every later restart depends on this state.
        app.click("status_switcher_btn");
        assertTrue(waitFor(() -> app.service(BackgroundLocationService.class) != null));
        // RestartServiceReceiver: the stopped service asks to be started again (IWillStartAuto).
        systemStopsTheService();
        app.idle();
        assertNotNull(app.service(BackgroundLocationService.class));

        // The device goes down: the restart asked for is lost with it; the boot starts the service.
        systemStopsTheService();
        // The restart is checked and taken off Robolectric's started-service queue. The service
        // found after boot() therefore comes from the boot.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BackgroundLocationService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
        boot();
        assertNotNull(app.service(BackgroundLocationService.class));
    }
}
