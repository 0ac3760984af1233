package app.di.factory;

import app.driver.travel.IncomeInfoPresenter;
import app.mvp.contract.IncomeView;
import app.mvp.view.IncomeInfoMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.IncomeFragment;

public class IncomeModule {

    private final IncomeView fragment;

    public IncomeModule(IncomeFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Package-private; each call wraps the stored fragment in a new IncomeInfoPresenter exposed as
     * IncomeInfoMvpPresenter.
     */
    IncomeInfoMvpPresenter providePresenter(UserPreferences Session) {
        return new IncomeInfoPresenter<>(fragment,Session);
    }

}
