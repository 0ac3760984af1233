/*
 * Connects the offline request layout to AcceptedRequestFragment in one pass. The constructor
 * resolves twenty-two views by id and type and stores them in the fragment's fields; unbind
 * releases them by nulling the same fields. The constructor must run after the layout is inflated
 * and before the fragment reads any bound field. unbind may run at most once, and any bound field
 * read after it is null.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

/**
 * Binds the views of the offline request screen (accepted_request_layout) into the @BindView
 * fields of an AcceptedRequestFragment and clears them again in unbind. The fragment's fields are
 * written directly from this class, so they cannot be private.
 */
public class AcceptedRequestFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings have already been cleared.
   */
  private AcceptedRequestFragment target;

  /**
   * source must be a root that contains every id below. Each lookup throws IllegalStateException
   * naming the field when its view is missing or of another class, so a layout change that drops
   * or retypes one of these views fails here, at bind time.
   */
  @UiThread
  public AcceptedRequestFragment_ViewBinding(AcceptedRequestFragment target, View source) {
    this.target = target;

    // Most fields are named after their ids one to one; the ones that differ are noted below, and
    // renaming an id in the layout means editing its line here.
    target.accepted_travel_info_source_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_source_txt, "field 'accepted_travel_info_source_txt'", BoldTextView.class);
    target.accepted_travel_info_destination_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_destination_txt, "field 'accepted_travel_info_destination_txt'", BoldTextView.class);
    target.accepted_travel_info_second_destination_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_second_destination_txt, "field 'accepted_travel_info_second_destination_txt'", BoldTextView.class);
    target.accepted_travel_info_cost = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_cost, "field 'accepted_travel_info_cost'", BoldTextView.class);
    target.accepted_travel_info_code = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_code, "field 'accepted_travel_info_code'", BoldTextView.class);
    target.accepted_travel_info_parent = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_parent, "field 'accepted_travel_info_parent'", LinearLayout.class);
    target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'relative_network'", LinearLayout.class);
    target.accepted_travel_info_status = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_status, "field 'accepted_travel_info_status'", BoldTextView.class);
    target.accepted_travel_info_passenger_name_txt = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_passenger_name_txt, "field 'accepted_travel_info_passenger_name_txt'", BoldTextView.class);
    target.accepted_travel_info_passenger_info = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_passenger_info, "field 'accepted_travel_info_passenger_info'", RelativeLayout.class);
    target.accepted_travel_info_travel_date = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_travel_date, "field 'accepted_travel_info_travel_date'", BoldTextView.class);
    // callBtn reads the id accepted_travel_info_call; btnContainer, acceptBtn and loadingIndicator
    // below read ids that start with accept_request_layout_ rather than their field names.
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_call, "field 'callBtn'", AppCompatImageView.class);
    target.btnContainer = Utils.findRequiredViewAsType(source, R.id.accept_request_layout_btn_container, "field 'btnContainer'", LinearLayout.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.accept_request_layout_accept_btn, "field 'acceptBtn'", CustomDynamicButton.class);
    // Bound as an AVLoadingIndicatorView; the view in the layout must be that class or a subclass,
    // or binding throws.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.accept_request_layout_progressbar, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.accepted_travel_info_scroll_lay = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_scroll_lay, "field 'accepted_travel_info_scroll_lay'", ScrollView.class);
    // showMapBtn reads the id accpet_request_layout_btn as written; the R resource name and this
    // line must change together.
    target.showMapBtn = Utils.findRequiredViewAsType(source, R.id.accpet_request_layout_btn, "field 'showMapBtn'", CustomDynamicButton.class);
    target.accepted_travel_info_options_list_container = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_options_list_container, "field 'accepted_travel_info_options_list_container'", FrameLayout.class);
    target.ar_canceled_message = Utils.findRequiredViewAsType(source, R.id.ar_canceled_message, "field 'ar_canceled_message'", BoldTextView.class);
    // Bound as a BoldTextView rather than a button class, so the view in the layout must be a
    // BoldTextView or a subclass.
    target.accepted_travel_info_receiver_btn = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_receiver_btn, "field 'accepted_travel_info_receiver_btn'", BoldTextView.class);
    target.travel_ist_row_second_destination = Utils.findRequiredViewAsType(source, R.id.travel_ist_row_second_destination, "field 'travel_ist_row_second_destination'", LinearLayout.class);
    // Only the view is bound here; its adapter and layout manager are not set here.
    target.accepted_travel_info_options_list = Utils.findRequiredViewAsType(source, R.id.accepted_travel_info_options_list, "field 'accepted_travel_info_options_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is touched, so a second unbind throws
    // IllegalStateException instead of running again.
    AcceptedRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the fragment keeps no views after
    // unbinding.
    target.accepted_travel_info_source_txt = null;
    target.accepted_travel_info_destination_txt = null;
    target.accepted_travel_info_second_destination_txt = null;
    target.accepted_travel_info_cost = null;
    target.accepted_travel_info_code = null;
    target.accepted_travel_info_parent = null;
    target.relative_network = null;
    target.accepted_travel_info_status = null;
    target.accepted_travel_info_passenger_name_txt = null;
    target.accepted_travel_info_passenger_info = null;
    target.accepted_travel_info_travel_date = null;
    target.callBtn = null;
    target.btnContainer = null;
    target.acceptBtn = null;
    target.loadingIndicator = null;
    target.accepted_travel_info_scroll_lay = null;
    target.showMapBtn = null;
    target.accepted_travel_info_options_list_container = null;
    target.ar_canceled_message = null;
    target.accepted_travel_info_receiver_btn = null;
    target.travel_ist_row_second_destination = null;
    // A field added to the constructor needs a matching null here, otherwise the fragment keeps
    // that view after unbind.
    target.accepted_travel_info_options_list = null;
  }
}
