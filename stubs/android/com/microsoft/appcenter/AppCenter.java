// Stand-in for App Center's AppCenter class: start does nothing.
package com.microsoft.appcenter;

import android.app.Application;

public final class AppCenter {
    public static void start(Application application, String appSecret, Class<?>... services) {
    }
}
