/*
 * On any broadcast it receives, it keeps the background location service in line with the
 * session's online flag, unless App reports an active travel.
 */
package ir.lorrilix.driver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.application.App;

@SuppressWarnings("ALL")
public class BootCompletedReceiver extends BroadcastReceiver {

  public void startLocationService(Context context) {

    try {
      // Only an online value of 1 starts the service in the foreground; any other value stops it,
      // and any exception is swallowed.
      if (App.getInstance().getSession().getOnline() == 1)
        ContextCompat.startForegroundService(context, new Intent(context, BackgroundLocationService.class));
      else
        context.stopService(new Intent(context, BackgroundLocationService.class));
    } catch (Exception ignored) {
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    if (!App.getTravelActive()) {
      startLocationService(context);
    }
  }
}
