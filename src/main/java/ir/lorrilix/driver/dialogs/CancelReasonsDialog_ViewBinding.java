/*
 * Connects the dialog's view fields to views in a source layout: the constructor looks up each id,
 * checks that the view exists and has the expected class, and stores it in the target. unbind
 * clears every field and can run only once per binding.
 */
package ir.lorrilix.driver.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.driver.utils.Components.RadialProgressView;
import ir.lorrilix.driver.utils.CustomDynamicButton;
import ir.lorrilix.taxi100.driver.R;

public class CancelReasonsDialog_ViewBinding implements Unbinder {
  private CancelReasonsDialog target;

  @UiThread
  public CancelReasonsDialog_ViewBinding(CancelReasonsDialog target, View source) {
    this.target = target;

    // A missing view or one of the wrong class makes the lookup throw, and the quoted field name
    // identifies which binding failed.
    target.cancel_dialog_accept = Utils.findRequiredViewAsType(source, R.id.cancel_dialog_accept, "field 'cancel_dialog_accept'", CustomDynamicButton.class);
    target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'relative_network'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cancel_dialog_list, "field 'recyclerView'", RecyclerView.class);
    target.cancel_dialog_input = Utils.findRequiredViewAsType(source, R.id.cancel_dialog_input, "field 'cancel_dialog_input'", CustomEditText.class);
    target.listLoading = Utils.findRequiredViewAsType(source, R.id.listLoading, "field 'listLoading'", RadialProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelReasonsDialog target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the dialog's references to the views; afterwards its update
    // methods either check for null or catch the resulting exception.
    target.cancel_dialog_accept = null;
    target.relative_network = null;
    target.recyclerView = null;
    target.cancel_dialog_input = null;
    target.listLoading = null;
  }
}
