/*
 * Creates a NotificationChannel with vibration and lights on and returns it without registering
 * it; it takes effect only once passed to NotificationManager.createNotificationChannel, and
 * callers must check for API 26 first.
 */
package ir.lorrilix.driver.utils;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/**
 * Builds the notification channels the app posts to (Android 8+).
 */
public class ChannelFactory {

    @RequiresApi(26)
    public static NotificationChannel createChannel(String id, String name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.enableVibration(true);
        channel.enableLights(true);
        return channel;
    }
}
