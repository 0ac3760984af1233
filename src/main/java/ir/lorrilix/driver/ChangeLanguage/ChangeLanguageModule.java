/*
 * Hands the fragment, typed as a SimpleView, to each presenter it builds, along with the
 * preferences the factory supplies.
 */
package ir.lorrilix.driver.ChangeLanguage;

import app.mvp.contract.SimpleView;
import app.mvp.view.ChangeLanguageMvpPresenter;
import app.prefs.UserPreferences;

public class ChangeLanguageModule {
    private final SimpleView view;

    public ChangeLanguageModule(ChangeLanguageFragment view) {
        this.view = view;
    }

    ChangeLanguageMvpPresenter providePresenter(UserPreferences prefs) {
        return new ChangeLanguagePresenter<>(view, prefs);
    }
}
