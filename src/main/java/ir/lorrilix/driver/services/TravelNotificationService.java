/*
 * Adjusts each incoming OneSignal notification before showing it, and turns an updateCredit key in
 * its additional data into a sticky creditUpdated event on the default EventBus.
 */
package ir.lorrilix.driver.services;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import ir.lorrilix.driver.utils.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class TravelNotificationService extends NotificationExtenderService {

  @Override
  protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
    OverrideSettings notification;
    notification = new OverrideSettings();

    // The match ignores case, so "TRUE" also sets androidNotificationId to 0. Null or any other text leaves it
    // unchanged.
    if (receivedResult.payload.h != null && receivedResult.payload.h.equalsIgnoreCase("true"))
      notification.androidNotificationId = 0;

    JSONObject data;

    try {
      if (receivedResult.payload.additionalData != null)
        data = receivedResult.payload.additionalData;
      else
        data = null;
      // Sticky posting keeps the event for subscribers that register later; any exception while
      // reading the data is ignored, so the notification is still shown.
      if (data != null && data.has("updateCredit"))
        EventBus.getDefault().postSticky(new BusEvent("creditUpdated"));
    } catch (Exception ignored) {

    }

    displayNotification(notification);
    // Returning true tells OneSignal the notification was handled, so only the
    // displayNotification(...) call above shows it.
    return true;
  }
}
