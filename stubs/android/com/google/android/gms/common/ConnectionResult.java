// Stand-in for Play services ConnectionResult: only the SUCCESS code the app compares with.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
