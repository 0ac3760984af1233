/*
 * Loads one page of the driver's past travels, turns each raw travel_state code into a localized
 * label, and appends the rows to a list adapter. The request fires from the constructor, using the
 * fragment's networkClient and preferences, and sends the page, page size, driver id and token as
 * a Gson JsonObject body. A failed first page shows the fragment's network layout, while failures
 * of later pages are ignored.
 */
package app.travel.loaders;

import android.content.Context;

import com.google.gson.JsonObject;

import app.adapters.TravelListAdapter;

import ir.lorrilix.driver.fragments.TravelListFragment;
import ir.lorrilix.driver.models.TravelListModel;
import ir.lorrilix.driver.models.TravelListRowModel;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TravelListLoader {
    private TravelListFragment fragment;
    private TravelListAdapter adapter;
    private String perPage, page;
    RequestManager requestSender = new RequestManager();
    TaxiApi apiService;

    public TravelListLoader(TravelListFragment fragment, TravelListAdapter adapter, String perPage, String page, Context context) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.perPage = perPage;
        this.page = page;
        // Must be assigned before loadTravels runs on the next line, because that method calls
        // apiService directly.
        this.apiService = fragment.networkClient;
        loadTravels();
    }

    private void loadTravels() {
        JsonObject map = new JsonObject();
        map.addProperty("page", page);
        map.addProperty("per_page", perPage);
        map.addProperty("taxi_id", fragment.preferences.getDriverId());
        map.addProperty("token", fragment.preferences.getToken());
        ApiCallback<TravelListModel> callback = new ApiCallback<TravelListModel>() {

            @Override
            public void onResponse(TravelListModel model) {
                ArrayList<TravelListRowModel> data = model.getData();
                if (data.size() == 0) {
                    adapter.showEndOfList();
                }

                for (TravelListRowModel travel : data) {
                    // The code is overwritten in place with display text, so after this loop the
                    // row holds a label, not the server code: "taxi_confirmed", for example,
                    // becomes the taxiOnWay string. A state not listed here keeps its raw value.
                    switch (travel.getTravel_state()) {
                        case "taxi_canceled":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.driverCancelTravel));
                            break;
                        case "customer_canceled":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.passengerCancelTravel1));
                            break;
                        case "support_canceled":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.supportCancelTravel1));
                            break;
                        case "taxi_not_found":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.taxiNotFound));
                            break;
                        case "finished":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.successTravel));
                            break;
                        // finish_commented gets the same success label as finished, so the list
                        // shows the two states identically.
                        case "finish_commented":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.successTravel));
                            break;
                        case "travel_started":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.travelStart));
                            break;
                        case "taxi_confirmed":
                            travel.setTravel_state(AndroidUtilities.getString(R.string.taxiOnWay));
                            break;
                    }

                    adapter.addTravel(travel);
                }

                // A single notifyDataSetChanged after all rows are added refreshes the list once
                // per page, including for an empty page.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailure(Throwable error) {
                // Only a failed first page (page exactly "1") shows the network layout; when a
                // later page fails, the current rows are left as they are.
                if (page.equals("1")) {
                    fragment.showNetworkLayout();
                }
            }
        };
        // The fetch runs on an io thread with callbacks on the main thread; the callback is also
        // registered with requestSender under travel_list_req.
        apiService.getTravelsList(map).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(callback);
        requestSender.add("travel_list_req", callback);
    }
}
