package ir.lorrilix.driver.fragments.volume;

import app.prefs.UserPreferences;

import ir.lorrilix.driver.application.AppComponent;

// Injects the volume dialog's preferences from the app component.
public final class VolumeComponent implements VolumeMembersInjector {
    /**
     * The only dependency. The volume dialog receives just UserPreferences.
     */
    private final AppComponent appComponent;

    public static VolumeComponent.VolumeComponentBuilder builder() {
        return new VolumeComponent.VolumeComponentBuilder();
    }

    private VolumeComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void injectMembers(VolumeDialog fragment) {
        this.injectPresenter(fragment);
    }

    /**
     * Reads the config from the app component on each injection and writes it into the dialog's
     * presenter field.
     */
    private VolumeDialog injectPresenter(VolumeDialog dialog) {
        UserPreferences config = this.appComponent.getConfig();
        f.a.b.c(config);
        VolumeDialogInjector.setPresenter(dialog, config);
        return dialog;
    }

    public static final class VolumeComponentBuilder {
        private AppComponent appComponent;

        private VolumeComponentBuilder() {
        }

        /**
         * Needs only the app component set through setAppComponent.
         */
        public VolumeMembersInjector build() {
            f.a.b.a(this.appComponent, AppComponent.class);
            return new VolumeComponent(this.appComponent);
        }

        public VolumeComponent.VolumeComponentBuilder setAppComponent(AppComponent appComponent) {
            f.a.b.b(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Accepts a module only to pass it to f.a.b.b. It is never stored, and build does not use
         * it.
         */
        @Deprecated
        public VolumeComponent.VolumeComponentBuilder ignoreModule(VolumeDialogModule modelModule) {
            f.a.b.b(modelModule);
            return this;
        }
    }
}
