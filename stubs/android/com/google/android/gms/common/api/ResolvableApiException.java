// Stand-in for Play services ResolvableApiException: its resolution is the system's location settings screen, started for a result with the given request code.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public class ResolvableApiException extends Exception {
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Opens a plain activity, where the library launches the resolution's PendingIntent
        // through startIntentSenderForResult.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }
}
