/*
 * Binds GoogleMapController's map_view for ButterKnife: the constructor looks up the MapView with
 * id map in the inflated view, and unbind clears the field again.
 */
package ir.lorrilix.driver.Map.mapController.google;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import ir.lorrilix.taxi100.driver.R;

public class GoogleMapController_ViewBinding implements Unbinder {
  private GoogleMapController target;

  @UiThread
  public GoogleMapController_ViewBinding(GoogleMapController target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a MapView.
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map, "field 'map_view'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleMapController target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_view = null;
  }
}
