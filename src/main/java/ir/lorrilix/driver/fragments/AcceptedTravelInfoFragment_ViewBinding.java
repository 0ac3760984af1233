/*
 * Connects an AcceptedTravelInfoFragment to the views of an inflated layout and later releases
 * them. The constructor looks up each view by id in the given source view and stores it in the
 * matching field of the fragment, and unbind clears the same fields again. The two lists must stay
 * in step: a field that is assigned here but not nulled in unbind would keep its view reachable
 * from the fragment after the layout is gone.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the returned object and release
 * every bound view with one call.
 */
public class AcceptedTravelInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value marks the bindings as already cleared.
   */
  private AcceptedTravelInfoFragment target;

  /**
   * Must run on the UI thread after the layout is inflated. Utils.findRequiredViewAsType throws if
   * an id is missing from source or the view is not of the stated class, and it names the quoted
   * field in its message. A layout lacking any one of these eighteen ids therefore fails the whole
   * binding instead of leaving a single field null.
   */
  @UiThread
  public AcceptedTravelInfoFragment_ViewBinding(AcceptedTravelInfoFragment target, View source) {
    this.target = target;

    // The loading indicator is looked up under the id tl_loding, which differs from its field
    // name.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.tl_loding, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.accepted_travel_info_source_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_source_txt, "field 'accepted_travel_info_source_txt'", BoldTextView.class);
    target.accepted_travel_info_destination_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_destination_txt, "field 'accepted_travel_info_destination_txt'", BoldTextView.class);
    target.accepted_travel_info_second_destination_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_second_destination_txt, "field 'accepted_travel_info_second_destination_txt'", BoldTextView.class);
    target.travel_ist_row_second_destination = Utils.findRequiredViewAsType(source, R.id.travel_ist_row_second_destination, "field 'travel_ist_row_second_destination'", LinearLayout.class);
    target.accepted_travel_info_code = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_code, "field 'accepted_travel_info_code'", BoldTextView.class);
    target.accepted_travel_info_accept_btn = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_accept_btn, "field 'accepted_travel_info_accept_btn'", CustomDynamicButton.class);
    target.accepted_travel_info_passenger_name_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_passenger_name_txt, "field 'accepted_travel_info_passenger_name_txt'", BoldTextView.class);
    target.accepted_travel_info_call_passenger_btn = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_call_passenger_btn, "field 'accepted_travel_info_call_passenger_btn'", LinearLayout.class);
    target.accepted_travel_info_travel_date = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_travel_date, "field 'accepted_travel_info_travel_date'", BoldTextView.class);
    target.accepted_travel_info_start_time_message = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_start_time_message, "field 'accepted_travel_info_start_time_message'", BoldTextView.class);
    target.accepted_travel_info_receiver_btn = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_receiver_btn, "field 'accepted_travel_info_receiver_btn'", BoldTextView.class);
    target.accepted_travel_info_cost = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_cost, "field 'accepted_travel_info_cost'", RialTextView.class);
    target.accepted_travel_info_discount = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_discount, "field 'accepted_travel_info_discount'", RialTextView.class);
    target.accepted_travel_info_parent = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_parent, "field 'accepted_travel_info_parent'", LinearLayout.class);
    target.accepted_travel_info_options_list = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_options_list, "field 'accepted_travel_info_options_list'", RecyclerView.class);
    target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'relative_network'", LinearLayout.class);
    target.accepted_travel_info_scroll_lay = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_scroll_lay, "field 'accepted_travel_info_scroll_lay'", ScrollView.class);
  }

  /**
   * Works only once per binding. The target is read, checked and cleared before any field is
   * touched, so a second call throws IllegalStateException instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AcceptedTravelInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment no longer references views from a
    // destroyed layout. Code that reads these fields after this point must check them for null.
    target.loadingIndicator = null;
    target.accepted_travel_info_source_txt = null;
    target.accepted_travel_info_destination_txt = null;
    target.accepted_travel_info_second_destination_txt = null;
    target.travel_ist_row_second_destination = null;
    target.accepted_travel_info_code = null;
    target.accepted_travel_info_accept_btn = null;
    target.accepted_travel_info_passenger_name_txt = null;
    target.accepted_travel_info_call_passenger_btn = null;
    target.accepted_travel_info_travel_date = null;
    target.accepted_travel_info_start_time_message = null;
    target.accepted_travel_info_receiver_btn = null;
    target.accepted_travel_info_cost = null;
    target.accepted_travel_info_discount = null;
    target.accepted_travel_info_parent = null;
    target.accepted_travel_info_options_list = null;
    target.relative_network = null;
    target.accepted_travel_info_scroll_lay = null;
  }
}
