/*
 * Loads the driver's notifications page by page for a MessagesView, and after a non-empty first
 * page sends that page's first message id back to the server. loadPage checks connectivity, queues
 * a getPushList call, and on a response clears App.hasUnseenMessages with a sticky newMessagesSeen
 * event before handing the page to the view. Driver id and token come from the base Presenter's
 * model. Rx work runs on the io scheduler with callbacks on the main thread.
 */
package app.driver.travel;

import com.google.gson.JsonObject;

import app.mvp.base.Presenter;
import app.mvp.contract.MessagesView;
import app.mvp.view.NotificationsMvpPresenter;
import app.prefs.UserPreferences;
import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.models.BaseModel;
import ir.lorrilix.driver.models.Message;
import ir.lorrilix.driver.models.MessageBoxModel;
import ir.lorrilix.driver.utils.ApiCallback;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.taxi100.driver.R;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationsPresenter<V extends MessagesView> extends Presenter<V> implements NotificationsMvpPresenter<V> {

    public NotificationsPresenter(V view, UserPreferences preferences) {
        super(view, preferences);
    }


    /**
     * Sends taxi_id, token and the given id as last_pushed_message through getLastMessage. It is
     * queued under notifications_list_req, the same key that loadPage uses.
     */
    public void fetchNotificationsSince(String id) {

        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("taxi_id", getModel().getDriverId());
        mainObject.addProperty("token", getModel().getToken());
        mainObject.addProperty("last_pushed_message", id);
        getRequestQueue().add("notifications_list_req", getNetworkManager().getLastMessage(mainObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribeWith(new ApiCallback<BaseModel>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onResponse(BaseModel baseModel) {

                    }
                }));
    }

    /**
     * Requests one page of notifications, with App.pageSize as the page size. An empty page 1
     * shows the empty state. An empty later page still goes to showMessages.
     */
    @Override
    public void loadPage(int page) {

        JsonObject mainObject = new JsonObject();
        mainObject.addProperty("page", page);
        mainObject.addProperty("per_page", App.pageSize);
        mainObject.addProperty("taxi_id", getModel().getDriverId());
        mainObject.addProperty("token", getModel().getToken());
        // Besides paging and credentials, this body carries is_android true; the scheduled travel
        // request in this package does not send it.
        mainObject.addProperty("is_android", true);

        // Without a network, no request is queued and the view only gets showNoConnection for this
        // page.
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            getRequestQueue().add("notifications_list_req", getNetworkManager().getPushList(mainObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribeWith(new ApiCallback<MessageBoxModel>() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onFailure(Throwable e) {
                            try {
                                if (isViewAttached()) {
                                    // The failure reaches the view with the requested page and the
                                    // err_server text, and the exception is discarded. The
                                    // surrounding catch swallows anything the view itself throws.
                                    getView().showLoadError(page, AndroidUtilities.getString(R.string.err_server), 0);
                                }
                            } catch (Exception ignore) {

                            }
                        }

                        @Override
                        public void onResponse(MessageBoxModel messageBoxModel) {

                            // Any exception in this handler, for example a null push list, is
                            // swallowed, and the view then gets no callback for this page.
                            try {
                                // This runs on every successful response before the list is
                                // examined, so even an empty page clears the flag. Because the
                                // post is sticky, subscribers that register later still receive
                                // newMessagesSeen.
                                if (App.hasUnseenMessages) {
                                    App.hasUnseenMessages = false;
                                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new BusEvent("newMessagesSeen"));
                                }

                                ArrayList<Message> arrayList = messageBoxModel.getPushList();

                                // Page 1 with zero items calls onLoaded. Page 2 with zero items
                                // skips this branch and reaches showMessages(2, empty list).
                                if (arrayList.size() == 0 && page == 1) {
                                    getView().onLoaded();
                                } else {

                                    // The newest message of the first page marks what has been pushed so far
                                    if (page == 1) {
                                        // Reaching this line with page 1 means the list is
                                        // non-empty, so get(0) has an element.
                                        fetchNotificationsSince(arrayList.get(0).getId());
                                    }

                                    if (isViewAttached()) {
                                        getView().showMessages(page, arrayList);
                                    }
                                }
                            } catch (Exception ignore) {

                            }

                        }
                    }));
        } else {
            if (isViewAttached()) {
                getView().showNoConnection(page);
            }
        }
    }
}
