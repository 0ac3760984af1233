/*
 * Runs API calls and turns every outcome into a single ApiCallback call. sendRequest checks
 * connectivity, subscribes to the Observable on the io scheduler with results delivered on the
 * main thread, and hands the subscription to the RequestManager together with the url. A response
 * whose result flag is set goes to onSuccess. A cleared flag, an HTTP error body or a thrown error
 * goes to onErrorResponse with a code, a localized message and sometimes data.
 */
package app.error;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.BaseModel;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.utils.RequestManager;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.driver.utils.ResponseObserver;
import ir.lorrilix.taxi100.driver.R;

import java.net.ConnectException;

import retrofit2.HttpException;

public class ErrorHandler {

    /**
     * volatile makes the double-checked locking in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile ErrorHandler instance;

    public static ErrorHandler getInstance() {
        // Reading into a local variable limits the fast path to one volatile read once the
        // instance exists.
        ErrorHandler localIns = instance;
        if (localIns == null) {
            synchronized (ErrorHandler.class) {
                localIns = instance;
                if (localIns == null) {
                    instance = localIns = new ErrorHandler();
                }
            }
        }
        return localIns;
    }

    /**
     * Forwards the model's error code, message and data unchanged to the callback.
     */
    public void notifyServerError(BaseModel errorModel, final String url, final Observable<BaseModel> call, final RequestManager requestManager, final ApiCallback callback) {
        callback.onErrorResponse(errorModel.getErrorCode(), errorModel.getMessage(), errorModel.getData());
    }

    public void sendRequest(final String url, final Observable<BaseModel> call, final RequestManager requestManager, final ApiCallback callback) {
        // Being offline before sending reports code 0 with the no-connection message, and no
        // request is created.
        if (!App.getInstance().getHelper().isNetworkAvailable()) {
            callback.onErrorResponse(0, getErrorMessage(new ConnectException()), null);
            return;
        }

        // The observer returned by subscribeWith is what gets passed to requestManager along with
        // the url.
        requestManager.add(url, call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<BaseModel>() {
            @Override
            public void onError(Throwable throwable) {
                // Error codes: -1000 for a connection failure during the request, the server's own
                // code for an HTTP error whose body parses, and 0 for anything else, including an
                // HTTP error whose body does not parse.
                if (throwable instanceof ConnectException)
                    callback.onErrorResponse(-1000, getErrorMessage(throwable), null);
                else if (throwable instanceof HttpException) {
                    try {
                        // The error body is read and parsed here; a missing body or invalid JSON
                        // throws and lands in the catch below.
                        BaseModel errorModel = JsonParser.fromJson(((HttpException) throwable).response().errorBody().string(), BaseModel.class);
                        notifyServerError(errorModel, url, call, requestManager, callback);
                    } catch (Exception e) {
                        callback.onErrorResponse(0, getErrorMessage(e), null);
                    }
                } else
                    callback.onErrorResponse(0, getErrorMessage(throwable), null);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                // A null model is reported as a generic error with code 0.
                if (baseModel == null) {
                    callback.onErrorResponse(0, getErrorMessage(new NullPointerException()), null);
                } else {
                    // The else-if tests the negation of the same flag, so exactly one callback
                    // runs for each non-null model.
                    if (baseModel.isResult())
                        callback.onSuccess(baseModel.getData(), baseModel.getErrorCode());
                    else if (!baseModel.isResult())
                        notifyServerError(baseModel, url, call, requestManager, callback);
                }
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Only ConnectException gets the no-connection text; every other error gets the default error
     * text.
     */
    private String getErrorMessage(Throwable throwable) {
        if (throwable instanceof ConnectException)
            return App.getInstance().getString(R.string.err_internet_no_connection);
        else {
            return App.getInstance().getString(R.string.defaultErr);
        }
    }
}
