/*
 * Like AnnoncementDialog, but with a horizontal row of two buttons, ok first, each weighted 1 with
 * zero width so they split the row evenly. Both handlers look up their listener at click time, so
 * listeners can be set through the builder or later through the public setters, as DialogsBuilder
 * does after build. A set listener takes over closing: the dialog stays open unless that listener
 * dismisses it.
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
 * A title, a message and two buttons, ok and cancel. Each button only calls its listener; with no
 * listener it dismisses the dialog.
 */
public class BinaryDialog extends CustomDialog {

    private final CustomButton okButton;
    private final CustomButton cancelButton;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public BinaryDialog(Context context, String title, String message) {
        super(context);
        LinearLayout root = titledContent(context, title, message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        okButton = new CustomButton(context);
        okButton.setText(AndroidUtilities.getString(R.string.yes));
        // With positiveListener set, for example to publish only, a click leaves the dialog
        // showing; DialogsBuilder's block and credit dialogs rely on this.
        okButton.setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.onClick(v);
            else dismiss();
        });
        cancelButton = new CustomButton(context);
        cancelButton.setText(AndroidUtilities.getString(R.string.no));
        // Mirrors the ok handler, so each button independently chooses between its listener and
        // dismiss.
        cancelButton.setOnClickListener(v -> {
            if (negativeListener != null) negativeListener.onClick(v);
            else dismiss();
        });
        // Zero width with weight 1 on both children gives each half of the row whatever the length
        // of its text.
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Not chainable, unlike the builder method of the same name. Passing null restores
     * dismiss-on-click.
     */
    public void onPositiveBtnClickListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void onNegativeBtnClickListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public static class BinaryDialogBuilder {

        private final BinaryDialog dialog;

        public BinaryDialogBuilder(Context context, String title, String message) {
            dialog = new BinaryDialog(context, title, message);
        }

        /**
         * Replaces the yes/no resource text set in the constructor.
         */
        public BinaryDialogBuilder setTxtBtnOk(String text) {
            dialog.okButton.setText(text);
            return this;
        }

        public BinaryDialogBuilder setTxtBtnCancel(String text) {
            dialog.cancelButton.setText(text);
            return this;
        }

        public BinaryDialogBuilder onPositiveBtnClickListener(View.OnClickListener listener) {
            dialog.positiveListener = listener;
            return this;
        }

        public BinaryDialogBuilder onNegativeBtnClickListener(View.OnClickListener listener) {
            dialog.negativeListener = listener;
            return this;
        }

        /**
         * Changes only back-press cancelling; outside-touch follows the platform's own handling of
         * setCancelable.
         */
        public BinaryDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public BinaryDialog build() {
            return dialog;
        }
    }
}
