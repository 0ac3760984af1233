package ir.lorrilix.driver.fragments.fare;

import app.mvp.view.PaymentMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * get() asks preferencesProvider for preferences on every call and builds a new presenter from the
 * module.
 */
public final class FareDialogPresenterFactory implements Provider {
    private final FareDialogModule module;
    private final Provider<UserPreferences> preferencesProvider;

    public FareDialogPresenterFactory(FareDialogModule module, Provider<UserPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public PaymentMvpPresenter get() {
        return providePresenter(this.module, this.preferencesProvider.get());
    }

    public static FareDialogPresenterFactory create(FareDialogModule module, Provider<UserPreferences> preferencesProvider) {
        return new FareDialogPresenterFactory(module, preferencesProvider);
    }

    /**
     * The module's result is passed to Preconditions.checkNotNull before it is returned.
     */
    public static PaymentMvpPresenter providePresenter(FareDialogModule instance, UserPreferences preferences) {
        PaymentMvpPresenter result = instance.providePresenter(preferences);
        Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
