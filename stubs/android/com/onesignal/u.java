// Stand-in for OneSignal 3's NotificationExtenderService (shrunk name u): a plain Service to which a test, in place of the push host, hands a payload.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class u extends Service {
    /** Override settings: b is the Android notification id to show under (null: a new one). */
    public static class a {
        public Integer b;
    }

    private static int lastId;
    /** What j was asked to display, in order. */
    public final List<a> shown = new ArrayList<>();

    /** Processes one received notification; true when the app handled it. */
    protected abstract boolean l(i0 result);

    /** "Displays" the notification: records it, giving it an id when it has none. */
    protected a j(a settings) {
        if (settings.b == null) settings.b = ++lastId;
        shown.add(settings);
        return settings;
    }

    /** The push host's delivery: builds the received result from the payload and processes it. */
    public boolean receive(JSONObject payload) {
        return l(new i0(payload));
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
