/*
 * Loads one page of the driver's claimed scheduled travels and feeds it to a TravelListView.
 * loadPage sends the driver id, token, page number and page size through the socket network under
 * a fixed tag. Each returned row is prepared with configTravelListItem before the list goes to
 * showTravels with the same page number. Parse failures and error responses become showLoadError
 * or showNoConnection for that page, and only while the view is attached.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.ClaimedScheduleMvpPresenter;
import app.mvp.contract.TravelListView;
import app.prefs.UserPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

public class ClaimedSchedulePresenter<V extends TravelListView> extends Presenter<V> implements ClaimedScheduleMvpPresenter<V> {
    public ClaimedSchedulePresenter(V view, UserPreferences session) {
        super(view, session);
    }

    @Override
    public void loadPage(final int page) {
        final JsonObject data = new JsonObject();
        data.addProperty("driverId", getModel().getDriverId());
        data.addProperty("token", getModel().getToken());
        data.addProperty("page", page);
        // The page size is taken from App.pageSize.
        data.addProperty("perPage", App.pageSize);
        sendRequest("claimed_schedule_travel_list_req", getSocketNetwork().getClaimedScheduleRequests(data), new ApiCallback() {
            @Override
            public void onSuccess(Object... response) {
                try {
                    ArrayList<TravelListRowModel> travelList = JsonParser.parseList((JsonElement) response[0]);
                    // Each row is configured before the list reaches the view, so the view only
                    // receives prepared items.
                    for (TravelListRowModel item : travelList) {
                        item.configTravelListItem();
                    }
                    if (isViewAttached()) {
                        getView().showTravels(page, travelList);
                    }
                } catch (Exception e) {
                    if (isViewAttached())
                        getView().showLoadError(page, AndroidUtilities.getString(R.string.err_server), 0);
                }
            }

            @Override
            public void onErrorResponse(int responseCode, String message, JsonElement errorData) {
                try {
                    if (isViewAttached()) {
                        switch (responseCode) {
                            // -1000 goes to showNoConnection, 403 and 404 show the server's own
                            // message, and every other code gets the generic err_server text.
                            case -1000:
                                getView().showNoConnection(page);
                                break;
                            case 403:
                            case 404:
                                getView().showLoadError(page, message, 0);
                                break;
                            default:
                                getView().showLoadError(page, AndroidUtilities.getString(R.string.err_server), 0);
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
