/*
 * Loads pages of travels that are waiting for a driver, for a RequestListView. After a
 * connectivity check, loadPage queues getCustomerWaitingTravels under travel_list_req, with the Rx
 * call on the io scheduler and results on the main thread. Each response stores the server total
 * in the model as the offline travels count and prepares each row with configTravelListItem. The
 * page then goes to showRequests, except that an empty page 1 goes to onLoaded.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.contract.RequestListView;
import app.mvp.view.RequestListMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.RequestListModel;
import ir.lorrilix.driver.models.RequestListRowModel;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RequestListPresenter<V extends RequestListView> extends Presenter<V> implements RequestListMvpPresenter<V> {

    public RequestListPresenter(V view, UserPreferences preferences) {
        super(view, preferences);
    }

    @Override
    public void loadPage(int page) {

        if (App.getInstance().getHelper().isNetworkAvailable()) {

            // Driver id, page and App.pageSize as the page size go as call arguments, not as a
            // JSON body.
            getRequestQueue().add("travel_list_req", getNetworkManager().getCustomerWaitingTravels(getModel().getDriverId(), page, App.pageSize)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<RequestListModel>() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            try {
                                if (isViewAttached()) {
                                    getView().showLoadError(page, AndroidUtilities.getString(R.string.err_server), 0);
                                }
                            } catch (Exception ignore) {

                            }
                        }

                        @Override
                        public void onResponse(RequestListModel requestListModel) {
                            // Exceptions here, such as a null data object, are swallowed and leave
                            // the view without a callback.
                            try {
                                ArrayList<RequestListRowModel> arrayList = requestListModel.getData().getList();

                                // The total is stored before the empty check, so it is updated
                                // even when page 1 comes back empty.
                                getModel().setOfflineTravelsCount(requestListModel.getTotal());

                                // Page 1 with no rows calls onLoaded. Page 3 with no rows still
                                // reaches showRequests(3, empty list).
                                if (arrayList.size() == 0 && page == 1) {
                                    getView().onLoaded();
                                } else {

                                    // Every row is configured before the view sees the list.
                                    for (RequestListRowModel item : arrayList) {
                                        item.configTravelListItem();
                                    }

                                    if (isViewAttached()) {
                                        getView().showRequests(page, arrayList);
                                    }

                                }
                            } catch (Exception ignore) {

                            }
                        }
                    }));
        } else {
            // Without a network nothing is queued, and the view only gets showNoConnection
            // (no connection) for this page.
            if (isViewAttached()) {
                getView().showNoConnection(page);
            }
        }
    }
}
