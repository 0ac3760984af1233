// Stand-in for Play services LocationRequest (c = create, h = setInterval, g = setFastestInterval, j = setPriority).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval = 60000, fastestInterval = 60000;
    private int priority = 102;

    public static LocationRequest create() { return new LocationRequest(); }
    public static LocationRequest c() { return new LocationRequest(); }
    public LocationRequest h(long millis) { interval = millis; return this; }
    public LocationRequest g(long millis) { fastestInterval = millis; return this; }
    public LocationRequest j(int p) { priority = p; return this; }
    public long getInterval() { return interval; }
    public long getFastestInterval() { return fastestInterval; }
    public int getPriority() { return priority; }
}
