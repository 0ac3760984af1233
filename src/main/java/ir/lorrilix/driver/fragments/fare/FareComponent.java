/*
 * Builds the objects a FareDialog needs and hands them to it. The builder requires a
 * FareDialogModule and an AppComponent. Construction then sets up a preferences provider backed by
 * AppComponent.getConfig() and a presenter provider fed by it. injectMembers takes the presenter
 * from that provider and attaches it to the dialog. It then writes a fresh getConfig() result into
 * the dialog's preferences field through FareDialogInjector. A component holds at most one
 * presenter, so building a new component per attach gives a new presenter per attach.
 */
package ir.lorrilix.driver.fragments.fare;

import app.mvp.base.PresenterAttacher;
import app.mvp.view.PaymentMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.lorrilix.driver.application.AppComponent;

// Wires the fare dialog's presenter and preferences from the app component.
public final class FareComponent implements FareMembersInjector {
    /**
     * DoubleCheck caches the first presenter built, so every later get() on this component returns
     * that same instance.
     */
    private Provider<PaymentMvpPresenter> presenterProvider;
    private Provider<UserPreferences> preferencesProvider;
    /**
     * Kept for injection time, separate from the reference held inside PreferencesProvider.
     */
    private final AppComponent appComponent;

    public static FareComponent.FareComponentBuilder builder() {
        return new FareComponent.FareComponentBuilder();
    }

    private FareComponent(FareDialogModule modelModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.initialize(modelModule, appComponent);
    }

    private void initialize(FareDialogModule modelModule, AppComponent appComponent) {
        // PreferencesProvider yields UserPreferences and reads appComponent.getConfig() again on
        // every get() call.
        this.preferencesProvider = new FareComponent.PreferencesProvider(appComponent);
        // The presenter factory takes preferencesProvider as input, so preferencesProvider must
        // be assigned first.
        this.presenterProvider = DoubleCheck.provider(FareDialogPresenterFactory.create(modelModule, this.preferencesProvider));
    }

    @Override
    public void injectMembers(FareDialog fragment) {
        this.injectDialogDependencies(fragment);
    }

    /**
     * Attaches the presenter first, then stores the config in preferences. Both come from
     * appComponent.getConfig().
     */
    private FareDialog injectDialogDependencies(FareDialog dialog) {
        PresenterAttacher.attachPresenter(dialog, this.presenterProvider.get());
        UserPreferences config = this.appComponent.getConfig();
        // A null config stops injection here with a NullPointerException before the dialog's
        // preferences are touched; the presenter is already attached by then.
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        FareDialogInjector.setPreferences(dialog, config);
        return dialog;
    }

    /**
     * Reads the config lazily, so the presenter factory sees the app component's value at the
     * moment the presenter is first built.
     */
    private static class PreferencesProvider implements Provider<UserPreferences> {
        private final AppComponent appComponent;

        PreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            UserPreferences config = this.appComponent.getConfig();
            Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
            return config;
        }
    }

    public static final class FareComponentBuilder {
        private FareDialogModule module;
        private AppComponent appComponent;

        private FareComponentBuilder() {
        }

        /**
         * Fails if setModule or setAppComponent was never called; the setters already reject null,
         * so this only catches a skipped call.
         */
        public FareMembersInjector build() {
            Preconditions.checkBuilderRequirement(this.module, FareDialogModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new FareComponent(this.module, this.appComponent);
        }

        public FareComponent.FareComponentBuilder setModule(FareDialogModule modelModule) {
            Preconditions.checkNotNull(modelModule);
            this.module = modelModule;
            return this;
        }

        public FareComponent.FareComponentBuilder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
