/*
 * Holds one language entry: a code and a title fixed at construction, plus a selected flag.
 */
package ir.lorrilix.driver.ChangeLanguage;

/**
 * One language of the language pickers: its locale code (e.g. "fa_IR"), its display title, and
 * whether it is the ticked one.
 */
public class LanguageItem {

    private String code;
    private String title;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public LanguageItem(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
