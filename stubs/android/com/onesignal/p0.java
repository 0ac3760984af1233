// Stand-in for OneSignal 3's OneSignal class (shrunk name p0): no push service here; init and tags do nothing.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

import org.json.JSONObject;

public final class p0 {
    private static final String PLAYER_ID = UUID.randomUUID().toString();

    /** In-focus display option. */
    public enum y { None, InAppAlert, Notification }

    /** Send-tags error. */
    public static class a0 {
    }

    /** Send-tags result handler: a on failure, b on success. */
    public interface o {
        void a(a0 error);

        void b(JSONObject tags);
    }

    /** Init builder: a in-focus display, c unsubscribe when notifications are disabled, b init. */
    public static final class n {
        public n a(y option) { return this; }

        public n c(boolean unsubscribe) { return this; }

        public void b() {
        }
    }

    public static final class SubscriptionState {
        public SubscriptionStatus a() { return new SubscriptionStatus(); }
    }

    public static final class SubscriptionStatus {
        /** This install's player id: fixed for the process, as no push service hands one out. */
        public String b() { return PLAYER_ID; }
    }

    public static n d1(Context context) { return new n(); }

    /** Sends nothing: no handler is called. */
    public static void X0(JSONObject tags, o handler) {
    }

    public static SubscriptionState g0() { return new SubscriptionState(); }
}
