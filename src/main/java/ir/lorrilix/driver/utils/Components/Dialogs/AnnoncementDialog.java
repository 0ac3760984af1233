/*
 * Builds its layout with CustomDialog.titledContent and adds one full-width button under the
 * message. The click handler reads acceptListener at click time, so the builder can set it after
 * construction; once it is set, closing the dialog is the listener's job. The nested builder
 * creates the dialog eagerly and changes it in place, and build returns that same instance.
 */
package ir.lorrilix.driver.utils.Components.Dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.taxi100.driver.R;

/**
 * A title, a message and one button. The button only calls its listener; with no listener it
 * dismisses the dialog.
 */
public class AnnoncementDialog extends CustomDialog {

    private final CustomButton acceptButton;
    private View.OnClickListener acceptListener;

    public AnnoncementDialog(Context context, String title, String message) {
        super(context);
        LinearLayout root = titledContent(context, title, message);

        acceptButton = new CustomButton(context);
        acceptButton.setText(AndroidUtilities.getString(R.string.ok));
        // The listener is looked up on every click, so one set or cleared later takes effect on
        // the next press.
        acceptButton.setOnClickListener(v -> {
            if (acceptListener != null) acceptListener.onClick(v);
            else dismiss();
        });
        root.addView(acceptButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public static class AnnoncementDialogBuilder {

        private final AnnoncementDialog dialog;

        public AnnoncementDialogBuilder(Context context, String title, String message) {
            dialog = new AnnoncementDialog(context, title, message);
        }

        public AnnoncementDialogBuilder setTxtBtn(String text) {
            dialog.acceptButton.setText(text);
            return this;
        }

        /**
         * Passing null brings back dismiss-on-click.
         */
        public AnnoncementDialogBuilder onAcceptBtnClickListener(View.OnClickListener listener) {
            dialog.acceptListener = listener;
            return this;
        }

        public AnnoncementDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Calling build twice returns the same dialog, not a copy.
         */
        public AnnoncementDialog build() {
            return dialog;
        }
    }
}
