/*
 * Injects AcceptedTravelInfoFragment with a ScheduleTravelMvpPresenter and the config from an
 * AppComponent. Building needs both the module and the AppComponent. initialize then combines the
 * module with a provider of config into a DoubleCheck-cached presenter. Each inject sets that
 * shared presenter first and then the config, which is read fresh from the AppComponent and
 * null-checked every time. No API service is wired here.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.AcceptedTravelInfoModule;
import app.di.factory.AcceptedTravelInfoPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.ScheduleTravelMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.AcceptedTravelInfoFragment;

public final class AcceptedTravelInfoFragmentComponent implements AcceptedTravelInfoFragmentInjector {
    private final AppComponent appComponent;

    /**
     * Feeds the presenter factory; the fragment receives config separately in injectFragment.
     */
    private Provider<UserPreferences> repositoryProvider;

    private Provider<ScheduleTravelMvpPresenter> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final AcceptedTravelInfoModule acceptedTravelInfoModuleParam, final AppComponent appComponent) {
        this.repositoryProvider =
                new AcceptedTravelInfoFragmentComponent.RepositoryProvider(appComponent);
        // Yields one presenter per component instance, so a new presenter requires building a new
        // component.
        this.presenterProvider =
                DoubleCheck.provider(
                        AcceptedTravelInfoPresenterFactory.create(acceptedTravelInfoModuleParam, repositoryProvider));
    }

    /**
     * The qualified name avoids clashing with this package's AcceptedTravelInfoFragmentInjector
     * interface. A null config from the AppComponent raises NullPointerException here.
     */
    private AcceptedTravelInfoFragment injectFragment(AcceptedTravelInfoFragment instance) {
        PresenterSetter.setPresenter(instance, presenterProvider.get());
        ir.lorrilix.driver.fragments.AcceptedTravelInfoFragmentInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(AcceptedTravelInfoFragment fragment) {
        injectFragment(fragment);
    }

    private AcceptedTravelInfoFragmentComponent(AcceptedTravelInfoModule acceptedTravelInfoModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(acceptedTravelInfoModuleParam, appComponentParam);
    }

    public static final class Builder {
        private AcceptedTravelInfoModule acceptedTravelInfoModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder acceptedTravelInfoModule(AcceptedTravelInfoModule acceptedTravelInfoModule) {
            this.acceptedTravelInfoModule = Preconditions.checkNotNull(acceptedTravelInfoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both requirements are checked before construction, so initialize never sees a missing
         * module or AppComponent.
         */
        public AcceptedTravelInfoFragmentInjector build() {
            Preconditions.checkBuilderRequirement(acceptedTravelInfoModule, AcceptedTravelInfoModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AcceptedTravelInfoFragmentComponent(acceptedTravelInfoModule, appComponent);
        }
    }

    /**
     * Provider view of AppComponent.getConfig, null-checked on each get.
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
