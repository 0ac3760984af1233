/*
 * Base for controllers that need the device location-settings check. It adds isLocationEnabled on
 * top of MvpController's host-activity handling and declares MapCallback, leaving that interface's
 * methods to subclasses. The check reads system settings through the host activity's
 * ContentResolver, so it needs a host activity to be available when it is called.
 */
package app.mvp.base;

import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.map.callback.MapCallback;

public abstract class BaseLocationController <A extends AppCompatActivity> extends MvpController<A> implements MapCallback {

    public BaseLocationController(double latitude, double longitude ){

    }

    public BaseLocationController() {
    }

    /**
     * Needs an attached host activity for its ContentResolver; returns true when any location
     * source is enabled.
     */
    public boolean isLocationEnabled() {
        // Starts at 0 (LOCATION_MODE_OFF), so any path that never assigns it reports disabled. For
        // example, on releases before API 19 a providers string of "passive" matches none of the
        // branches, keeps 0 and returns false.
        int locationMode = 0;
        String locationProviders;

        // From API 19 on, this reads the single LOCATION_MODE setting; older releases parse the
        // allowed-providers list instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getHostActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                // A missing setting leaves locationMode at 0, which equals LOCATION_MODE_OFF, so
                // the result is false.
                e.printStackTrace();
            }

            // Any mode other than off counts, so sensors-only, battery-saving and high-accuracy
            // all return true.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(getHostActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // Worked cases: "gps,network" gives 3 and returns true, while "network" alone gives 2
            // and also returns true.
            if (!TextUtils.isEmpty(locationProviders)) {
                // The providers come as one comma-separated string, matched with contains(); 3
                // means both, 1 GPS only, 2 network only.
                if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
                } else if (locationProviders.contains(LocationManager.GPS_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
                } else if (locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
                }
                // Only the difference from LOCATION_MODE_OFF matters here; which of the three
                // constants was chosen does not change the result.
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            }
            // A null or empty provider list counts as location disabled.
            return false;
        }
    }


}
