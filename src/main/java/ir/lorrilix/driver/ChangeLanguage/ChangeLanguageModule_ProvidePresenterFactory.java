/*
 * Provider that builds the presenter from the module, pulling fresh preferences from its provider
 * on each get and rejecting a null result.
 */
package ir.lorrilix.driver.ChangeLanguage;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.view.ChangeLanguageMvpPresenter;
import app.prefs.UserPreferences;

public final class ChangeLanguageModule_ProvidePresenterFactory implements Provider<ChangeLanguageMvpPresenter> {
    private final ChangeLanguageModule module;
    private final Provider<UserPreferences> preferencesProvider;

    public ChangeLanguageModule_ProvidePresenterFactory(ChangeLanguageModule module, Provider<UserPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public static ChangeLanguageModule_ProvidePresenterFactory create(ChangeLanguageModule module,
                                                                      Provider<UserPreferences> preferencesProvider) {
        return new ChangeLanguageModule_ProvidePresenterFactory(module, preferencesProvider);
    }

    /**
     * A null from the module fails here with a NullPointerException carrying the message below,
     * instead of reaching the fragment.
     */
    public static ChangeLanguageMvpPresenter providePresenter(ChangeLanguageModule instance, UserPreferences prefs) {
        ChangeLanguageMvpPresenter presenter = instance.providePresenter(prefs);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Each call builds a new presenter; caching happens only where the component wraps this
     * factory in DoubleCheck.
     */
    @Override
    public ChangeLanguageMvpPresenter get() {
        return providePresenter(module, preferencesProvider.get());
    }
}
