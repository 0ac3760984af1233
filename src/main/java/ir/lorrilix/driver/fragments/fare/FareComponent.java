package ir.lorrilix.driver.fragments.fare;

import app.mvp.base.PresenterAttacher;
import app.mvp.view.FareView;
import app.prefs.UserPreferences;

import i.a.a;

import ir.lorrilix.driver.application.AppComponent;

// Wires the fare dialog's presenter and preferences from the app component.
public final class FareComponent implements FareMembersInjector {
    /**
     * Assigned once in initialize; every injectMembers call uses this same instance.
     */
    private a<FareView> presenterProvider;
    private a<UserPreferences> appComponentProvider;
    private final AppComponent appComponent;

    public static FareComponent.FareComponentBuilder builder() {
        return new FareComponent.FareComponentBuilder();
    }

    private FareComponent(FareDialogModule modelModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        this.initialize(modelModule, appComponent);
    }

    private void initialize(FareDialogModule modelModule, AppComponent appComponent) {
        // PresenterProvider yields UserPreferences and reads appComponent.getConfig() again on
        // every get() call.
        this.appComponentProvider = new FareComponent.PresenterProvider(appComponent);
        // The presenter factory takes appComponentProvider as input, so appComponentProvider must
        // be assigned first.
        this.presenterProvider = f.a.a.a(FareDialogPresenterFactory.create(modelModule, this.appComponentProvider));
    }

    @Override
    public void injectMembers(FareDialog fragment) {
        this.injectDialogDependencies(fragment);
    }

    /**
     * Attaches the presenter first, then stores the config in presenter3. Both come from
     * appComponent.getConfig().
     */
    private FareDialog injectDialogDependencies(FareDialog dialog) {
        PresenterAttacher.attachPresenter(dialog, this.presenterProvider.get());
        UserPreferences config = this.appComponent.getConfig();
        f.a.b.c(config);
        FareDialogInjector.setPresenter(dialog, config);
        return dialog;
    }

    private static class PresenterProvider implements a<UserPreferences> {
        private final AppComponent appComponent;

        PresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserPreferences get() {
            UserPreferences config = this.appComponent.getConfig();
            f.a.b.c(config);
            return config;
        }
    }

    public static final class FareComponentBuilder {
        private FareDialogModule module;
        private AppComponent appComponent;

        private FareComponentBuilder() {
        }

        /**
         * Uses the values from the two setters. The fields are not cleared afterwards, so the same
         * builder can build again.
         */
        public FareMembersInjector build() {
            f.a.b.a(this.module, FareDialogModule.class);
            f.a.b.a(this.appComponent, AppComponent.class);
            return new FareComponent(this.module, this.appComponent);
        }

        /**
         * Stores the module whose dialog the presenter will be bound to.
         */
        public FareComponent.FareComponentBuilder setModule(FareDialogModule modelModule) {
            f.a.b.b(modelModule);
            this.module = modelModule;
            return this;
        }

        public FareComponent.FareComponentBuilder setAppComponent(AppComponent appComponent) {
            f.a.b.b(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
