/*
 * A frame that centres a RadialProgressView created at 40 by 40 through LayoutHelper. The spinner
 * is hidden at construction and shown by showLoading, and nothing in the class hides it again.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.driver.utils.Components.RadialProgressView;

/**
 * A list's loading state: a spinner in the middle, hidden until showLoading.
 */
public class LoadingView extends FrameLayout {

    private final RadialProgressView progressView;

    public LoadingView(Context context) {
        // Delegates with null attributes, so creation in code and creation from XML run the same
        // setup.
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new RadialProgressView(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, LayoutHelper.createFrame(40, 40, Gravity.CENTER));
    }

    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
    }
}
