package ir.lorrilix.driver.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.lorrilix.driver.DriverApp;

public class BackgroundLocationServiceTest extends DriverApp {

    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void aFixWhileOnlineReachesTheServerAsTheDriversPosition() {
        goOnline();
        app.pass(500);
        fix(35.7, 51.4);
        assertTrue(waitFor(() -> server.state.driver.lat == 35.7));
        assertEquals(51.4, server.state.driver.lng, 0);
    }
}
