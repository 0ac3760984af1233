/*
 * Binds the main screen's views to MainController fields and releases them again. The constructor
 * looks up each view in the given source view by its resource id and stores it in the matching
 * field. unbind() clears every field and may be called only once per binding.
 */
package ir.lorrilix.driver.Controller.Main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomSwitch;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

public class MainController_ViewBinding implements Unbinder {
  private MainController target;

  @UiThread
  public MainController_ViewBinding(MainController target, View source) {
    this.target = target;

    // The quoted text names the field only for ButterKnife's error message; it does not select the
    // view.
    target.status_container = Utils.findRequiredViewAsType(source, R.id.status_container, "field 'status_container'", FrameLayout.class);
    target.status_switcher_row = Utils.findRequiredViewAsType(source, R.id.status_switcher_row, "field 'status_switcher_row'", ConstraintLayout.class);
    // The field name and the resource id differ here: try_again_row is looked up by
    // R.id.no_aboneman_row, so renaming one does not rename the other.
    target.try_again_row = Utils.findRequiredViewAsType(source, R.id.no_aboneman_row, "field 'try_again_row'", LinearLayout.class);
    target.remaining_subscription_time_value = Utils.findRequiredViewAsType(source, R.id.remaining_subscription_time_value, "field 'remaining_subscription_time_value'", BoldTextView.class);
    target.status_switcher_btn = Utils.findRequiredViewAsType(source, R.id.status_switcher_btn, "field 'status_switcher_btn'", CustomSwitch.class);
    target.buy_subscription_btn = Utils.findRequiredViewAsType(source, R.id.buy_subscription_btn, "field 'buy_subscription_btn'", CustomDynamicButton.class);
    target.try_again_btn = Utils.findRequiredViewAsType(source, R.id.try_again_btn, "field 'try_again_btn'", CustomDynamicButton.class);
    target.creditValue = Utils.findRequiredViewAsType(source, R.id.creditValue, "field 'creditValue'", BoldTextView.class);
    target.scheduled_travels_container = Utils.findRequiredViewAsType(source, R.id.scheduled_travels_container, "field 'scheduled_travels_container'", RelativeLayout.class);
    target.scheduled_travels_number = Utils.findRequiredViewAsType(source, R.id.scheduled_travels_number, "field 'scheduled_travels_number'", BoldTextView.class);
    target.active_travels_number = Utils.findRequiredViewAsType(source, R.id.active_travels_number, "field 'active_travels_number'", BoldTextView.class);
    target.heatMapContainer = Utils.findRequiredViewAsType(source, R.id.heatMapContainer, "field 'heatMapContainer'", ConstraintLayout.class);
    target.map_overlay_fragment_income_loading = Utils.findRequiredViewAsType(source, R.id.map_overlay_fragment_income_loading, "field 'map_overlay_fragment_income_loading'", ProgressBar.class);
    target.main_page_my_location_btn = Utils.findRequiredViewAsType(source, R.id.main_page_my_location_btn, "field 'main_page_my_location_btn'", FrameLayout.class);
    target.main_page_heat_map_switch = Utils.findRequiredViewAsType(source, R.id.main_page_heat_map_switch, "field 'main_page_heat_map_switch'", CustomSwitch.class);
    target.main_page_update_btn = Utils.findRequiredViewAsType(source, R.id.main_page_update_btn, "field 'main_page_update_btn'", FrameLayout.class);
    // The same mismatch appears here: active_travels_btn is bound to the view with id
    // active_travels_container.
    target.active_travels_btn = Utils.findRequiredViewAsType(source, R.id.active_travels_container, "field 'active_travels_btn'", RelativeLayout.class);
    target.remaining_subscription_container = Utils.findRequiredViewAsType(source, R.id.remaining_subscription_container, "field 'remaining_subscription_container'", ConstraintLayout.class);
    target.statusSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.statusSwitcherContainer, "field 'statusSwitcherContainer'", FrameLayout.class);
    target.main_page_menu_btn = Utils.findRequiredViewAsType(source, R.id.main_page_menu_btn, "field 'main_page_menu_btn'", FrameLayout.class);
    target.main_page_menu_btn_img = Utils.findRequiredViewAsType(source, R.id.main_page_menu_btn_img, "field 'main_page_menu_btn_img'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the views are
    // released.
    MainController target = this.target;
    // A second call finds target already null and throws, which makes a double unbind visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. The controller then holds no views once
    // it has been unbound, and a newly bound field needs a matching line in both places.
    target.status_container = null;
    target.status_switcher_row = null;
    target.try_again_row = null;
    target.remaining_subscription_time_value = null;
    target.status_switcher_btn = null;
    target.buy_subscription_btn = null;
    target.try_again_btn = null;
    target.creditValue = null;
    target.scheduled_travels_container = null;
    target.scheduled_travels_number = null;
    target.active_travels_number = null;
    target.heatMapContainer = null;
    target.map_overlay_fragment_income_loading = null;
    target.main_page_my_location_btn = null;
    target.main_page_heat_map_switch = null;
    target.main_page_update_btn = null;
    target.active_travels_btn = null;
    target.remaining_subscription_container = null;
    target.statusSwitcherContainer = null;
    target.main_page_menu_btn = null;
    target.main_page_menu_btn_img = null;
  }
}
