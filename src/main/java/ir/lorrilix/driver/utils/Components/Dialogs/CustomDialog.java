/*
 * The base of the app's dialogs. Each instance gets a unique, increasing timeStamp at
 * construction, and every dismiss reports it to the single close listener. titledContent is an
 * optional layout built in code and used by the subclasses; setMessage works only after it has
 * run.
 */
package ir.lorrilix.driver.utils.Components.Dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.map.callback.DismissListener;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;

/**
 * A dialog that tells its close listener when it is dismissed, cancelled or not, passing its
 * timeStamp: DialogsBuilder compares it with the dialog it tracks under the same tag.
 */
public class CustomDialog extends AppCompatDialog {

    private static long lastTimeStamp;

    /**
     * Creation time in milliseconds, made unique per dialog.
     */
    public long timeStamp;
    private DismissListener closeListener;

    /** The message of a dialog built by titledContent (AnnoncementDialog, BinaryDialog). */
    BoldTextView messageView;

    public CustomDialog(Context context) {
        super(context);
        synchronized (CustomDialog.class) {
            // Strictly increasing even within one millisecond: three dialogs created at clock 1000
            // get 1000, 1001 and 1002. The class lock guards the shared static.
            lastTimeStamp = Math.max(System.currentTimeMillis(), lastTimeStamp + 1);
            timeStamp = lastTimeStamp;
        }
    }

    /** A dialog built in code: a vertical layout with the bold title and the message, buttons to follow. */
    LinearLayout titledContent(Context context, String title, String message) {
        // Must come before setContentView, which is why subclasses call titledContent first and
        // set the content afterwards.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(20), AndroidUtilities.dp(20), AndroidUtilities.dp(12));

        BoldTextView titleView = new BoldTextView(context);
        // Bold is applied over whatever typeface BoldTextView picked, so the font family is kept.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setText(title);
        root.addView(titleView);

        messageView = new BoldTextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageView.setPadding(0, AndroidUtilities.dp(12), 0, AndroidUtilities.dp(16));
        messageView.setText(message);
        root.addView(messageView);
        return root;
    }

    public void setMessage(String message) {
        // messageView is null for dialogs that set a layout resource instead of calling
        // titledContent.
        messageView.setText(message);
    }

    public void onCloseDialogListener(DismissListener listener) {
        closeListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window has closed and on every dismiss call, so one dialog can report its
        // timeStamp more than once.
        if (closeListener != null) closeListener.onDismiss(timeStamp);
    }
}
