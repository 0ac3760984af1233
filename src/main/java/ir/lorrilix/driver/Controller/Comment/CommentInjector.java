/*
 * Injection entry point; DaggerCommentComponent implements it to attach a CommentController's
 * presenter.
 */
package ir.lorrilix.driver.Controller.Comment;

public interface CommentInjector {
    void inject(CommentController controller);
}
