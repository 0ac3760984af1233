/*
 * Builds the dependency graph by hand, in the style of Dagger's generated code, to attach a
 * presenter to a CommentController. The Builder needs both a CommentModule and an AppComponent
 * before build succeeds. initialize joins a preferences provider backed by the app component to a
 * presenter provider wrapped in DoubleCheck, so one component creates its presenter on the first
 * get and reuses it after. inject hands that presenter to PresenterMvpAttacher; CommentController
 * builds a new component on each injectDependencies call.
 */
package ir.lorrilix.driver.Controller.Comment;

import app.mvp.base.PresenterMvpAttacher;
import app.mvp.view.CommentMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ir.lorrilix.driver.application.AppComponent;

public final class DaggerCommentComponent implements CommentInjector {

    private Provider<UserPreferences> userPreferencesProvider;
    private Provider<CommentMvpPresenter> presenterProvider;

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final CommentModule commentModule, final AppComponent appComponent) {
        // Preferences are read from appComponent.getConfig() on each get and are not held by
        // PreferencesProvider.
        this.userPreferencesProvider = new PreferencesProvider(appComponent);
        // DoubleCheck keeps the first presenter the factory returns and gives that same instance
        // on every later get.
        this.presenterProvider = DoubleCheck.provider(CommentPresenterFactory.create(commentModule, userPreferencesProvider));
    }

    private CommentController injectCommentController(CommentController controller) {
        // The first inject on this component creates the presenter; later injects reuse it.
        PresenterMvpAttacher.attachPresenter(controller, presenterProvider.get());
        return controller;
    }


    private DaggerCommentComponent(CommentModule commentModule, AppComponent appComponent) {
        initialize(commentModule, appComponent);
    }

    @Override
    public void inject(CommentController controller) {
        injectCommentController(controller);
    }

    public static final class Builder {
        private CommentModule commentModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public CommentInjector build() {
            // build throws IllegalStateException if either dependency was never set.
            Preconditions.checkBuilderRequirement(commentModule,CommentModule.class);
            Preconditions.checkBuilderRequirement(appComponent,AppComponent.class);
            return new DaggerCommentComponent(commentModule,appComponent);
        }

        public Builder commentModule(CommentModule commentModule) {
            // A null argument fails here, at the setter, rather than later in build.
            Preconditions.checkNotNull(commentModule);
            this.commentModule = commentModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }



    }


    private static class PreferencesProvider implements Provider<UserPreferences> {

        private final AppComponent appComponent;

        PreferencesProvider(AppComponent component) {
            this.appComponent = component;
        }

        @Override
        public UserPreferences get() {
            UserPreferences userPreferences = appComponent.getConfig();
            // A null from getConfig throws a NullPointerException here, so the presenter never
            // receives null preferences.
            Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
            return userPreferences;
        }

    }
}
