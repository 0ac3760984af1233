// Stand-in for Play services LocationSettingsResponse under its obfuscated name `location.f_2`.
package com.google.android.gms.location;

public class f_2 {
}
