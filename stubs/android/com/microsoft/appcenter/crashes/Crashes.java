// Stand-in for App Center Crashes: only named as a service class to start.
package com.microsoft.appcenter.crashes;

public final class Crashes {
}
