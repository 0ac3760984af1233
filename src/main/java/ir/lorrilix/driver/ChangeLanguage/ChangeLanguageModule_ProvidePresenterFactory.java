package ir.lorrilix.driver.ChangeLanguage;

import app.mvp.view.ReportView;
import app.prefs.UserPreferences;

/**
 * Supplies the screen's presenter. Preferences are fetched from the given provider on every get().
 */
public final class ChangeLanguageModule_ProvidePresenterFactory implements i.a.a<ReportView> {
    private final ChangeLanguageModule module;
    private final i.a.a<UserPreferences> presenterProvider;

    public ChangeLanguageModule_ProvidePresenterFactory(ChangeLanguageModule module, i.a.a<UserPreferences> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ChangeLanguageModule_ProvidePresenterFactory create(ChangeLanguageModule module,
                                                                      i.a.a<UserPreferences> presenterProvider) {
        return new ChangeLanguageModule_ProvidePresenterFactory(module, presenterProvider);
    }

    public static ReportView providePresenter(ChangeLanguageModule instance, UserPreferences prefs) {
        ReportView presenter = instance.providePresenter(prefs);
        f.a.b.d(presenter);
        return presenter;
    }

    @Override
    public ReportView get() {
        // Preferences are fetched fresh for each call, then handed to the module to build the
        // presenter.
        return providePresenter(module, presenterProvider.get());
    }
}
