// Stand-in for Play services LocationCallback under its obfuscated name `location.c` (b = onLocationResult).
package com.google.android.gms.location;

public abstract class c {
    public void b(LocationResult result) { }
}
