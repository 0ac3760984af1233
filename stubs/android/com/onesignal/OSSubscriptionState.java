// Stand-in for OneSignal 3's OSSubscriptionState: only the player (user) id.
package com.onesignal;

import java.util.UUID;

public final class OSSubscriptionState {
    private static final String PLAYER_ID = UUID.randomUUID().toString();

    /** This install's player id: fixed for the process, as no push service hands one out. */
    public String getUserId() { return PLAYER_ID; }
}
