/*
 * A FrameLayout that holds a centred BoldTextView with a RadialProgressView stacked on it.
 * setLoading swaps which of the two shows and disables the button, and setEnabled carries the
 * enabled state down to the text. The text attributes are read once in the constructor, by their
 * index in ATTRS.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.driver.utils.Components.RadialProgressView;

/**
 * A button with a text and a loading state: while loading the text is replaced by a spinner and
 * the button is disabled. Its text, text colour and size can be set in the layout with the
 * android:text, android:textColor and android:textSize attributes.
 */
public class CustomDynamicButton extends FrameLayout {

    // ascending attribute ids, as obtainStyledAttributes requires
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private final BoldTextView textView;
    private final RadialProgressView progressView;

    public CustomDynamicButton(Context context) {
        this(context, null);
    }

    public CustomDynamicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the layout take touches and show a pressed state even before a click listener is
        // set.
        setClickable(true);
        textView = new BoldTextView(context);
        textView.setGravity(Gravity.CENTER);
        progressView = new RadialProgressView(context);
        // Starts hidden and only shows through setLoading(true).
        progressView.setVisibility(View.GONE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Indexes 0, 1 and 2 follow the order of ATTRS. The size is read as whole pixels and
            // set with COMPLEX_UNIT_PX, so it is not scaled a second time.
            if (a.hasValue(0)) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
            // Keeping the whole colour state list lets the text pick its disabled colour when
            // setEnabled passes false down.
            if (a.hasValue(1)) textView.setTextColor(a.getColorStateList(1));
            if (a.hasValue(2)) textView.setText(a.getText(2));
            // A TypedArray must be recycled once its values are read.
            a.recycle();
        }
        addView(textView, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added after the text, so the spinner draws on top of it.
        addView(progressView, LayoutHelper.createFrame(28, 28, Gravity.CENTER));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the text's height in the layout, so the button does not
        // shrink while the spinner shows.
        textView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // A disabled view does not run its click listener, so taps are ignored while loading.
        setEnabled(!loading);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
    }
}
