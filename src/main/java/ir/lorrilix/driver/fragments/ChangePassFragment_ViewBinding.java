/*
 * Binds and releases the four views of ChangePassFragment. The constructor finds each view by id
 * in the inflated layout, and unbind nulls the same fields.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.taxi100.driver.R;

public class ChangePassFragment_ViewBinding implements Unbinder {
  private ChangePassFragment target;

  @UiThread
  public ChangePassFragment_ViewBinding(ChangePassFragment target, View source) {
    this.target = target;

    target.change_pass_pass_input = Utils.findRequiredViewAsType(source, R.id.change_pass_pass_input, "field 'change_pass_pass_input'", CustomEditText.class);
    target.change_pass_repeat_pass_input = Utils.findRequiredViewAsType(source, R.id.change_pass_repeat_pass_input, "field 'change_pass_repeat_pass_input'", CustomEditText.class);
    target.change_pass_confirm_btn = Utils.findRequiredViewAsType(source, R.id.change_pass_confirm_btn, "field 'change_pass_confirm_btn'", CustomButton.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_pass_pass_input = null;
    target.change_pass_repeat_pass_input = null;
    target.change_pass_confirm_btn = null;
    target.content_layout = null;
  }
}
