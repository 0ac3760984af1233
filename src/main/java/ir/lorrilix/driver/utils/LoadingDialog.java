/*
 * Keeps at most one CustomWaitLoading. Every create goes through dismiss first, and show and
 * dismiss check the dialog's state, so repeated calls do nothing.
 */
package ir.lorrilix.driver.utils;

import android.app.Activity;

import ir.lorrilix.driver.utils.Components.CustomWaitLoading;

/**
 * Holds one wait dialog: create or init makes it for an activity, show and dismiss show and hide
 * it. A new create replaces the previous dialog, dismissing it first.
 */
public class LoadingDialog {

    private CustomWaitLoading dialog;

    public CustomWaitLoading create(Activity activity, boolean cancelable) {
        // Without this, the old dialog could stay on screen with nothing left that refers to it
        // and can dismiss it.
        dismiss();
        dialog = new CustomWaitLoading(activity).cancelable(cancelable);
        return dialog;
    }

    public void init(Activity activity, boolean cancelable) {
        create(activity, cancelable);
    }

    /**
     * Creates the dialog and shows it.
     */
    public void show(Activity activity, boolean cancelable) {
        create(activity, cancelable);
        show();
    }

    public void show() {
        // Before any create the field is null, and this does nothing.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * Shows the dialog if it is not showing yet.
     */
    public void startLoading() {
        show();
    }

    public void dismiss() {
        // The dialog is kept after it is dismissed, so show() can show the same one again.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
