// Stand-in for App Center Analytics: only named as a service class to start.
package com.microsoft.appcenter.analytics;

public final class Analytics {
}
