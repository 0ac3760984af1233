/*
 * A text view that swaps its typeface through FontLoader at construction, and only when a font has
 * been loaded. With none loaded it keeps the typeface from the layout.
 */
package ir.lorrilix.driver.utils.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.lorrilix.driver.utils.FontLoader;

/**
 * A text view in the app's font (when FontLoader has loaded one), keeping the style set in the
 * layout.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here. The one-argument form passes null attrs, so views built in code
     * start from the default style.
     */
    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (FontLoader.getTypeface() != null) changeTypeFace(true);
    }

    /**
     * true: the app's font, false: the system default; the style (bold, italic) is kept.
     */
    public void changeTypeFace(boolean appFont) {
        FontLoader.applyTo(this, appFont);
    }
}
