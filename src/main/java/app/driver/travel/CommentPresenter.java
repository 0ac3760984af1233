/*
 * Fetches a driver's comment list and submits a rating for a finished travel, each over RxJava
 * with work on the io scheduler and callbacks on the main thread. Both methods build a JSON body
 * from the model's driver id and token. Each calls addTag with its tag before the request and
 * registers the observer in the request queue under that tag afterwards. Results go only to the
 * caller's ResultCallback, and the view is never touched.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.CommentMvpPresenter;
import app.mvp.contract.ChildView;
import app.prefs.UserPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.sentry.Sentry;

import ir.lorrilix.driver.models.ServerObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.taxi100.driver.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommentPresenter<V extends ChildView> extends Presenter<V> implements CommentMvpPresenter<V> {
    public CommentPresenter(V view, UserPreferences session) {
        super(view, session);
    }

    @Override
    public void loadComments(final ResultCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", getModel().getDriverId());
        data.addProperty("token", getModel().getToken());
        String tag = "getCommentList";
        addTag(tag);
        Observable<ServerObj.JsonObjectResponse> call = getNetworkManager().submitComment(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ApiObserver<ServerObj.JsonObjectResponse> subscriber = new ApiObserver<ServerObj.JsonObjectResponse>() {
            @Override
            public void onError(Throwable e) {
                try {
                    if (callback != null) {
                        // A transport error reaches the caller with an empty message rather than a
                        // resource string.
                        callback.onError("");
                    }
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onSuccess(ServerObj.JsonObjectResponse response) {
                try {
                    if (callback != null) {
                        // Passes the comments array from the reply's data object; Gson returns
                        // null when that key is absent, and the callback then receives null.
                        callback.onSuccess(response.getJsonObjectData().getAsJsonArray("comments"));
                    }
                } catch (Exception e) {
                    // A failure here, such as comments not being an array, is logged to
                    // ErrorLogger and Sentry, and the callback is then not called at all.
                    ErrorLogger.log(CommentPresenter.class.getSimpleName(), "getCommentList", e);
                    Sentry.captureException(e, "getCommentList");
                }

            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeWith(subscriber);
        getRequestQueue().add(tag, subscriber);
    }

    @Override
    public void rateTravel(String travelId, JsonArray rateTextArray, JsonArray rateTextIds, String text, int starCount, final ResultCallback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("taxi_id", getModel().getDriverId());
        data.addProperty("token", getModel().getToken());
        data.addProperty("travel_id", travelId);
        data.addProperty("travel_id", travelId);
        data.addProperty("rate", starCount);
        data.addProperty("rate_text", text);
        // The arrays are sent as JSON text inside string fields, not as nested arrays: [1,2]
        // becomes the string "[1,2]".
        data.addProperty("rate_text_array", rateTextArray.toString());
        data.addProperty("rate_text_ids", rateTextIds.toString());
        String tag = "send_comment_req";
        addTag(tag);
        Observable<ServerObj.BooleanResponse> call = getNetworkManager().rateTravel(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        ApiObserver<ServerObj.BooleanResponse> subscriber = new ApiObserver<ServerObj.BooleanResponse>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(AndroidUtilities.getString(R.string.err_server));
            }

            @Override
            public void onSuccess(ServerObj.BooleanResponse response) {
                // A null reply calls neither callback method; a false reply gives defaultErr,
                // while a transport error gives err_server.
                if (response != null) {
                    if (response.getData()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(AndroidUtilities.getString(R.string.defaultErr));
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        };
        call.subscribeWith(subscriber);
        getRequestQueue().add(tag, subscriber);
    }


}
