/*
 * Connects SubscribePlansDialog to its layout: finds the list, close and confirm views in a source
 * view, stores them in the dialog's fields, and sends clicks on both buttons to the dialog's
 * onClick through debouncing listeners. Each lookup fails if the view is missing or of another
 * type. unbind undoes all of this once.
 */
package ir.lorrilix.driver.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

public class SubscribePlansDialog_ViewBinding implements Unbinder {
    private SubscribePlansDialog target;

    private View closeView;
    private View confirmView;

    @UiThread
    public SubscribePlansDialog_ViewBinding(final SubscribePlansDialog target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.spd_list, "field 'list'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.spd_close_btn, "field 'closeBtn' and method 'onClick'");
        target.closeBtn = Utils.castView(view, R.id.spd_close_btn, "field 'closeBtn'", AppCompatImageView.class);

        closeView = view;
        // The debouncing listener filters rapid repeated taps, so one burst reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.spd_confirm_btn, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.spd_confirm_btn, "field 'confirmBtn'", CustomDynamicButton.class);

        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribePlansDialog target = this.target;
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.list = null;
        target.closeBtn = null;
        target.confirmBtn = null;

        // Removing the listeners drops the views' references to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
