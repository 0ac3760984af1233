/*
 * Asks the server to start a payment of a given amount for the driver and returns the payment
 * result and transaction id through a ResultCallback. With a network, the body carries the driver
 * id, token, the amount and a description. The call runs on the io scheduler with results on the
 * main thread, and the observer is registered as first_payment_request. Without a network, the
 * callback gets checkYourConnection at once.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.PaymentMvpPresenter;
import app.mvp.contract.LoadingView;
import app.prefs.UserPreferences;

import com.google.gson.JsonObject;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.PaymentRequestObj;
import ir.lorrilix.driver.network.ResultCallback;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentPresenter<V extends LoadingView> extends Presenter<V> implements PaymentMvpPresenter<V> {
    public PaymentPresenter(V view, UserPreferences session) {
        super(view, session);
    }

    @Override
    public void requestPayment(double amount, final ResultCallback callback) {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject data = new JsonObject();
            data.addProperty("taxi_id", getModel().getDriverId());
            data.addProperty("token", getModel().getToken());
            data.addProperty("amount", amount);
            // The description is the amount's Java string form: 25000 as a double becomes
            // "25000.0".
            data.addProperty("description", amount + "");
            Observable<PaymentRequestObj> call = getNetworkManager().getPaymentRequest(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ApiObserver<PaymentRequestObj> subscriber = new ApiObserver<PaymentRequestObj>() {
                @Override
                public void onError(Throwable e) {
                    callback.onError(AndroidUtilities.getString(R.string.err_server));
                }

                @Override
                public void onSuccess(PaymentRequestObj response) {
                    // Reads the public result field. On true the callback receives payment_result
                    // first and transaction_id second, and on false it gets the same err_server
                    // text as a transport error.
                    if (response.result) {
                        callback.onSuccess(response.payment_result, response.transaction_id);
                    } else {
                        callback.onError(AndroidUtilities.getString(R.string.err_server));
                    }

                }

                @Override
                public void onComplete() {

                }
            };
            call.subscribeWith(subscriber);
            getRequestQueue().add("first_payment_request", subscriber);
        } else {
            callback.onError(AndroidUtilities.getString(R.string.checkYourConnection));
        }
    }

}
