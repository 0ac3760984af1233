// Stand-in for OneSignal 3's received-notification result (shrunk name i0), built from a JSON payload.
package com.onesignal;

import org.json.JSONObject;

public class i0 {
    /** The notification payload: e its additional data, h a string flag the app compares to "true". */
    public static class Payload {
        public JSONObject e;
        public String h;
    }

    public final Payload a = new Payload();

    /** payload: {"additionalData": {...}, "h": "true"}; either key may be left out. */
    public i0(JSONObject payload) {
        a.e = payload.optJSONObject("additionalData");
        a.h = payload.optString("h", null);
    }
}
