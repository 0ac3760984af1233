package ir.lorrilix.driver.services;

import com.onesignal.i0;
import com.onesignal.u;

import ir.lorrilix.driver.utils.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class TravelNotificationService extends u {

  @Override
  protected boolean l(i0 receivedResult) {
    a notification;
    notification = new a();

    // The match ignores case, so "TRUE" also sets b to 0. Null or any other text leaves b
    // unchanged.
    if (receivedResult.a.h != null && receivedResult.a.h.equalsIgnoreCase("true"))
      notification.b = 0;

    JSONObject data;

    try {
      if (receivedResult.a.e != null)
        data = receivedResult.a.e;
      else
        data = null;
      // Fires whenever the key exists, whatever its value. Failures here are ignored.
      if (data != null && data.has("updateCredit"))
        EventBus.getDefault().postSticky(new BusEvent("creditUpdated"));
    } catch (Exception ignored) {

    }

    // Reached for every notification, including one with no payload.
    j(notification);
    return true;
  }
}
