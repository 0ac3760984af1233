/*
 * Builds a ClaimedScheduleMvpPresenter for AcceptedTravelsFragment and puts it on the fragment
 * using Dagger's DoubleCheck and Preconditions. The Builder collects the module and the
 * AppComponent, and the constructor runs initialize once. initialize passes RepositoryProvider to
 * the presenter factory and wraps the result in DoubleCheck. Each inject call then hands the
 * presenter to PresenterSetter. DoubleCheck keeps the first value it creates, so every fragment
 * injected through one component instance gets the same presenter object.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.AcceptedTravelsModule;
import app.di.factory.AcceptedTravelsPresenterFactory;
import app.mvp.base.PresenterSetter;
import app.mvp.view.ClaimedScheduleMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.AcceptedTravelsFragment;

/**
 * Keeps no appComponent field. Only RepositoryProvider holds it, and injection sets nothing but
 * the presenter.
 */
public final class AcceptedTravelsFragmentComponent implements AcceptedTravelsFragmentInjector {

    /**
     * Passed to the presenter factory and returns the current UserPreferences from appComponent on
     * demand.
     */
    private Provider<UserPreferences> repositoryProvider;

    /**
     * Wrapped in DoubleCheck, so the factory runs at most once for each component instance.
     */
    private Provider<ClaimedScheduleMvpPresenter> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The presenter provider is built once here. Its config comes from appComponent each time
     * RepositoryProvider.get() runs.
     */
    private void initialize(final AcceptedTravelsModule acceptedTravelsModuleParam, final AppComponent appComponent) {
        this.repositoryProvider =
                new AcceptedTravelsFragmentComponent.RepositoryProvider(appComponent);
        this.presenterProvider =
                DoubleCheck.provider(
                        AcceptedTravelsPresenterFactory.create(acceptedTravelsModuleParam, repositoryProvider));
    }

    /**
     * Only the presenter is set. AcceptedTravelsFragment receives nothing directly from
     * appComponent.
     */
    private AcceptedTravelsFragment injectFragment(AcceptedTravelsFragment instance) {
        // The first get() here makes DoubleCheck run the factory, and later injections return that
        // same presenter.
        PresenterSetter.setPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(AcceptedTravelsFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * appComponentParam is used only to build RepositoryProvider and is not stored.
     */
    private AcceptedTravelsFragmentComponent(AcceptedTravelsModule acceptedTravelsModuleParam, AppComponent appComponentParam) {
        initialize(acceptedTravelsModuleParam, appComponentParam);
    }

    public static final class Builder {
        private AcceptedTravelsModule acceptedTravelsModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder acceptedTravelsModule(AcceptedTravelsModule acceptedTravelsModule) {
            // A null module is rejected here with NullPointerException. build() separately rejects
            // a setter that was never called.
            this.acceptedTravelsModule = Preconditions.checkNotNull(acceptedTravelsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both the module and appComponent must be set before build, since initialize uses both.
         */
        public AcceptedTravelsFragmentInjector build() {
            // Throws IllegalStateException naming the missing class when its setter was never
            // called.
            Preconditions.checkBuilderRequirement(acceptedTravelsModule, AcceptedTravelsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new AcceptedTravelsFragmentComponent(acceptedTravelsModule, appComponent);
        }
    }

    /**
     * get() reads config from appComponent on every call rather than holding a copy.
     */
    private static class RepositoryProvider implements Provider<UserPreferences> {
        private final AppComponent appComponent;

        RepositoryProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            // A null config stops here with NullPointerException carrying this message and never
            // reaches the presenter.
            return Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
