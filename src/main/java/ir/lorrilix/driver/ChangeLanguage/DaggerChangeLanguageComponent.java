/*
 * Builds the change-language presenter and injects it, together with user preferences, into the
 * fragment. The builder requires both a ChangeLanguageModule and the application component.
 * initialize wires a preferences provider over the application component into the presenter
 * factory, and inject pulls from those providers.
 */
package ir.lorrilix.driver.ChangeLanguage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.mvp.base.PresenterSetter;
import app.mvp.view.ChangeLanguageMvpPresenter;
import app.prefs.UserPreferences;

import ir.lorrilix.driver.application.AppComponent;

public final class DaggerChangeLanguageComponent implements ChangeLanguageComponent {
    private final AppComponent appComponent;
    private Provider<UserPreferences> preferencesProvider;
    private Provider<ChangeLanguageMvpPresenter> fragmentPresenterProvider;

    /**
     * Keeps the application component for injectMembers before initialize builds the providers
     * from the same builder.
     */
    private DaggerChangeLanguageComponent(Builder builder) {
        this.appComponent = builder.appComponent;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.preferencesProvider = new PreferencesProvider(builder.appComponent);
        // DoubleCheck caches the first presenter built, so one component instance hands out the
        // same presenter however often inject is called.
        this.fragmentPresenterProvider =
                DoubleCheck.provider(ChangeLanguageModule_ProvidePresenterFactory.create(builder.module, preferencesProvider));
    }

    @Override
    public void inject(ChangeLanguageFragment fragment) {
        injectMembers(fragment);
    }

    /**
     * The presenter is injected before preferences. Both come from appComponent.getConfig(), the
     * presenter's by way of preferencesProvider.
     */
    private ChangeLanguageFragment injectMembers(ChangeLanguageFragment instance) {
        PresenterSetter.setPresenter(instance, fragmentPresenterProvider.get());
        UserPreferences preferences = appComponent.getConfig();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        PreferencesInjector.injectPreferences(instance, preferences);
        return instance;
    }

    /**
     * Reads the preferences from the application component on every get and fails with a
     * NullPointerException if it returns null.
     */
    private static class PreferencesProvider implements Provider<UserPreferences> {
        private final AppComponent appComponent;

        PreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            UserPreferences preferences = appComponent.getConfig();
            Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
            return preferences;
        }
    }

    public static final class Builder {
        private ChangeLanguageModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException when either the module or the application component was not
         * set.
         */
        public ChangeLanguageComponent build() {
            Preconditions.checkBuilderRequirement(module, ChangeLanguageModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerChangeLanguageComponent(this);
        }

        /**
         * Null arguments are rejected immediately; calling a setter again replaces the earlier
         * value.
         */
        public Builder setModule(ChangeLanguageModule module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
