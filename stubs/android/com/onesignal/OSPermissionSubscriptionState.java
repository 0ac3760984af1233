// Stand-in for OneSignal 3's OSPermissionSubscriptionState: only the subscription state.
package com.onesignal;

public final class OSPermissionSubscriptionState {
    public OSSubscriptionState getSubscriptionStatus() { return new OSSubscriptionState(); }
}
