/*
 * Connects LoginActivity's annotated view fields to views in the inflated layout. The constructor
 * looks up each id in the source view and casts it to the field's type, and unbind sets the same
 * six fields back to null. ButterKnife.bind in LoginActivity creates this object, so the
 * activity's fields are usable only after that call.
 */
package ir.lorrilix.driver.activities;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.taxi100.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type; the quoted
        // text names the field in that error.
        target.username_txt = Utils.findRequiredViewAsType(source, R.id.rl_edt_phone_number, "field 'username_txt'", CustomEditText.class);
        target.password_txt = Utils.findRequiredViewAsType(source, R.id.rl_edt_shaba, "field 'password_txt'", CustomEditText.class);
        target.loginLogoType = Utils.findRequiredViewAsType(source, R.id.loginLogoType, "field 'loginLogoType'", AppCompatImageView.class);
        target.login_btn = Utils.findRequiredViewAsType(source, R.id.rl_btn_register, "field 'login_btn'", CustomButton.class);
        target.change_languge_btn = Utils.findRequiredViewAsType(source, R.id.rl_change_languge_btn, "field 'change_languge_btn'", BoldTextView.class);
        target.parentBg = Utils.findRequiredViewAsType(source, R.id.bgView, "field 'parentBg'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.username_txt = null;
        target.password_txt = null;
        target.loginLogoType = null;
        target.login_btn = null;
        target.change_languge_btn = null;
        target.parentBg = null;
    }
}
