package ir.lorrilix.driver.utils.Components.Dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import app.map.callback.DismissListener;

/**
 * A dialog that tells its close listener when it is dismissed, cancelled or not, passing its
 * timeStamp: DialogsBuilder2 compares it with the dialog it tracks under the same tag.
 */
public class CustomDialog extends AppCompatDialog {

    private static long lastTimeStamp;

    /**
     * Creation time in milliseconds, made unique per dialog.
     */
    public long timeStamp;
    private DismissListener closeListener;

    public CustomDialog(Context context) {
        super(context);
        synchronized (CustomDialog.class) {
            lastTimeStamp = Math.max(System.currentTimeMillis(), lastTimeStamp + 1);
            timeStamp = lastTimeStamp;
        }
    }

    public void onCloseDialogListener(DismissListener listener) {
        closeListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (closeListener != null) closeListener.onDismiss(timeStamp);
    }
}
