/*
 * A horizontal drawer row built in code. It holds an icon slot, a name that takes the remaining
 * width, and a details label that stays GONE until setDetails is called. Callers fill the row with
 * setItem and may restyle it with the colour setters. The constructors only lay out the three
 * children at fixed sizes and set the pressed background.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;
import android.widget.LinearLayout;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.BoldTextView;

/**
 * A drawer row: icon, name and, on the far side, optional details (for example a count).
 */
public class DrawerItemView extends LinearLayout {

    private final AppCompatImageView iconView;
    private final BoldTextView nameView;
    private final BoldTextView detailsView;

    public DrawerItemView(Context context) {
        this(context, null);
    }

    public DrawerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(AndroidUtilities.dp(48));
        setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        setBackgroundResource(AndroidUtilities.getMaterialPressedBackground());

        iconView = new AppCompatImageView(context);
        addView(iconView, new LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24)));

        nameView = new BoldTextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        nameView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        // Width 0 with weight 1 gives the name all the space left after the fixed icon and the
        // wrap-content details, which pushes the details to the far end.
        addView(nameView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        detailsView = new BoldTextView(context);
        detailsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Hidden with GONE rather than INVISIBLE, so a row without details gives the name the full
        // width.
        detailsView.setVisibility(View.GONE);
        addView(detailsView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * iconResId is a drawable resource; 0 leaves the icon empty.
     */
    public void setItem(String name, int iconResId) {
        nameView.setText(name);
        // An id of 0 skips the call, so any image already on the icon view stays.
        if (iconResId != 0) iconView.setImageResource(iconResId);
    }

    public void setDetails(String details) {
        detailsView.setText(details);
        // Once shown, the details label stays visible; an empty string leaves it visible but
        // blank.
        detailsView.setVisibility(View.VISIBLE);
    }

    /**
     * A background colour in place of the pressed background.
     */
    public void setItemBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setItemTextColor(int color) {
        nameView.setTextColor(color);
        // Colours both labels, whether or not the details label is currently shown.
        detailsView.setTextColor(color);
    }
}
