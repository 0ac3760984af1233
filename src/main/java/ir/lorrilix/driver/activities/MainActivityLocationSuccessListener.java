package ir.lorrilix.driver.activities;

import com.google.android.gms.location.f_2;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Runs when the location settings check succeeds. The response is not read; it only forwards to
 * onLocationSettingsSatisfied.
 */
class MainActivityLocationSuccessListener implements OnSuccessListener<f_2> {
    final MainActivity activity;

    MainActivityLocationSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(f_2 locationSettingsResponse) {
        // All location settings are satisfied.
        activity.onLocationSettingsSatisfied();

    }
}
