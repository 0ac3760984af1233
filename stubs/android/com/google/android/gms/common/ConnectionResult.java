// Stand-in for Play services ConnectionResult: the SUCCESS code the app compares with; no result has a resolution.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    public boolean hasResolution() { return false; }
}
