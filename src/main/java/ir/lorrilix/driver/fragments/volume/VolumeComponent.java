package ir.lorrilix.driver.fragments.volume;

import dagger.internal.Preconditions;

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
        this.injectPreferences(fragment);
    }

    /**
     * Reads the config from the app component on each injection and writes it into the dialog's
     * preferences field.
     */
    private VolumeDialog injectPreferences(VolumeDialog dialog) {
        UserPreferences config = this.appComponent.getConfig();
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        VolumeDialogInjector.setPreferences(dialog, config);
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
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new VolumeComponent(this.appComponent);
        }

        public VolumeComponent.VolumeComponentBuilder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Accepts a module only to pass it to Preconditions.checkNotNull. It is never stored, and build does not use
         * it.
         */
        @Deprecated
        public VolumeComponent.VolumeComponentBuilder ignoreModule(VolumeDialogModule modelModule) {
            Preconditions.checkNotNull(modelModule);
            return this;
        }
    }
}
