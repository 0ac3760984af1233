/*
 * Supplies the main screen's presenter, bound to the MainController it was created with, which is
 * held only as its SwitchView contract.
 */
package ir.lorrilix.driver.Controller.Main;

import app.mvp.view.MainMvpPresenter;
import app.mvp.contract.SwitchView;
import app.prefs.UserPreferences;

public class MainModule {

    private final SwitchView view;

    public MainModule(MainController view) {
        this.view = view;
    }

    /**
     * Each call returns a new presenter for the same view. Caching is left to the component's
     * DoubleCheck provider.
     */
    MainMvpPresenter providePresenter(UserPreferences mvpModel) {
        return new MainPresenter<>(view, mvpModel);
    }
}
