/*
 * Gson fills fa and en directly. The language is chosen again on every getData or setData call, so
 * one object follows a locale change without being parsed again.
 */
package ir.lorrilix.driver.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/**
 * A server text in several languages, as found under "mtext" and "default_mtext" (AboutModel,
 * CancelTravelModel, CommentDialogModel): an object keyed by language, {"fa": ..., "en": ...}.
 * getData and setData use the text of the app's current language (the default Locale, which App
 * sets from the "language" preference); any other language, or an English text that is absent,
 * reads "fa", the app's default.
 */
public class LanguageModel implements Serializable {

    @SerializedName("fa")
    @Expose
    private String fa;

    @SerializedName("en")
    @Expose
    private String en;

    private static boolean isEnglish() {
        return "en".equals(Locale.getDefault().getLanguage());
    }

    public String getData() {
        // With the default locale "en", en null and fa "x", this returns "x"; with the locale "de"
        // it returns fa even when en is set.
        return isEnglish() && en != null ? en : fa;
    }

    public void setData(String data) {
        // There is no fallback on writes: under "en" this overwrites en and leaves fa untouched,
        // so a later read under another locale still sees the old fa.
        if (isEnglish()) en = data;
        else fa = data;
    }
}
