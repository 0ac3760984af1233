/*
 * Each broadcast starts the background location service in the foreground when the session's
 * online value is 1 and stops it otherwise; unlike BootCompletedReceiver it does not check for an
 * active travel.
 */
package ir.lorrilix.driver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.application.App;

@SuppressWarnings("ALL")
public class RestartServiceReceiver extends BroadcastReceiver {

  public void startLocationService(Context context) {

    try {
      // Exceptions from App, the session or the service call are ignored.
      if (App.getInstance().getSession().getOnline() == 1)
        ContextCompat.startForegroundService(context, new Intent(context, BackgroundLocationService.class));
      else
        context.stopService(new Intent(context, BackgroundLocationService.class));
    } catch (Exception ignored) {
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    startLocationService(context);
  }
}
