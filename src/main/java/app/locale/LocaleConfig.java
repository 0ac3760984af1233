/*
 * Exposes a single title and a single locale code in public static arrays.
 */
package app.locale;

public final class LocaleConfig {
    public static final String[] titles ={ "سرویس نمونه"};
    public static final String[] localeCodes ={ "fa_IR"};
}
