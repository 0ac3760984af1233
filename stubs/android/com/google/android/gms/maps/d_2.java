// Stand-in for Play services maps MapsInitializer under its obfuscated name `maps.d_2` (a = initialize): nothing to initialise.
package com.google.android.gms.maps;

import android.content.Context;

public final class d_2 {
    public static int a(Context context) { return 0; }
}
