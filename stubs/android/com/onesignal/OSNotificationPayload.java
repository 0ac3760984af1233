// Stand-in for OneSignal 3's OSNotificationPayload: the additional data, and h, a string field
// the app compares to "true" whose real name is not known (it keeps its shrunk name).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
    public String h;
}
