package ui.screen.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Base of the app's screen controllers: a Conductor controller (through e.a.a.d_2, which passes
 * Conductor's lifecycle on to the shrunk names) that is also told the activity it is attached to.
 */
public abstract class ScreenController extends e.a.a.d_2 {
    @Override
    protected void onContextAvailable(@NonNull Context context) {
        super.onContextAvailable(context);
        if (context instanceof Activity) onAttach((Activity) context);
    }

    /** Runs once the controller has an activity, before its view is created. */
    protected void onAttach(@NonNull Activity activity) {
    }
}
