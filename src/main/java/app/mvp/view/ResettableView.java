package app.mvp.view;

import app.mvp.base.Presenter2;
import app.mvp.contract.IncomeView;

/**
 * Presenter contract whose view type must be an IncomeView.
 */
public interface ResettableView<V extends IncomeView> extends Presenter2<V> {
    void reset();
}
