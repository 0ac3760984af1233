/*
 * Builds FrameLayout params whose zero or positive sizes go through AndroidUtilities.dp, while
 * MATCH_PARENT and WRAP_CONTENT pass through unchanged.
 */
package ir.lorrilix.driver.utils.Components;

import android.widget.FrameLayout;

/**
 * Layout params in dp; negative sizes (MATCH_PARENT, WRAP_CONTENT) are kept as they are.
 */
public class LayoutHelper {

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity) {
        return new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
    }

    private static int getSize(int size) {
        // The sign test works because MATCH_PARENT (-1) and WRAP_CONTENT (-2) are the negative
        // sizes; a size of 0 still goes through dp.
        return size < 0 ? size : AndroidUtilities.dp(size);
    }
}
