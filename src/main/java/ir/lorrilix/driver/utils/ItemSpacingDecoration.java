/*
 * Converts four dp margins to pixels once, using the display density, and gives every item the
 * same offsets.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing around every item of a list, given in dp.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public ItemSpacingDecoration(Context context, int left, int top, int right, int bottom) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 8 at density 2.75 gives Math.round(22.0) = 22 px.
        this.left = Math.round(left * density);
        this.top = Math.round(top * density);
        this.right = Math.round(right * density);
        this.bottom = Math.round(bottom * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: a bottom of 4 and a top of 4 leave 8dp between two
        // items.
        outRect.set(left, top, right, bottom);
    }
}
