// Stand-in for Mapbox telemetry TelemetryEnabler under its obfuscated name `j0` (d = updateTelemetryState, c = State): there is no telemetry, so it does nothing.
package com.mapbox.android.telemetry;

public final class j0 {
    public enum c { ENABLED, DISABLED }

    public static void d(c state) { }
}
