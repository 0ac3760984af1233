/*
 * Overrides setText so that text which is a plain number is first passed through formatRial.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.util.AttributeSet;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;
import ir.lorrilix.taxi100.driver.R;

/**
 * A text view for money. Text that is a plain number is shown as an amount with its unit
 * ("12000" shows as cst_by_unit with "12,000"); any other text is shown as given.
 */
public class RialTextView extends BoldTextView {

    public RialTextView(Context context) {
        super(context);
    }

    public RialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The amount with thousands separators and the unit; the view's text is not changed.
     */
    public String formatRial(String amount) {
        return String.format(AndroidUtilities.getString(R.string.cst_by_unit), AndroidUtilities.getFormatedText(amount));
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The pattern takes an optional minus, digits and an optional decimal part. "12.5" and
        // "-300" match; "1,000" and an empty string do not. Once formatted, the text no longer
        // matches, so it is never formatted twice.
        if (text != null && text.toString().trim().matches("-?\\d+(\\.\\d+)?")) text = formatRial(text.toString().trim());
        super.setText(text, type);
    }
}
