/*
 * Provider that builds the comment presenter by fetching preferences from its provider and passing
 * them to CommentModule.providePresenter. DaggerCommentComponent wraps it in DoubleCheck, so
 * within one component it runs at most once.
 */
package ir.lorrilix.driver.Controller.Comment;

import app.mvp.view.CommentMvpPresenter;
import app.prefs.UserPreferences;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CommentPresenterFactory implements Provider<CommentMvpPresenter> {

    private final CommentModule module;
    private final Provider<UserPreferences> preferencesProvider;

    public CommentPresenterFactory(CommentModule module,Provider<UserPreferences> prefs){
        this.module = module;
        this.preferencesProvider = prefs;
    }

    @Override
    public CommentMvpPresenter get() {
        // Preferences are fetched from the provider on each call rather than kept in a field.
        return providePresenter(module,preferencesProvider.get());
    }

    public static CommentPresenterFactory create(CommentModule module,Provider<UserPreferences> prefs){
        return new CommentPresenterFactory(module,prefs);
    }

    /**
     * Static so it can be used without a factory; checkNotNull throws a NullPointerException with
     * this message if the module returns null.
     */
    public static CommentMvpPresenter providePresenter(CommentModule module,UserPreferences prefs) {
        CommentMvpPresenter presenter = module.providePresenter(prefs);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

}
