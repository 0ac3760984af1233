/*
 * Keeps one app Typeface in a static field. loadFont reads it from the assets and, through
 * reflection on Typeface, puts it in the system font map under "sans-serif" and makes it the
 * default. applyTo puts it, or Typeface.DEFAULT, on a single view.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Loads a font from assets/fonts and makes it the app's default font: it replaces the system
 * "sans-serif" family and the default typeface, so text views without their own font use it.
 * The app's own text views read it through getTypeface.
 */
public class FontLoader {

    /**
     * Null until loadFont succeeds. loadFont is an instance method, but it writes this shared
     * static field.
     */
    private static Typeface typeface;

    public static Typeface getTypeface() {
        return typeface;
    }

    /**
     * Puts the app's font (true) or the system default (false) on a text view, keeping its style
     * (bold, italic).
     */
    public static void applyTo(TextView view, boolean appFont) {
        int style = view.getTypeface() != null ? view.getTypeface().getStyle() : Typeface.NORMAL;
        // If appFont is true but no font has loaded, font is null and the view gets
        // Typeface.DEFAULT in the style it already had.
        Typeface font = appFont ? typeface : null;
        view.setTypeface(font != null ? font : Typeface.DEFAULT, style);
    }

    /**
     * A missing or unreadable font file leaves the system fonts in place.
     */
    @SuppressWarnings("unchecked")
    public void loadFont(Context context, String fileName) {
        try {
            // createFromAsset throws when the file is missing or unreadable. Returning here leaves
            // typeface and the system fonts as they were.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
        } catch (Exception e) {
            return;
        }
        try {
            // Each reflective step has its own catch, so if one step cannot be done the other is
            // still tried, and nothing is thrown to the caller.
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            ((Map<String, Typeface>) field.get(null)).put("sans-serif", typeface);
        } catch (Throwable ignored) {
        }
        try {
            Method method = Typeface.class.getDeclaredMethod("setDefault", Typeface.class);
            method.setAccessible(true);
            method.invoke(null, typeface);
        } catch (Throwable ignored) {
        }
    }
}
