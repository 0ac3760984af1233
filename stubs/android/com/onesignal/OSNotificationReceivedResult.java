// Stand-in for OneSignal 3's OSNotificationReceivedResult, built from a JSON payload.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationReceivedResult {
    public final OSNotificationPayload payload = new OSNotificationPayload();

    /** payload: {"additionalData": {...}, "h": "true"}; either key may be left out. */
    public OSNotificationReceivedResult(JSONObject payload) {
        this.payload.additionalData = payload.optJSONObject("additionalData");
        this.payload.h = payload.optString("h", null);
    }
}
