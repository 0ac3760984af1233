/*
 * Gives ChangePassFragment its session config and a ChangePassPresenter. The Builder requires the
 * module and the AppComponent, and initialize wraps the module's ChangePassFactory in DoubleCheck.
 * Each inject sets the session, then builds a presenter from that cached fragment value plus the
 * API service and config. Unlike the other components here, the presenter is not cached:
 * createPresenter runs on every inject call, while the fragment value it receives is fixed after
 * the first get.
 */
package app.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.di.factory.ChangePassFactory;
import app.di.factory.ChangePassModule;
import app.driver.travel.ChangePassPresenter;
import app.driver.travel.ChangePassPresenterFactory;
import ir.lorrilix.driver.application.AppComponent;
import ir.lorrilix.driver.fragments.ChangePassFragment;

public final class ChangePassFragmentComponent implements ChangePassFragmentInjector {
    private final AppComponent appComponent;

    /**
     * Cached by DoubleCheck, so every presenter this component builds receives the same object the
     * module produced first, not necessarily the fragment being injected.
     */
    private Provider<ChangePassFragment> fragmentProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Combines fragmentProvider's value with the alt API service and config read from
     * appComponent at call time.
     */
    private ChangePassPresenter createPresenter() {
        // A null from either AppComponent method stops creation with NullPointerException before
        // the factory is reached.
        return ChangePassPresenterFactory.create(
                fragmentProvider.get(),
                Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * appComponent is not used here. Only the module feeds fragmentProvider.
     */
    private void initialize(final ChangePassModule changePassModuleParam, final AppComponent appComponent) {
        this.fragmentProvider =
                DoubleCheck.provider(ChangePassFactory.create(changePassModuleParam));
    }

    /**
     * Sets the session (config) first, then a fresh ChangePassPresenter.
     */
    private ChangePassFragment injectFragment(ChangePassFragment instance) {
        // The qualified name separates the fragment-side helper from this package's
        // ChangePassFragmentInjector interface.
        ir.lorrilix.driver.fragments.ChangePassFragmentInjector.injectSession(instance, Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        ir.lorrilix.driver.fragments.ChangePassFragmentInjector.injectPresenter(instance, createPresenter());
        return instance;
    }

    @Override
    public void inject(ChangePassFragment fragment) {
        injectFragment(fragment);
    }

    private ChangePassFragmentComponent(ChangePassModule changePassModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(changePassModuleParam, appComponentParam);
    }

    public static final class Builder {
        private ChangePassModule changePassModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder changePassModule(ChangePassModule changePassModule) {
            this.changePassModule = Preconditions.checkNotNull(changePassModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was skipped.
         */
        public ChangePassFragmentInjector build() {
            Preconditions.checkBuilderRequirement(changePassModule, ChangePassModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new ChangePassFragmentComponent(changePassModule, appComponent);
        }
    }
}
