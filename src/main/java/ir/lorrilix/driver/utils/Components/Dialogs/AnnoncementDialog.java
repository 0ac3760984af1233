package ir.lorrilix.driver.utils.Components.Dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.CustomButton;
import ir.lorrilix.taxi100.driver.R;

/**
 * A title, a message and one button. The button only calls its listener; with no listener it
 * dismisses the dialog.
 */
public class AnnoncementDialog extends CustomDialog {

    private final BoldTextView messageView;
    private final CustomButton acceptButton;
    private View.OnClickListener acceptListener;

    public AnnoncementDialog(Context context, String title, String message) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(20), AndroidUtilities.dp(20), AndroidUtilities.dp(12));

        BoldTextView titleView = new BoldTextView(context);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setText(title);
        root.addView(titleView);

        messageView = new BoldTextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageView.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(16));
        messageView.setText(message);
        root.addView(messageView);

        acceptButton = new CustomButton(context);
        acceptButton.setText(AndroidUtilities.getString(R.string.ok));
        acceptButton.setOnClickListener(v -> {
            if (acceptListener != null) acceptListener.onClick(v);
            else dismiss();
        });
        root.addView(acceptButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setMessage(String message) {
        messageView.setText(message);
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

        public AnnoncementDialogBuilder onAcceptBtnClickListener(View.OnClickListener listener) {
            dialog.acceptListener = listener;
            return this;
        }

        public AnnoncementDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public AnnoncementDialog build() {
            return dialog;
        }
    }
}
