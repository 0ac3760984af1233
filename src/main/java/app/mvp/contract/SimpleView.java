package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Adds no methods to MvpView and bounds the ChangeLanguageMvpPresenter contract.
 */
public interface SimpleView  extends MvpView{
}
