/*
 * Wraps a context for the dependency graph, always storing the application context of whatever
 * context it is given.
 */
package ir.lorrilix.driver.application;

import android.content.Context;

public class ContextModule {
    private final Context appContext;

    public ContextModule(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
