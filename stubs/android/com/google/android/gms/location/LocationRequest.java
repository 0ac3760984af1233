// Stand-in for Play services LocationRequest.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    /**
     * Defaults to one minute, where the library's default is one hour.
     */
    private long interval = 60000;

    public static LocationRequest create() { return new LocationRequest(); }
    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    public LocationRequest setFastestInterval(long millis) { return this; }
    public LocationRequest setPriority(int p) { return this; }
    public long getInterval() { return interval; }
}
