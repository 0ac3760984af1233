package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Adds no methods to MvpView and bounds the ChangeLanguageMvpPresenter presenter contract.
 */
public interface SimpleView  extends MvpView{
}
