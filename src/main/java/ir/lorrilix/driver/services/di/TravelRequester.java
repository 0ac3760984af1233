/*
 * Runs three background requests for the location service: fetch data for the session's current
 * travel, check for a new travel, and upload online-time intervals. Each builds its body from the
 * session's ids and token, subscribes on the io scheduler with results delivered on the main
 * thread, and registers its observer with RequestManager under a fixed key. Data reaches the
 * ResultCallback only when the server's result flag is true, and failures pass the throwable's
 * text with a prefix.
 */
package ir.lorrilix.driver.services.di;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.lorrilix.driver.Map.BackgroundLocationService;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.driver.utils.TaskHelper;

import app.prefs.UserPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every call here is skipped, with no callback at all, when
 * App.getInstance().getHelper().isNetworkAvailable() is false.
 */
@SuppressWarnings("ALL")
public class TravelRequester {

  UserPreferences session;
  /**
   * Read from App once, when the object is constructed.
   */
  RequestManager requestManager = App.getInstance().getRequestManager();
  public TaxiApi api;

  public void fetchTravelUpdate(final ResultCallback callback) {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      JsonObject object = new JsonObject();
      object.addProperty("travel_id", session.getTravelId());
      object.addProperty("taxi_id", session.getDriverId());
      object.addProperty("token", session.getToken());

      // subscribeOn puts the network call on the io scheduler whatever its place in the chain,
      // while observeOn delivers the callbacks on the main thread.
      Observable<ServerObj.UpdateTravelDataResponse> request = api.getTravelInfo(object).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
      ApiObserver<ServerObj.UpdateTravelDataResponse> observer = new ApiObserver<ServerObj.UpdateTravelDataResponse>() {
        @Override
        public void onError(Throwable e) {
          callback.onError("without_id " + e.toString());
        }

        @Override
        public void onSuccess(ServerObj.UpdateTravelDataResponse response) {
          // A false result calls neither onSuccess nor onError, so the caller hears nothing.
          if (response.getResult()) {
            JsonObject travelData = response.getTravelData();
            callback.onSuccess(travelData);
          }
        }

        @Override
        public void onComplete() {

        }

      };
      request.subscribeWith(observer);
      // This runs after subscribeWith(...) has already subscribed.
      requestManager.add("gettravelupdateinfo", observer);
    }
  }

  public void fetchNewTravel(final ResultCallback callback) {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      HashMap<String, String> body = new HashMap<>();
      body.put("taxi_id", session.getDriverId());
      body.put("token", session.getToken());

      Observable<ServerObj.UpdateTravelDataResponse> request = api.checkNewTravel(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
      ApiObserver<ServerObj.UpdateTravelDataResponse> observer = new ApiObserver<ServerObj.UpdateTravelDataResponse>() {
        @Override
        public void onError(Throwable e) {
          // Errors here carry the with_id prefix, while fetchTravelUpdate and sendOnlineTime use
          // without_id.
          callback.onError("with_id " + e.toString());
        }

        @Override
        public void onSuccess(ServerObj.UpdateTravelDataResponse response) {
          // A response is dropped entirely when the session already holds a travel id; otherwise a
          // false result shows an error through TaskHelper instead of calling back.
          if (session.getTravelId() == null) {
            if (response.getResult()) {
              JsonObject travelData = response.getTravelData();
              callback.onSuccess(travelData);
            } else
              TaskHelper.showError();
          }
        }

        @Override
        public void onComplete() {

        }

      };
      request.subscribeWith(observer);
      requestManager.add("getnewtravelinfo", observer);
    }
  }

  TravelRequester(BackgroundLocationService service, TaxiApi mApi, UserPreferences session) {
    this.api = mApi;
    this.session = session;
  }

  public void sendOnlineTime(String startTime, String endTime, String duration, final ResultCallback callback) {
    if (App.getInstance().getHelper().isNetworkAvailable()) {
      // Pieces pair by index: starts 08:00&09:30 and ends 08:45&10:00 give
      // [["08:00","08:45"],["09:30","10:00"]], and an empty string splits to one empty piece,
      // giving [["",""]].
      String[] startTimes = startTime.split("&");
      String[] endTimes = endTime.split("&");
      JSONArray timearray = new JSONArray();
      // The loop follows endTimes, so extra start pieces are ignored; if there are fewer starts,
      // each index past their end throws, is caught, and that pair is left out.
      for (int i = 0; i < (endTimes.length); i++) {
        JSONArray items = new JSONArray();
        try {
          items.put(0, startTimes[i]);
          items.put(1, endTimes[i]);
          timearray.put(i, items);
        } catch (JSONException e1) {
          e1.printStackTrace();
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }

      HashMap<String, String> body = new HashMap<>();
      body.put("taxi_id", session.getDriverId());
      body.put("token", session.getToken());
      // The pairs go as JSON text inside a single form field.
      body.put("location", timearray.toString());
      body.put("duration", duration);
      Observable<ServerObj.BooleanResponse> request = api.recordOnlineTime(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
      ApiObserver<ServerObj.BooleanResponse> observer = new ApiObserver<ServerObj.BooleanResponse>() {
        @Override
        public void onError(Throwable e) {
          callback.onError("without_id " + e.toString());
        }

        @Override
        public void onSuccess(ServerObj.BooleanResponse response) {
          // Success passes no arguments, and a false data flag produces no callback.
          if (response.getData()) {
            callback.onSuccess();
          }
        }

        @Override
        public void onComplete() {

        }

      };
      request.subscribeWith(observer);
      requestManager.add("send_online_time", observer);
    }
  }
}
