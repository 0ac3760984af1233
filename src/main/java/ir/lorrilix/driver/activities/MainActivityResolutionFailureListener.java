package ir.lorrilix.driver.activities;

import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

class MainActivityResolutionFailureListener implements OnFailureListener {
    final MainActivity activity;

    MainActivityResolutionFailureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Only a resolvable failure can show the system settings dialog. Any other failure, or a
        // failed attempt to launch that dialog, goes to onGpsResolutionFailed.
        if (e instanceof ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            try {
                // Show the dialog by calling startResolutionForResult().
                ResolvableApiException resolvable = (ResolvableApiException) e;
                // The outcome returns to the activity with request code 10, so its result handling
                // must check that same code.
                resolvable.startResolutionForResult(activity, 10);
            } catch (IntentSender.SendIntentException iae) {
                activity.onGpsResolutionFailed();
            }
        } else {
            activity.onGpsResolutionFailed();
        }
    }
}
