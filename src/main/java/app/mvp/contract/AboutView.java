package app.mvp.contract;

import app.mvp.base.MvpView;
import ir.lorrilix.driver.models.AboutModel;

/**
 * The view has three display states: an error message, empty, or an AboutModel.
 */
public interface AboutView  extends MvpView{
    void showError(String errorMsg);
    void showEmpty();
    void showAbout(AboutModel aboutModel);
}
