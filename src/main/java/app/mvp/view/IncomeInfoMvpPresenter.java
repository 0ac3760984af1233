/*
 * Adds loadIncome, which takes no callback, to the base presenter for views bound to an
 * IncomeView.
 */
package app.mvp.view;

import app.mvp.base.MvpPresenter;
import app.mvp.contract.IncomeView;

/**
 * Presenter contract whose view type must be an IncomeView.
 */
public interface IncomeInfoMvpPresenter<V extends IncomeView> extends MvpPresenter<V> {
    void loadIncome();
}
