/*
 * Builds the dependencies of LoginActivity from a LoginModule and an AppComponent. The Builder
 * requires both; the constructor stores the AppComponent and runs initialize. initialize assembles
 * providers for the API service and config that feed LoginPresenterFactory, and DoubleCheck caches
 * the result. Each injectMembers call writes the config and the cached presenter into the
 * activity, so activities injected by the same component share one presenter.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.LoginModule;
import app.di.factory.LoginPresenterFactory;
import app.driver.travel.LoginPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.activities.LoginActivity;
import ir.lorrilix.driver.activities.LoginActivityBinder;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.network.TaxiApi;

/**
 * Wires one LoginActivity. Unlike the fragment components, the LoginPresenter is set through
 * LoginActivityBinder.setLoginPresenter.
 */
public final class LoginActivityComponent implements LoginActivityMembersInjector{
    private final AppComponent appComponent;
    /**
     * Consumed only by the presenter factory; injectActivity never reads it.
     */
    private Provider<TaxiApi> apiServiceProvider;

    private Provider<UserPreferences> repositoryProvider;

    private Provider<LoginPresenter> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final LoginModule loginModuleParam, final AppComponent appComponent) {
        this.apiServiceProvider =
                new LoginActivityComponent.ApiServiceProvider(appComponent);
        this.repositoryProvider =
                new LoginActivityComponent.RepositoryProvider(appComponent);
        // DoubleCheck creates the LoginPresenter on the first get and returns that same instance
        // afterwards.
        this.presenterProvider =
                DoubleCheck.provider(
                        LoginPresenterFactory.create(loginModuleParam, apiServiceProvider, repositoryProvider));
    }

    /**
     * setSession receives config and setLoginPresenter receives the LoginPresenter. The API
     * service reaches the activity only inside the presenter.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
        LoginActivityBinder.setSession(instance, Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        LoginActivityBinder.setLoginPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Named injectMembers rather than inject, matching the LoginActivityMembersInjector interface
     * this class returns from build.
     */
    @Override
    public void injectMembers(LoginActivity activity) {
        injectActivity(activity);
    }

    private LoginActivityComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(loginModuleParam, appComponentParam);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private LoginModule loginModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks appComponent before loginModule, so when both are missing the
         * IllegalStateException names AppComponent.
         */
        public LoginActivityMembersInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
            return new LoginActivityComponent(loginModule, appComponent);
        }

        /**
         * Declared after build but may be called in any order before it; null is rejected
         * immediately.
         */
        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }
    }
    /**
     * Adapts getConfig to a Provider, null-checked on each get.
     */
    private static class RepositoryProvider implements Provider<UserPreferences> {
        private final AppComponent appComponent;

        RepositoryProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            return Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts getApiService the same way for the presenter factory.
     */
    private static class ApiServiceProvider implements Provider<TaxiApi> {
        private final AppComponent appComponent;

        ApiServiceProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TaxiApi get() {
            return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
