// Stand-in for Mapbox core PermissionsManager under its obfuscated name `e.c.a.a.e.a` (a = areLocationPermissionsGranted).
package e.c.a.a.e;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class a {
    public static boolean a(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
