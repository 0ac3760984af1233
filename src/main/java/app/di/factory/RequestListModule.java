package app.di.factory;

import app.driver.travel.RequestListPresenter;
import app.mvp.contract.RequestListView;
import app.mvp.view.RequestListMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.fragments.RequestListFragment;

public class RequestListModule {

    private final RequestListView fragment;

    public RequestListModule(RequestListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Package-private; each call wraps the fragment in a new RequestListPresenter exposed as
     * RequestListMvpPresenter.
     */
    RequestListMvpPresenter providePresenter(UserPreferences Session) {
        return new RequestListPresenter<>(fragment,Session);
    }


}
