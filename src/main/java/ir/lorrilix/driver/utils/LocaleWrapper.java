/*
 * Copies the base configuration, sets the locale and its layout direction on the copy, and returns
 * a context built from that copy.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Gives a context whose resources use the app's chosen locale; used in attachBaseContext.
 */
public class LocaleWrapper {

    public static Context wrap(Context base, Locale locale) {
        // This also changes the process-wide default Locale, which String.format and other
        // locale-aware calls use.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        // setLocales exists from API 24 on; older versions take a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.setLocale(locale);
        }
        // Gives a right-to-left layout for right-to-left languages.
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }
}
