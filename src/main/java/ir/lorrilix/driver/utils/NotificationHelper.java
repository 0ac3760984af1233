/*
 * Builds one high-priority, big-text notification and posts it under the fixed NOTIFICATION_ID, so
 * each new one replaces the last. On Android O and later the channel is registered first. The tap
 * intent carries the fromBackground extra to MainActivity.
 */
package ir.lorrilix.driver.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.taxi100.driver.R;

/**
 * Posts the travel notifications (new offer, canceled, finished) on the app's public channel; a
 * tap opens the main screen.
 */
public class NotificationHelper {

    static final String CHANNEL_ID = "ir.lorrilix.taxi100.driver.notification.public.ANDROIDD";
    static final int NOTIFICATION_ID = 1;

    private final Context context;
    private final NotificationManager manager;

    public NotificationHelper(Context context) {
        // The application context keeps the helper and its PendingIntent from holding on to a
        // screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void showNotification(String title, String text, boolean sound, boolean vibrate) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before notify on O and later. Creating a channel whose id
            // already exists leaves its importance as it was.
            manager.createNotificationChannel(ChannelFactory.createChannel(CHANNEL_ID, "Public Notification", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity that is already at the top of
        // its task instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fromBackground", "ok");
        // The fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its extras. FLAG_IMMUTABLE is added from API 23 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // Example: sound true and vibrate false give DEFAULT_LIGHTS | DEFAULT_SOUND. On O and
        // later, the channel's settings decide sound and vibration instead.
        int defaults = Notification.DEFAULT_LIGHTS | (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // Reusing the same id replaces any notification this helper posted before.
        manager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * all: every notification of the app; otherwise only the one this helper posts.
     */
    public void clear(boolean all) {
        if (all) manager.cancelAll();
        else manager.cancel(NOTIFICATION_ID);
    }
}
