/*
 * Loads scheduled travel requests page by page for a ScheduledTravelView over the socket network,
 * using the base Presenter's sendRequest rather than an Rx subscription. A response is parsed from
 * data[0] into NewScheduleTravelListModel. Its total length is posted on the EventBus as
 * update_scheduled_travel_number, each item is configured, and the page goes to
 * showScheduledTravels. Processing errors and server errors both end in showLoadError, except
 * status -1000, which leads to showNoConnection.
 */
package app.driver.travel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.mvp.base.Presenter;
import app.mvp.contract.ScheduledTravelView;
import app.mvp.view.ScheduledTravelMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.NewScheduleTravelListModel;
import ir.lorrilix.driver.models.ScheduledTravelListModel;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class ScheduledTravelPresenter<V extends ScheduledTravelView> extends Presenter<V> implements ScheduledTravelMvpPresenter<V> {

    public ScheduledTravelPresenter(V view, UserPreferences preferences) {
        super(view, preferences);
    }


    /**
     * Keys here are camelCase (driverId, perPage), and the page size is App.pageSize.
     */
    @Override
    public void loadPage(int page) {

        // No connectivity check comes before this call, so the -1000 branch in onErrorResponse is
        // the only way to reach showNoConnection.
        JsonObject params = new JsonObject();
        params.addProperty("driverId", getModel().getDriverId());
        params.addProperty("token", getModel().getToken());
        params.addProperty("page", page);
        params.addProperty("perPage", App.pageSize);

        sendRequest("new_schedule_travel_list_req", getSocketNetwork().getScheduleRequestsList(params),
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object... data) {

                        try {
                            NewScheduleTravelListModel scheduleTravelListModel = JsonParser.fromJson((JsonElement) data[0],
                                    NewScheduleTravelListModel.class);
                            // This is a plain post, not a sticky one, so only subscribers
                            // registered at this moment get the count. It is sent before the items
                            // are configured, even if configuring them later throws.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent("update_scheduled_travel_number", scheduleTravelListModel.getFinal_travels_list_length()));
                            // An empty page 1 gets no special handling here: it reaches
                            // showScheduledTravels with an empty list.
                            ArrayList<ScheduledTravelListModel> arrayList = scheduleTravelListModel.getData();

                            for (ScheduledTravelListModel item : arrayList) {
                                item.configTravelListItem();
                            }

                            if (isViewAttached()) {
                                getView().showScheduledTravels(page, arrayList);
                            }

                        } catch (Exception ignore) {
                            // Any exception above, including a failed cast or parse of data[0], is
                            // shown as err_server for this page.
                            if (isViewAttached())
                                getView().showLoadError(page, AndroidUtilities.getString(R.string.err_server), 0);
                        }

                    }

                    @Override
                    public void onErrorResponse(int status, String message, JsonElement details) {
                        try {
                            if (isViewAttached()) {
                                // Status -1000 makes the view showNoConnection for this page. Every
                                // other error shows err_server.
                                if (status == -1000) {
                                    getView().showNoConnection(page);
                                } else {
                                    getView().showLoadError(page, AndroidUtilities.getString(R.string.err_server), 0);
                                }
                            }
                        } catch (Exception ignore) {

                        }
                    }
                });
    }
}
