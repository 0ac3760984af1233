/*
 * Keeps the controller as a ChildView and, on each providePresenter call, builds a new
 * CommentPresenter from that view and the given user preferences.
 */
package ir.lorrilix.driver.Controller.Comment;

import app.mvp.contract.ChildView;
import app.mvp.view.CommentMvpPresenter;
import app.prefs.UserPreferences;
import app.driver.travel.CommentPresenter;

public class CommentModule {
    private final ChildView view;

    public CommentModule(CommentController controller) {
        this.view = controller;
    }

    CommentMvpPresenter providePresenter(UserPreferences userPreferences){
        return new CommentPresenter<>(view, userPreferences);
    }

}
