/*
 * Connects CommentController's view fields to the inflated layout in the ButterKnife way. The
 * constructor looks up each of the ten views by id, casts it to the field's type and assigns it to
 * the field. unbind sets the same fields back to null and drops the controller reference, so it
 * can succeed only once. The controller's createView creates the binding through ButterKnife.bind
 * and gives the Unbinder to its base class.
 */
package ir.lorrilix.driver.Controller.Comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

public class CommentController_ViewBinding  implements Unbinder {
    private CommentController target;

    @UiThread
    public CommentController_ViewBinding(CommentController target, View source) {
        this.target = target;

        target.comment_layout_list = Utils.findRequiredViewAsType(source, R.id.comment_layout_list, "field 'comment_layout_list'", RecyclerView.class);
        target.comment_layout_ratingbar_btn = Utils.findRequiredViewAsType(source, R.id.comment_layout_ratingbar_btn, "field 'comment_layout_ratingbar_btn'", AppCompatRatingBar.class);
        target.comment_layout_input = Utils.findRequiredViewAsType(source, R.id.comment_layout_input, "field 'comment_layout_input'", CustomEditText.class);
        target.comment_layout_send_comment_btn = Utils.findRequiredViewAsType(source, R.id.comment_layout_send_comment_btn, "field 'comment_layout_send_comment_btn'", CustomDynamicButton.class);
        target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'relative_network'", LinearLayout.class);
        target.comment_layout_passenger_name = Utils.findRequiredViewAsType(source, R.id.comment_layout_passenger_name, "field 'comment_layout_passenger_name'", BoldTextView.class);
        target.car_type_dialog_type_comment_txt = Utils.findRequiredViewAsType(source, R.id.car_type_dialog_type_comment_txt, "field 'car_type_dialog_type_comment_txt'", BoldTextView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", AppCompatImageView.class);
        target.listLoading = Utils.findRequiredViewAsType(source, R.id.listLoading, "field 'listLoading'", RadialProgressView.class);
        target.scroll_layout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'", ScrollView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CommentController target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be freed while the controller lives on, which is why
        // the controller checks these fields for null.
        target.comment_layout_list = null;
        target.comment_layout_ratingbar_btn = null;
        target.comment_layout_input = null;
        target.comment_layout_send_comment_btn = null;
        target.relative_network = null;
        target.comment_layout_passenger_name = null;
        target.car_type_dialog_type_comment_txt = null;
        target.closeBtn = null;
        target.listLoading = null;
        target.scroll_layout = null;
    }
}
