/*
 * Success callback for a location settings check: when the settings already meet the request, it
 * forwards to onLocationSettingsSatisfied on the MainActivity given at construction.
 */
package ir.lorrilix.driver.activities;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class MainActivityLocationSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    final MainActivity activity;

    MainActivityLocationSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        // All location settings are satisfied.
        activity.onLocationSettingsSatisfied();

    }
}
