/*
 * A plain View that reserves vertical space; it takes part in layout but stays invisible until
 * showPlaceholder is called.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;

/**
 * An empty row that keeps space at the end of a list (the list's footer), invisible until
 * showPlaceholder.
 */
public class PlaceholderView extends View {

    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(AndroidUtilities.dp(72));
        // INVISIBLE rather than GONE, so the minimum height still counts in layout before the view
        // is shown.
        setVisibility(View.INVISIBLE);
    }

    public void showPlaceholder() {
        setVisibility(View.VISIBLE);
    }
}
