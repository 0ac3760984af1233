/*
 * Butter Knife binder that assigns all fifteen @BindView fields of TravelInfoFragment from an
 * inflated layout and sets them back to null in unbind.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.RialTextView;
import ir.lorrilix.taxi100.driver.R;

public class TravelInfoFragment_ViewBinding implements Unbinder {
  private TravelInfoFragment target;

  @UiThread
  public TravelInfoFragment_ViewBinding(TravelInfoFragment target, View source) {
    this.target = target;

    target.travelInfoTravelDate = Utils.findRequiredViewAsType(source, R.id.travel_info_travel_date, "field 'travelInfoTravelDate'", BoldTextView.class);
    target.travelInfoSourceTxt = Utils.findRequiredViewAsType(source, R.id.travel_info_source_txt, "field 'travelInfoSourceTxt'", BoldTextView.class);
    target.travelInfoDestination = Utils.findRequiredViewAsType(source, R.id.travel_info_destination, "field 'travelInfoDestination'", BoldTextView.class);
    target.travelInfoSecondDestinationTxt = Utils.findRequiredViewAsType(source, R.id.travel_info_second_destination_txt, "field 'travelInfoSecondDestinationTxt'", BoldTextView.class);
    target.travelInfoOptionsList = Utils.findRequiredViewAsType(source, R.id.travel_info_options_list, "field 'travelInfoOptionsList'", RecyclerView.class);
    target.travelInfoReceiverInfo = Utils.findRequiredViewAsType(source, R.id.travel_info_receiver_info, "field 'travelInfoReceiverInfo'", BoldTextView.class);
    target.travelInfoCode = Utils.findRequiredViewAsType(source, R.id.travel_info_code, "field 'travelInfoCode'", BoldTextView.class);
    target.travelInfoCost = Utils.findRequiredViewAsType(source, R.id.travel_info_cost, "field 'travelInfoCost'", RialTextView.class);
    target.travelInfoPaymentType = Utils.findRequiredViewAsType(source, R.id.travel_info_payment_type, "field 'travelInfoPaymentType'", RialTextView.class);
    target.travelInfoOptionsLayout = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_options_layout, "field 'travelInfoOptionsLayout'", LinearLayout.class);
    target.travelInfoPopupHasoverloadBtnTxt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_hasoverload_btn_txt, "field 'travelInfoPopupHasoverloadBtnTxt'", BoldTextView.class);
    target.travelInfoPopupAirconditionerBtnTxt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_airconditioner_btn_txt, "field 'travelInfoPopupAirconditionerBtnTxt'", BoldTextView.class);
    target.travelInfoPopupStopTimeBtnTxt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_stop_time_btn_txt, "field 'travelInfoPopupStopTimeBtnTxt'", BoldTextView.class);
    target.travelInfoPopupIsTwoWayBtnTxt = Utils.findRequiredViewAsType(source, R.id.travel_info_popup_is_two_way_btn_txt, "field 'travelInfoPopupIsTwoWayBtnTxt'", BoldTextView.class);
    target.travel_info_source_exact_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_source_exact_txt, "field 'travel_info_source_exact_txt'", BoldTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind finds null and throws.
    TravelInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding destroyed views; any later use, such as
    // showTravelInfo, throws NullPointerException until the views are bound again.
    target.travelInfoTravelDate = null;
    target.travelInfoSourceTxt = null;
    target.travelInfoDestination = null;
    target.travelInfoSecondDestinationTxt = null;
    target.travelInfoOptionsList = null;
    target.travelInfoReceiverInfo = null;
    target.travelInfoCode = null;
    target.travelInfoCost = null;
    target.travelInfoPaymentType = null;
    target.travelInfoOptionsLayout = null;
    target.travelInfoPopupHasoverloadBtnTxt = null;
    target.travelInfoPopupAirconditionerBtnTxt = null;
    target.travelInfoPopupStopTimeBtnTxt = null;
    target.travelInfoPopupIsTwoWayBtnTxt = null;
    target.travel_info_source_exact_txt = null;
  }
}
