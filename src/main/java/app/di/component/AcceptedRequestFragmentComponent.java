/*
 * Prepares AcceptedRequestFragment with a MaskedCallMvpPresenter, the API service and the config,
 * all sourced from an AppComponent. The Builder requires both the module and the AppComponent
 * before constructing. The constructor keeps the AppComponent and runs initialize, which combines
 * the module with a config provider into a DoubleCheck-cached presenter. Each inject call then
 * sets that shared presenter and passes the API service and config to the fragment-side helpers.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.AcceptedRequestModule;
import app.di.factory.AcceptedRequestPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.MaskedCallMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.AcceptedRequestFragment;

public final class AcceptedRequestFragmentComponent implements AcceptedRequestFragmentInjector {
    private final AppComponent appComponent;

    /**
     * Only config feeds the presenter factory; the API service goes straight to the fragment in
     * injectFragment.
     */
    private Provider<UserPreferences> repositoryProvider;

    private Provider<MaskedCallMvpPresenter> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final AcceptedRequestModule acceptedRequestModuleParam, final AppComponent appComponent) {
        this.repositoryProvider =
                new AcceptedRequestFragmentComponent.RepositoryProvider(appComponent);
        // DoubleCheck creates the presenter at most once, on the first inject.
        this.presenterProvider =
                DoubleCheck.provider(
                        AcceptedRequestPresenterFactory.create(acceptedRequestModuleParam, repositoryProvider));
    }

    /**
     * Fully qualified names are needed because this package declares its own
     * AcceptedRequestFragmentInjector interface with the same simple name. Each AppComponent value
     * is checked and raises NullPointerException with the given message if it is null.
     */
    private AcceptedRequestFragment injectFragment(AcceptedRequestFragment instance) {
        PresenterSetter.setPresenter(instance, presenterProvider.get());
        ir.lorrilix.driver.fragments.AcceptedRequestFragmentInjector.injectApiClient(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
        ir.lorrilix.driver.fragments.AcceptedRequestFragmentInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(AcceptedRequestFragment fragment) {
        injectFragment(fragment);
    }

    private AcceptedRequestFragmentComponent(AcceptedRequestModule acceptedRequestModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(acceptedRequestModuleParam, appComponentParam);
    }

    public static final class Builder {
        private AcceptedRequestModule acceptedRequestModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder acceptedRequestModule(AcceptedRequestModule acceptedRequestModule) {
            this.acceptedRequestModule = Preconditions.checkNotNull(acceptedRequestModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was skipped.
         */
        public AcceptedRequestFragmentInjector build() {
            Preconditions.checkBuilderRequirement(acceptedRequestModule, AcceptedRequestModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AcceptedRequestFragmentComponent(acceptedRequestModule, appComponent);
        }
    }

    /**
     * Re-reads getConfig on each get and null-checks it.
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
}
