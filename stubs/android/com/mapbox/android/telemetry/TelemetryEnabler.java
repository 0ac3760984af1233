// Stand-in for Mapbox telemetry TelemetryEnabler: there is no telemetry, so updateTelemetryState does nothing.
package com.mapbox.android.telemetry;

public final class TelemetryEnabler {
    public enum State { ENABLED, DISABLED }

    public static void updateTelemetryState(State state) { }
}
