/*
 * Gives Conductor controllers an onAttach hook by forwarding onContextAvailable to it whenever the
 * supplied context is an Activity.
 */
package ui.screen.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;

/**
 * Base of the app's screen controllers: a Conductor controller that is also told the activity it
 * is attached to.
 */
public abstract class ScreenController extends Controller {
    @Override
    protected void onContextAvailable(@NonNull Context context) {
        super.onContextAvailable(context);
        // A context that is not an Activity is skipped, so onAttach only ever receives an
        // activity.
        if (context instanceof Activity) onAttach((Activity) context);
    }

    /** Runs once the controller has an activity, before its view is created. */
    protected void onAttach(@NonNull Activity activity) {
    }
}
