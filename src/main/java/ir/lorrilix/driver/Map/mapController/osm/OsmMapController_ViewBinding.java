/*
 * Connects an OsmMapController to its inflated layout by setting map_view from the view with id
 * map, and clears that field again on unbind.
 */
package ir.lorrilix.driver.Map.mapController.osm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;

import ir.lorrilix.taxi100.driver.R;

public class OsmMapController_ViewBinding implements Unbinder {
    private OsmMapController target;

    @UiThread
    public OsmMapController_ViewBinding(OsmMapController target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails when the view is missing or is not a MapView,
        // so binding fails as a whole.
        target.map_view = Utils.findRequiredViewAsType(source, R.id.map, "field 'map_view'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OsmMapController target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching the
        // controller again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map_view = null;
    }
}
