/*
 * Looks up the confirm button and language list in the inflated layout, assigns them to the
 * fragment's fields and routes confirm clicks to its onClick. unbind reverses this, and only once.
 */
package ir.lorrilix.driver.ChangeLanguage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

/**
 * Connects the fragment's views and click handler to the inflated layout. unbind() undoes this.
 */
public class ChangeLanguageFragment_ViewBinding implements Unbinder {
    private ChangeLanguageFragment target;

    private View confirmButtonView;

    @UiThread
    public ChangeLanguageFragment_ViewBinding(final ChangeLanguageFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent from the layout, so a layout change breaks
        // binding at construction rather than later.
        view = Utils.findRequiredView(source, R.id.cl_confirm_btn, "field 'confirm_btn' and method 'onClick'");
        target.confirm_btn = Utils.castView(view, R.id.cl_confirm_btn, "field 'confirm_btn'", CustomDynamicButton.class);
        // Kept so unbind can detach the click listener after the fragment fields are cleared.
        confirmButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.language_list = Utils.findRequiredViewAsType(source, R.id.cl_language_list, "field 'language_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeLanguageFragment target = this.target;
        // A second unbind throws. After the first, the fragment's view fields are null, which is
        // why setLoading checks confirm_btn.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm_btn = null;
        target.language_list = null;

        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
