package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.AboutView;

/**
 * Presenter contract whose view type must be an AboutView.
 */
public interface RefreshableView<V extends AboutView> extends Presenter2<V> {
    void refresh();
}
