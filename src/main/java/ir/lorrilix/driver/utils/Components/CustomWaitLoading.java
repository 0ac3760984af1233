/*
 * A modal spinner dialog built in code: a frame holds a RadialProgressView of 48 by 48 at its
 * center, on a window whose background is made transparent.
 */
package ir.lorrilix.driver.utils.Components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A wait dialog: a spinner on a transparent window.
 */
public class CustomWaitLoading extends AppCompatDialog {

    public CustomWaitLoading(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout content = new FrameLayout(context);
        content.addView(new RadialProgressView(context), LayoutHelper.createFrame(48, 48, Gravity.CENTER));
        setContentView(content);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Ties back-press and outside-touch cancelling together, and returns this so it can chain
     * after the constructor.
     */
    public CustomWaitLoading cancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }
}
