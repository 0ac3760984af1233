package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.MessagesView;

/**
 * Same showCount signature as CountView, but bound to a MessagesView.
 */
public interface ItemCountView<V extends MessagesView> extends Presenter2<V> {
    void showCount(int count);
}
