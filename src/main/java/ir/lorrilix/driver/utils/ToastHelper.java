/*
 * Builds the toast on the application context and shows it on the main thread: directly when
 * already there, otherwise posted through a new main-looper Handler.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from any thread; isLong picks the long duration.
 */
public class ToastHelper {

    public static void show(Context context, String text, boolean isLong) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> Toast.makeText(appContext, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        // A Toast needs a Looper thread, so posting lets background threads call this too.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run();
        else new Handler(Looper.getMainLooper()).post(show);
    }
}
