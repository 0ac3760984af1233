/*
 * An edit text with BoldTextView's font hook. The font is applied in the constructor only when
 * FontLoader has a typeface, and changeTypeFace can be called again later.
 */
package ir.lorrilix.driver.utils.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ir.lorrilix.driver.utils.FontLoader;

/**
 * An edit text in the app's font (when FontLoader has loaded one). changeTypeFace puts the font
 * back after something replaced it, for example a password transformation.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        this(context, null);
    }

    /**
     * Views built in code pass null attrs and start from the default edit-text style.
     */
    public CustomEditText(Context context, AttributeSet attrs) {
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
