/*
 * Loads the driver's income totals for today, this week and this month and shows them as a
 * three-item list. loadIncome checks connectivity, sends the driver id and token, and parses the
 * reply data into an IncomeModel. Each period gets an icon and a localized title before the items
 * go to showIncome. A false result, a failure while building the list, or a transport error all
 * show the err_server text, and with no network showNoConnection is called instead. Every view
 * call passes 1 as its page argument.
 */
package app.driver.travel;

import app.mvp.base.Presenter;
import app.mvp.view.IncomeInfoMvpPresenter;
import app.mvp.contract.IncomeView;
import app.prefs.UserPreferences;

import com.google.gson.JsonObject;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.BaseModel;
import ir.lorrilix.driver.models.IncomeItem;
import ir.lorrilix.driver.models.IncomeModel;
import ir.lorrilix.driver.utils.ApiObserver;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.JsonParser;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IncomeInfoPresenter<V extends IncomeView> extends Presenter<V> implements IncomeInfoMvpPresenter<V> {
    public IncomeInfoPresenter(V view, UserPreferences session) {
        super(view, session);
    }

    @Override
    public void loadIncome() {
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            JsonObject data = new JsonObject();
            data.addProperty("taxi_id", getModel().getDriverId());
            data.addProperty("token", getModel().getToken());
            Observable<BaseModel> call = getNetworkManager().getPeriodicIncome(data).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            ApiObserver<BaseModel> subscriber = new ApiObserver<BaseModel>() {
                @Override
                public void onError(Throwable e) {
                    // Exceptions thrown while showing the error are swallowed.
                    try {
                        if (isViewAttached()) {
                            getView().showLoadError(1, AndroidUtilities.getString(R.string.err_server), 0);
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onSuccess(BaseModel response) {
                    // Any exception in this block, such as a period missing from the data, is
                    // shown as the generic server error.
                    try {
                        // isResult() false means the server reported failure although the call
                        // itself succeeded; it is shown the same way as a transport error.
                        if (response.isResult()) {
                            ArrayList<IncomeItem> incomeItems = new ArrayList<>();
                            IncomeModel incomeModel = JsonParser.fromJson(response.getData(), IncomeModel.class);

                            // Icons and titles are set on the parsed objects here rather than
                            // taken from the server, so each period's look is fixed in the app.
                            incomeModel.getToday().setImg(R.drawable.ic_today);
                            incomeModel.getToday().setTitle(AndroidUtilities.getString(R.string.today));
                            incomeModel.getWeek().setImg(R.drawable.ic_week);
                            incomeModel.getWeek().setTitle(AndroidUtilities.getString(R.string.week));
                            incomeModel.getMonth().setImg(R.drawable.ic_month);
                            incomeModel.getMonth().setTitle(AndroidUtilities.getString(R.string.month));

                            // The view receives the items in this order: today, week, month.
                            incomeItems.add(incomeModel.getToday());
                            incomeItems.add(incomeModel.getWeek());
                            incomeItems.add(incomeModel.getMonth());

                            if (isViewAttached()) {
                                getView().showIncome(incomeItems);
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showLoadError(1, AndroidUtilities.getString(R.string.err_server), 0);
                            }
                        }
                    } catch (Exception ignored) {
                        if (isViewAttached())
                            getView().showLoadError(1, AndroidUtilities.getString(R.string.err_server), 0);
                    }


                }

                @Override
                public void onComplete() {

                }
            };
            // The observer is subscribed before it is registered under income_info in the request
            // queue.
            call.subscribeWith(subscriber);
            getRequestQueue().add("income_info", subscriber);
        } else {
            // With no network no request is built, and the view gets showNoConnection for page 1.
            if (isViewAttached()) {
                getView().showNoConnection(1);
            }
        }
    }
}
