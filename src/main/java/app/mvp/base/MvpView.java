package app.mvp.base;

/**
 * A screen that a presenter drives.
 */
public interface MvpView {
}
