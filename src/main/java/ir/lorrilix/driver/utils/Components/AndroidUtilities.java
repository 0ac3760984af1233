/*
 * Static helpers whose only state is the cached display density. Most of them read the App
 * singleton, so they assume App.getInstance() is set; getDensity alone falls back to system
 * resources. The language helpers turn session codes into Locale objects through toLocale, and
 * changeLanguage and changeLocal push that locale into Locale.setDefault and the resource
 * configuration. The number helpers use fixed US symbols, so their output does not follow the
 * changed default locale.
 */
package ir.lorrilix.driver.utils.Components;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import app.locale.LocaleConfig;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.ToastHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Static helpers shared by the screens: strings, sizes, number formats, language and messages.
 */
public class AndroidUtilities {

    /**
     * 0 means not read yet. getDensity fills it lazily, and checkDisplaySize overwrites it with
     * the activity's value.
     */
    private static float density = 0;

    /**
     * Reads the display density of the activity, which dp and dpToPx use from then on.
     */
    public static void checkDisplaySize(Activity activity) {
        density = activity.getResources().getDisplayMetrics().density;
    }

    private static float getDensity() {
        if (density == 0) {
            // Falls back to the system display metrics while the App singleton is not set.
            density = App.getInstance() != null ? App.getInstance().getResources().getDisplayMetrics().density
                    : Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static int dp(float value) {
        if (value == 0) return 0;
        // Rounds up, so any positive value gives at least one pixel: at density 2.75, dp(1) =
        // ceil(2.75) = 3 and dp(20) = 55, while a negative value rounds toward zero, dp(-1) = -2.
        return (int) Math.ceil(getDensity() * value);
    }

    public static int dpToPx(int value) {
        // Identical to dp; the int is widened to float.
        return dp(value);
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }

    public static boolean isRTL() {
        return App.getInstance().getSession().isRtl();
    }

    public static void runOnUIThread(Runnable runnable) {
        // Always posts, even when called on the main thread, so the runnable runs after the
        // current message rather than inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showMessage(String message, Context context) {
        // A null context falls back to the application, so a toast can be shown without an
        // activity.
        ToastHelper.show(context != null ? context : App.getInstance(), message, true);
    }

    /**
     * The theme's pressed (selectable item) background.
     */
    public static int getMaterialPressedBackground() {
        TypedValue value = new TypedValue();
        // resolveRefs true follows attribute references to the final value before its resourceId
        // is read.
        App.getInstance().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        return value.resourceId;
    }

    /**
     * Groups the digits of an amount by thousands, "12500" gives "12,500". Text that is not a
     * number (commas allowed) comes back unchanged.
     */
    public static String getFormatedText(String number) {
        try {
            // Commas are stripped and spaces trimmed first, so "12,500 " and "12500" format alike.
            // A null argument throws inside the try and comes back as null.
            return getFormatedText(Double.parseDouble(number.replace(",", "").trim()));
        } catch (Exception e) {
            return number;
        }
    }

    public static String getFormatedText(double number) {
        // US symbols keep the comma grouping and dot decimal whatever the default locale is after
        // changeLanguage. Up to two decimals are kept: 1234.567 gives "1,234.57" and 1500.0 gives
        // "1,500".
        return new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }

    /**
     * A float without its ".0" when it is whole: 150.0 gives "150", 150.5 gives "150.5".
     */
    public static String formatedFloatString(float value) {
        // The cast drops the fraction, so the test is true only for whole values within long
        // range.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * Sheba (IBAN) digits in groups of four separated by spaces.
     */
    public static String getShebText(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A space goes before every fourth character after the first: "IR12345678" gives "IR12
            // 3456 78", and an empty string gives an empty result.
            if (i > 0 && i % 4 == 0) builder.append(' ');
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }

    /**
     * The app's name in the session language: the LocaleConfig title of that language, else the
     * application label.
     */
    public static String getShowingAppName() {
        int index = getDefaultLanguageIndex();
        // Guards against LocaleConfig.titles being shorter than localeCodes.
        if (index < LocaleConfig.titles.length) return LocaleConfig.titles[index];
        return App.getInstance().getApplicationInfo().loadLabel(App.getInstance().getPackageManager()).toString();
    }

    /**
     * Index of the session language in LocaleConfig.localeCodes, 0 when it is not there.
     */
    public static int getDefaultLanguageIndex() {
        String language = App.getInstance().getSession().getLanguage();
        for (int i = 0; i < LocaleConfig.localeCodes.length; i++) {
            // The match ignores case, so "FA_ir" matches "fa_IR". A null session language matches
            // nothing and yields 0.
            if (LocaleConfig.localeCodes[i].equalsIgnoreCase(language)) return i;
        }
        return 0;
    }

    /**
     * The name of the language of a code like "fa_IR", written in that language.
     */
    public static String getLanguageText(String code) {
        Locale locale = toLocale(code);
        // Each name is written in its own language, so "fr" gives "français".
        return locale.getDisplayLanguage(locale);
    }

    public static String getDefaultLanguageText() {
        return getLanguageText(App.getInstance().getSession().getLanguage());
    }

    /**
     * Applies the session language to the application's resources and the default locale.
     */
    public static void changeLanguage() {
        Locale locale = toLocale(App.getInstance().getSession().getLanguage());
        // Only the application's resources are updated here; changeLocal is the variant that
        // updates an activity.
        Locale.setDefault(locale);
        updateResources(App.getInstance().getResources(), locale);
    }

    public static void changeLocal(Locale locale, Activity activity) {
        Locale.setDefault(locale);
        // A null activity still changes the default locale; only the resource update is skipped.
        if (activity != null) updateResources(activity.getResources(), locale);
    }

    private static void updateResources(Resources resources, Locale locale) {
        // Works on a copy of the current configuration, so only the locale changes and the
        // original object is not edited.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale toLocale(String code) {
        // Codes longer than 3 characters split into a two-letter language and the country after a
        // one-character separator: "fa_IR" gives language "fa" and country "IR", while "fa" or
        // "fil" become language only.
        return code.length() > 3 ? new Locale(code.substring(0, 2), code.substring(3)) : new Locale(code);
    }
}
