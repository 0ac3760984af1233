package ir.lorrilix.driver.fragments.fare;

import app.mvp.view.FareView;
import app.prefs.UserPreferences;

import i.a.a;

/**
 * get() asks presenterProvider for preferences on every call and builds a new presenter from the
 * module.
 */
public final class FareDialogPresenterFactory implements a {
    private final FareDialogModule module;
    private final a<UserPreferences> presenterProvider;

    public FareDialogPresenterFactory(FareDialogModule module, a<UserPreferences> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public FareView get() {
        return providePresenter(this.module, this.presenterProvider.get());
    }

    public static FareDialogPresenterFactory create(FareDialogModule module, a<UserPreferences> presenterProvider) {
        return new FareDialogPresenterFactory(module, presenterProvider);
    }

    /**
     * The module's result is passed to f.a.b.d before it is returned.
     */
    public static FareView providePresenter(FareDialogModule instance, UserPreferences presenter) {
        FareView result = instance.providePresenter(presenter);
        f.a.b.d(result);
        return result;
    }
}
