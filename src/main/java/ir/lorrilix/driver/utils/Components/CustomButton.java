/*
 * Same font hook as BoldTextView but with no public switch: the app font is applied once in the
 * constructor, and only when FontLoader has one.
 */
package ir.lorrilix.driver.utils.Components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ir.lorrilix.driver.utils.FontLoader;

/**
 * A button in the app's font (when FontLoader has loaded one).
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (FontLoader.getTypeface() != null) FontLoader.applyTo(this, true);
    }
}
