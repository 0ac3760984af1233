// Stand-in for OneSignal 3's NotificationExtenderService: a plain Service to which a test, in place of the push host, hands a payload.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class NotificationExtenderService extends Service {
    /** androidNotificationId: the Android notification id to show under (null: a new one). */
    public static class OverrideSettings {
        public Integer androidNotificationId;
    }

    private static int lastId;
    /** What displayNotification was asked to display, in order. */
    public final List<OverrideSettings> shown = new ArrayList<>();

    /** Processes one received notification; true when the app handled it. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult result);

    /** "Displays" the notification: records it, giving it an id when it has none. */
    protected OverrideSettings displayNotification(OverrideSettings settings) {
        // The SDK's displayNotification posts a real notification and returns an
        // OSNotificationDisplayedResult; this stub only records the settings.
        if (settings.androidNotificationId == null) settings.androidNotificationId = ++lastId;
        shown.add(settings);
        return settings;
    }

    /** The push host's delivery: builds the received result from the payload and processes it. */
    public boolean receive(JSONObject payload) {
        return onNotificationProcessing(new OSNotificationReceivedResult(payload));
    }

    /** Delivery by intent: the payload as a JSON string in the "json_payload" extra. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            receive(new JSONObject(intent.getStringExtra("json_payload")));
        } catch (Exception ignored) {
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
