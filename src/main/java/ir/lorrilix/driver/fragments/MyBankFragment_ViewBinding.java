/*
 * Binds the views of a MyBankFragment's layout to the fragment's fields and later clears them. The
 * constructor looks up each view by ID inside the given source view, checks its class and stores
 * it on the target. unbind may run once: it drops the target reference, then sets the same ten
 * fields back to null.
 */
package ir.lorrilix.driver.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.driver.utils.Components.CustomEditText;
import ir.lorrilix.taxi100.driver.R;

public class MyBankFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyBankFragment target;

    @UiThread
    public MyBankFragment_ViewBinding(MyBankFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is not found under source, or if the view is not
        // of the given class. The quoted text names the field in that error message.
        target.my_bank_shaba_number_input = Utils.findRequiredViewAsType(source, R.id.my_bank_shaba_number_input, "field 'my_bank_shaba_number_input'", CustomEditText.class);
        target.my_bank_driver_name = Utils.findRequiredViewAsType(source, R.id.my_bank_driver_name, "field 'my_bank_driver_name'", CustomEditText.class);
        target.ei_avatar_uploader_layout_img = Utils.findRequiredViewAsType(source, R.id.ei_avatar_uploader_layout_img, "field 'ei_avatar_uploader_layout_img'", AppCompatImageView.class);
        target.my_bank_account_bank_input = Utils.findRequiredViewAsType(source, R.id.my_bank_account_bank_input, "field 'my_bank_account_bank_input'", CustomEditText.class);
        target.my_bank_confirm_btn = Utils.findRequiredViewAsType(source, R.id.my_bank_confirm_btn, "field 'my_bank_confirm_btn'", CustomButton.class);
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", PercentFrameLayout.class);
        target.relative_network = Utils.findRequiredViewAsType(source, R.id.relative_network, "field 'relative_network'", LinearLayout.class);
        // The field loadingIndicator is bound from the ID ei_loding, so renaming either one must
        // keep this pairing.
        target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.ei_loding, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
        // The view with ID chooseLanguageEditText must be a BoldTextView. If the layout puts an
        // edit text there, this cast fails at bind time.
        target.languageEdittext = Utils.findRequiredViewAsType(source, R.id.chooseLanguageEditText, "field 'languageEdittext'", BoldTextView.class);
        // The language control is bound as the RelativeLayout with ID chooseLangParent, so clicks
        // are set on that container.
        target.languageBtn = Utils.findRequiredViewAsType(source, R.id.chooseLangParent, "field 'languageBtn'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any view field is
        // touched. A repeated unbind therefore throws at once instead of clearing twice.
        MyBankFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these references lets the view hierarchy be released while the fragment object
        // itself stays alive.
        target.my_bank_shaba_number_input = null;
        target.my_bank_driver_name = null;
        target.ei_avatar_uploader_layout_img = null;
        target.my_bank_account_bank_input = null;
        target.my_bank_confirm_btn = null;
        target.content_layout = null;
        target.relative_network = null;
        target.loadingIndicator = null;
        target.languageEdittext = null;
        target.languageBtn = null;
    }
}
