package app.mvp.contract;

import app.mvp.base.MvpView;
import ir.lorrilix.driver.models.AboutModel;

/**
 * The view opens a link, shows the empty state, or shows an AboutModel.
 */
public interface AboutView  extends MvpView{
    void openLink(String link);
    void showEmpty();
    void showAbout(AboutModel aboutModel);
}
