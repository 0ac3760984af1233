// Stand-in for App Center's AppCenter class (shrunk name b): start (t) does nothing.
package com.microsoft.appcenter;

import android.app.Application;

public final class b {
    public static void t(Application application, String appSecret, Class<?>... services) {
    }
}
