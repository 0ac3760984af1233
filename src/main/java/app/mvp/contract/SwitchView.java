package app.mvp.contract;

import app.mvp.base.MvpView;

/**
 * Bounds MainMvpPresenter; setEnabled takes the new status, while onEnabled takes no argument.
 */
public interface SwitchView  extends MvpView{
    void onEnabled();
    void setEnabled(boolean status);

}
