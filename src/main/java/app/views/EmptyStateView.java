/*
 * A full-width frame holding one centred grey message that starts as GONE. The text can be set
 * through the String constructor, and showEmptyState reveals it. The class has no call to hide the
 * message again.
 */
package app.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.LayoutHelper;

/**
 * A list's empty state: the given message in the middle, hidden until showEmptyState.
 */
public class EmptyStateView extends FrameLayout {

    private final BoldTextView messageView;

    public EmptyStateView(Context context) {
        // The cast selects the AttributeSet constructor over the String one, because a bare null
        // would match both and not compile.
        this(context, (AttributeSet) null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new BoldTextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.GRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        messageView.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
        messageView.setVisibility(View.GONE);
        // Width matches the parent and gravity is centred both in the frame and in the text, so a
        // message that wraps onto several lines stays centred.
        addView(messageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public EmptyStateView(Context context, String message) {
        this(context, (AttributeSet) null);
        messageView.setText(message);
    }

    public void showEmptyState() {
        messageView.setVisibility(View.VISIBLE);
    }
}
