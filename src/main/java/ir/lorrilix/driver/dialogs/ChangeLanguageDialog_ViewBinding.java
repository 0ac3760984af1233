/*
 * Fills ChangeLanguageDialog.language_list from the inflated view tree and nulls it again on
 * unbind. The lookup throws if cld_list is missing or is not a RecyclerView. unbind can run only
 * once; a second call throws IllegalStateException.
 */
package ir.lorrilix.driver.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.taxi100.driver.R;

public class ChangeLanguageDialog_ViewBinding implements Unbinder {

    private ChangeLanguageDialog target;

    @UiThread
    public ChangeLanguageDialog_ViewBinding(ChangeLanguageDialog target, View source) {
        this.target = target;

        target.language_list = Utils.findRequiredViewAsType(source, R.id.cld_list, "field 'language_list'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeLanguageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog holds no reference to the list.
        target.language_list = null;

    }
}
