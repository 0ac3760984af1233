// Stand-in for Play services LocationRequest (c = create, h = setInterval, g = setFastestInterval, j = setPriority).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval = 60000;

    public static LocationRequest create() { return new LocationRequest(); }
    public static LocationRequest c() { return new LocationRequest(); }
    public LocationRequest h(long millis) { interval = millis; return this; }
    public LocationRequest g(long millis) { return this; }
    public LocationRequest j(int p) { return this; }
    public long getInterval() { return interval; }
}
