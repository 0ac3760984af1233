/*
 * Generic presenter contract, typed by the view it drives.
 */
package app.mvp.base;

/**
 * The only contract the fragment bases depend on: destroy is called when the fragment or its view
 * goes away.
 */
public interface MvpPresenter<V extends MvpView> {
    void destroy();
}
