/*
 * Base presenter that holds a view, user preferences, two API clients and a request manager, and
 * remembers every tag it sends requests under. sendRequest records the tag and hands the call to
 * ErrorHandler together with this presenter's queue. destroy cancels each recorded tag and then
 * drops the view.
 */
package app.mvp.base;

import app.error.ErrorHandler;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.BaseModel;
import ir.lorrilix.driver.network.ApiCallback;
import ir.lorrilix.driver.network.TaxiApi;
import ir.lorrilix.driver.utils.RequestManager;
import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;

public class Presenter<V extends MvpView> implements MvpPresenter<V> {
    private UserPreferences model;
    private V view;
    private final RequestManager requestQueue;
    /**
     * Both clients are taken from the App singleton when the presenter is constructed, so App must
     * be initialized first.
     */
    private TaxiApi networkManager = App.getInstance().getApiClient();
    private TaxiApi socketNetwork = App.getInstance().getSecondaryApiClient();
    private Set<String> requestTags = new HashSet<>();
    public Presenter(V mvpView, UserPreferences model) {
        view = mvpView;
        this.model = model;
        requestQueue = new RequestManager();
    }
    @Override
    public void destroy() {
        for (String tag : requestTags) {
            cancelRequest(tag);
        }
        // After this, isViewAttached returns false, so callbacks that arrive later should check it
        // before using getView.
        view = null;

    }

    public void addTag(String tag) {
        try {
            if (requestTags != null)
                requestTags.add(tag);
        }catch (Exception ignore){

        }
    }

    public void cancelRequest(String tag){
       if(requestQueue!=null) requestQueue.cancel(tag);
    }
    public TaxiApi getNetworkManager() {
        return networkManager;
    }

    public TaxiApi getSocketNetwork() {
        return socketNetwork;
    }

    public UserPreferences getModel() {
        return model;
    }

    public RequestManager getRequestQueue() {
        return requestQueue;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Tags are kept in a set, so a reused tag is stored once. Any exception from recording the tag
     * or sending the request is swallowed.
     */
    public void sendRequest(String tag, Observable<BaseModel> request, ApiCallback callback) {
        try {
            if (requestTags != null)
                requestTags.add(tag);
            ErrorHandler.getInstance().sendRequest(tag, request, requestQueue, callback);
        }catch (Exception ignore){

        }
    }


}
