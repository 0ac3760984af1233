/*
 * Confirms a travel request over the socket and turns the reply into app-wide EventBus events.
 * publish posts a loading event and sends the confirm for the fragment's travel id. The anonymous
 * SocketCallback hides loading on every reply. A success posts the reply's state as a sticky
 * callback event, then a clear event. A refusal shows the server message or a fallback, posts
 * "refresh" to the shared message LiveData and empties the back stack.
 */
package ir.lorrilix.driver.fragments;

import androidx.fragment.app.FragmentManager;

import app.map.callback.CancelableListener;
import app.map.callback.ListenerHelper;
import app.mvp.base.BaseActivity;

import io.sentry.Sentry;

import ir.lorrilix.driver.application.App;
import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.CallbackEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.socket.SocketCallback;
import ir.lorrilix.taxi100.driver.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class AcceptTravelHandler implements CancelableListener {
    final AcceptedRequestFragment fragment;

    AcceptTravelHandler(AcceptedRequestFragment acceptedRequestFragment) {
        this.fragment = acceptedRequestFragment;
    }

    @Override
    public void onCancel() {
        ListenerHelper.dispatchCancel(this);
    }

    @Override
    public void publish(Object... objects) {
        EventBus.getDefault().post(new BusEvent("showLoading", true));
        // The reply arrives as an array: index 0 is the success flag, index 2 the response object
        // and index 3 the error message; index 1 is not read here.
        this.fragment.getPresenter().getSocketManager().sendConfirmTravel(this.fragment.requestModel.getTravel_id(), new SocketCallback() {

            @Override
            public void onSuccess(Object... objects) {
                EventBus.getDefault().post(new BusEvent("showLoading", false));
                if (((Boolean) objects[0]).booleanValue()) {
                    JSONObject response = (JSONObject) objects[2];
                    try {
                        // postSticky keeps the event on the bus, so a subscriber that registers
                        // later still receives it; a missing "state" skips only this event, and
                        // the clear event below is still posted.
                        EventBus.getDefault().postSticky(new CallbackEvent("call_back_function", response.getString("state"), response, false));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new BusEvent("clearAllForTaxiConfirmOperation"));
                    return;
                }
                try {
                    String message;
                    // A null or empty message, such as "", falls back to the errInAcceptTravel
                    // text.
                    if (objects[3] == null || ((String) objects[3]).equalsIgnoreCase("")) {
                        message = AndroidUtilities.getString(R.string.errInAcceptTravel);
                    } else {
                        message = (String) objects[3];
                    }
                    EventBus.getDefault().post(new BusEvent("showToast", message));
                    // AcceptedTravelsFragment observes this LiveData and refreshes its list on any
                    // posted value.
                    App.getInstance().getMessageLiveData().postValue("refresh");
                    // With a null name and POP_BACK_STACK_INCLUSIVE, the whole back stack is popped.
                    AcceptTravelHandler.this.fragment.getHostActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } catch (Exception e) {
                    // A wrong type at index 3 or a failing pop is logged and sent to Sentry under
                    // the same tag instead of being rethrown.
                    ErrorLogger.log(AcceptedRequestFragment.class.getSimpleName(), "taxiConfirmTravelEmit", e);
                    Sentry.captureException(e, "taxiConfirmTravelEmit");
                }
            }

            @Override
            public void onError() {
                EventBus.getDefault().post(new BusEvent("showLoading", false));
                EventBus.getDefault().post(new BusEvent("showToast", AndroidUtilities.getString(R.string.err_server)));
            }
        });
    }

    @Override
    public BaseActivity getCallback() {
        return this.fragment.getHostActivity();
    }
}
