// Stand-in for OneSignal 3's OneSignal class: no push service here; init and tags do nothing.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public final class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static class SendTagsError {
    }

    public interface ChangeTagsUpdateHandler {
        void onFailure(SendTagsError error);

        void onSuccess(JSONObject tags);
    }

    public static final class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) { return this; }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) { return this; }

        /**
         * init starts nothing, so no notifications arrive.
         */
        public void init() {
        }
    }

    public static Builder startInit(Context context) { return new Builder(); }

    /** Sends nothing: no handler is called. */
    public static void sendTags(JSONObject tags, ChangeTagsUpdateHandler handler) {
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() { return new OSPermissionSubscriptionState(); }
}
