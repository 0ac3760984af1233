/*
 * Binds the views of a NewTravelInfoFragment's layout to its fields, then clears them. The
 * constructor looks up sixteen views by ID under the source view, checks each one's class and
 * assigns it. unbind, which may run only once, drops the target and sets those same sixteen fields
 * to null.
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

public class NewTravelInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings are already
     * gone.
     */
    private NewTravelInfoFragment target;

    @UiThread
    public NewTravelInfoFragment_ViewBinding(NewTravelInfoFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing ID or a different view type throws. Layout IDs and
        // field types must therefore change together. loadingIndicator comes from the ID tl_loding.
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.tl_loding, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
        // This is the container hidden for delivery and truck travels;
        // travel_ist_row_second_destination is both the ID and the field name.
        target.travel_ist_row_second_destination = Utils.findRequiredViewAsType(source, R.id.travel_ist_row_second_destination, "field 'travel_ist_row_second_destination'", LinearLayout.class);
        target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'relative_network'", LinearLayout.class);
        target.new_travel_info_source_txt = Utils.findRequiredViewAsType(source, R.id.new_travel_info_source_txt, "field 'new_travel_info_source_txt'", BoldTextView.class);
        target.new_travel_info_destination_txt = Utils.findRequiredViewAsType(source, R.id.new_travel_info_destination_txt, "field 'new_travel_info_destination_txt'", BoldTextView.class);
        target.new_travel_info_second_destination_txt = Utils.findRequiredViewAsType(source, R.id.new_travel_info_second_destination_txt, "field 'new_travel_info_second_destination_txt'", BoldTextView.class);
        target.new_travel_info_code = Utils.findRequiredViewAsType(source, R.id.new_travel_info_code, "field 'new_travel_info_code'", BoldTextView.class);
        target.taxi_reservation_warning_message = Utils.findRequiredViewAsType(source, R.id.taxi_reservation_warning_message, "field 'taxi_reservation_warning_message'", BoldTextView.class);
        // The accept button must be a CustomDynamicButton, because the fragment calls its
        // setLoading method.
        target.new_travel_info_accept_btn = Utils.findRequiredViewAsType(source, R.id.new_travel_info_accept_btn, "field 'new_travel_info_accept_btn'", CustomDynamicButton.class);
        target.new_travel_info_travel_date = Utils.findRequiredViewAsType(source, R.id.new_travel_info_travel_date, "field 'new_travel_info_travel_date'", BoldTextView.class);
        target.new_travel_info_receiver_info = Utils.findRequiredViewAsType(source, R.id.new_travel_info_receiver_info, "field 'new_travel_info_receiver_info'", BoldTextView.class);
        // The cost and discount views must be RialTextView instances for their lookups to succeed.
        target.new_travel_info_cost = Utils.findRequiredViewAsType(source, R.id.new_travel_info_cost, "field 'new_travel_info_cost'", RialTextView.class);
        target.new_travel_info_discount = Utils.findRequiredViewAsType(source, R.id.new_travel_info_discount, "field 'new_travel_info_discount'", RialTextView.class);
        // The scroll view and the accept button are the two views the map toggle hides and shows.
        target.new_travel_info_scroll_lay = Utils.findRequiredViewAsType(source, R.id.new_travel_info_scroll_lay, "field 'new_travel_info_scroll_lay'", ScrollView.class);
        target.new_travel_info_parent = Utils.findRequiredViewAsType(source, R.id.new_travel_info_parent, "field 'new_travel_info_parent'", LinearLayout.class);
        target.new_travel_info_options_list = Utils.findRequiredViewAsType(source, R.id.new_travel_info_options_list, "field 'new_travel_info_options_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy and the early null check make a second unbind throw instead of silently
        // running again.
        NewTravelInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound above is nulled, so the fragment no longer holds on to the old views.
        target.loadingIndicator = null;
        target.travel_ist_row_second_destination = null;
        target.relative_network = null;
        target.new_travel_info_source_txt = null;
        target.new_travel_info_destination_txt = null;
        target.new_travel_info_second_destination_txt = null;
        target.new_travel_info_code = null;
        target.taxi_reservation_warning_message = null;
        target.new_travel_info_accept_btn = null;
        target.new_travel_info_travel_date = null;
        target.new_travel_info_receiver_info = null;
        target.new_travel_info_cost = null;
        target.new_travel_info_discount = null;
        target.new_travel_info_scroll_lay = null;
        target.new_travel_info_parent = null;
        target.new_travel_info_options_list = null;
    }
}
