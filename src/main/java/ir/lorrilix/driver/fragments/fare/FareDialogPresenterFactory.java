package ir.lorrilix.driver.fragments.fare;

import app.mvp.view.PaymentMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * get() asks presenterProvider for preferences on every call and builds a new presenter from the
 * module.
 */
public final class FareDialogPresenterFactory implements Provider {
    private final FareDialogModule module;
    private final Provider<UserPreferences> presenterProvider;

    public FareDialogPresenterFactory(FareDialogModule module, Provider<UserPreferences> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PaymentMvpPresenter get() {
        return providePresenter(this.module, this.presenterProvider.get());
    }

    public static FareDialogPresenterFactory create(FareDialogModule module, Provider<UserPreferences> presenterProvider) {
        return new FareDialogPresenterFactory(module, presenterProvider);
    }

    /**
     * The module's result is passed to Preconditions.checkNotNull before it is returned.
     */
    public static PaymentMvpPresenter providePresenter(FareDialogModule instance, UserPreferences presenter) {
        PaymentMvpPresenter result = instance.providePresenter(presenter);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
