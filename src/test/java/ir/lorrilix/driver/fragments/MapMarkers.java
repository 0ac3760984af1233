/*
 * Lets tests read the markers on a drawer page's embedded Google map. It finds the page fragment
 * by tag, then that page's child fragment tagged "map", reads its googleMap field by reflection
 * and turns each marker position into a "lat,lng" string, in the order getMarkers returns them.
 */
package ir.lorrilix.driver.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The markers ("lat,lng") on the Google map of the drawer page with this tag (its child tagged "map"). */
final class MapMarkers {
    private MapMarkers() {
    }

    static List<String> of(Activity activity, String pageTag) throws ReflectiveOperationException {
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(pageTag);
        Fragment map = page.getChildFragmentManager().findFragmentByTag("map");
        // Only a field declared on the map fragment's own class is found; otherwise
        // NoSuchFieldException is thrown.
        Field field = map.getClass().getDeclaredField("googleMap");
        field.setAccessible(true);
        List<String> markers = new ArrayList<>();
        for (Marker marker : ((GoogleMap) field.get(map)).getMarkers()) {
            markers.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        return markers;
    }
}
