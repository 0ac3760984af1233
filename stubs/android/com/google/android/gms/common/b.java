// Stand-in for Play services ConnectionResult under its obfuscated name `common.b` (h = hasResolution).
package com.google.android.gms.common;

public class b extends ConnectionResult {
    public boolean h() { return false; }
}
