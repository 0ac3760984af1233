/*
 * Static helpers that reach the location service through LocalBroadcastManager intents and through
 * App, and open MainActivity from a non-activity context.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.lorrilix.driver.activities.MainActivity;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

/**
 * The app's background tasks: the location service (BackgroundLocationService, driven by its
 * local commands "driveron", "driveroff", "stopalarm") and bringing the main screen up.
 */
public class TaskHelper {

    /** Opens the main screen from the background (a new task when the app has none). */
    public static void launchApp() {
        Context context = App.getAppContext();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is required to start an activity from the application context. REORDER_TO_FRONT
        // brings an existing MainActivity forward instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The same extra that NotificationHelper puts on its tap intent.
        intent.putExtra("fromBackground", "ok");
        context.startActivity(intent);
    }

    /** The offer popup closed, or the travel on offer or under way was canceled: silence the offer alarm. */
    public static void onTravelCanceled() {
        // sendBroadcast is asynchronous here; receivers run later on the main thread.
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(new Intent("stopalarm"));
    }

    /** The driver went online (session online = 1): start the service and its location updates. */
    public static void startTasks() {
        App.getInstance().updateLocationService();
        // The broadcast goes out after updateLocationService, the reverse of the order in
        // stopTasks.
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcast(new Intent("driveron"));
    }

    /** The driver went offline (session online = 0): stop the location updates, then the service. */
    public static void stopTasks() {
        // sendBroadcastSync runs the receivers before it returns, so "driveroff" is handled before
        // updateLocationService runs.
        LocalBroadcastManager.getInstance(App.getAppContext()).sendBroadcastSync(new Intent("driveroff"));
        App.getInstance().updateLocationService();
    }

    /** A background request was refused by the server. */
    public static void showError() {
        // A short toast; ToastHelper moves it to the main thread when called from another thread.
        ToastHelper.show(App.getAppContext(), AndroidUtilities.getString(R.string.err_server), false);
    }
}
