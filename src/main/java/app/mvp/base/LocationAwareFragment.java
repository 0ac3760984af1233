/*
 * Fragment base for map screens that reports whether device location is switched on. On KitKat and
 * later it reads the location mode setting, and on older versions it reads the allowed-providers
 * list.
 */
package app.mvp.base;

import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.map.callback.MapCallback;

public abstract class LocationAwareFragment<A extends AppCompatActivity> extends BaseFragment<A> implements MapCallback {

    public boolean isLocationEnabled() {
        // Starts at 0, the value of LOCATION_MODE_OFF, so a missing setting reports location as
        // disabled.
        int locationMode = 0;
        String locationProviders;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getHostActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(getHostActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // A null or empty provider list means no provider is allowed.
            if (!TextUtils.isEmpty(locationProviders)) {
                // Maps the provider list to a mode, so "gps,network" counts as high accuracy. A
                // list naming neither provider leaves the mode off and returns false.
                if (locationProviders.contains(LocationManager.GPS_PROVIDER) && locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
                } else if (locationProviders.contains(LocationManager.GPS_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
                } else if (locationProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                    locationMode = Settings.Secure.LOCATION_MODE_BATTERY_SAVING;
                }
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            }
            return false;
        }
    }


}
