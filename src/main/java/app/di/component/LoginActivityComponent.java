package app.di.component;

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
 * setSessionStore, and there is no presenter setter.
 */
public final class LoginActivityComponent implements LoginActivityMembersInjector{
    private final AppComponent appComponent;
    private i.a.a<TaxiApi> apiServiceProvider;

    private i.a.a<UserPreferences> repositoryProvider;

    private i.a.a<LoginPresenter> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Both API service and config reach the presenter factory through providers. Each is looked up
     * from appComponent on every get().
     */
    private void initialize(final LoginModule loginModuleParam, final AppComponent appComponent) {
        this.apiServiceProvider =
                new LoginActivityComponent.ApiServiceProvider(appComponent);
        this.repositoryProvider =
                new LoginActivityComponent.RepositoryProvider(appComponent);
        this.presenterProvider =
                f.a.a.a(
                        LoginPresenterFactory.create(loginModuleParam, apiServiceProvider, repositoryProvider));
    }

    /**
     * setAuthProvider receives config and setSessionStore receives the LoginPresenter. The API
     * service reaches the activity only inside the presenter.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
        LoginActivityBinder.setAuthProvider(instance, f.a.b.c(appComponent.getConfig()));
        LoginActivityBinder.setSessionStore(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void injectMembers(LoginActivity activity) {
        injectActivity(activity);
    }

    /**
     * The field is needed because injectActivity reads config from appComponent directly.
     */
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
            this.appComponent = f.a.b.b(appComponent);
            return this;
        }

        /**
         * Both appComponent and loginModule must be set. The order of the setter calls does not
         * matter.
         */
        public LoginActivityMembersInjector build() {
            f.a.b.a(appComponent, AppComponent.class);
            f.a.b.a(loginModule, LoginModule.class);
            return new LoginActivityComponent(loginModule, appComponent);
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = f.a.b.b(loginModule);
            return this;
        }
    }
    /**
     * get() asks appComponent for config on every call.
     */
    private static class RepositoryProvider implements i.a.a<UserPreferences> {
        private final AppComponent appComponent;

        RepositoryProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            return f.a.b.c(appComponent.getConfig());
        }
    }

    /**
     * get() asks appComponent for the alt API service on every call; only the presenter factory
     * uses it.
     */
    private static class ApiServiceProvider implements i.a.a<TaxiApi> {
        private final AppComponent appComponent;

        ApiServiceProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TaxiApi get() {
            return f.a.b.c(appComponent.getAltApiService());
        }
    }
}
