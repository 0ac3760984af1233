/*
 * Handles the socket reply to a travel confirmation from AcceptedTravelInfoFragment, using
 * EventBus posts only. A success posts the clear event. A refusal toasts any server message and,
 * when the status code at index 1 is 0, also toasts a generic error and posts "clear_travel".
 */
package ir.lorrilix.driver.fragments;

import io.sentry.Sentry;

import ir.lorrilix.driver.utils.BusEvent;
import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.ErrorLogger;
import ir.lorrilix.driver.utils.socket.SocketCallback;
import ir.lorrilix.taxi100.driver.R;

import org.greenrobot.eventbus.EventBus;

class TravelConfirmCallback implements SocketCallback {
    TravelConfirmCallback(AcceptedTravelInfoFragment acceptedTravelInfoFragment) {
    }

    @Override
    public void onSuccess(Object... objects) {
        EventBus.getDefault().post(new BusEvent("showLoading", false));
        if (((Boolean) objects[0]).booleanValue()) {
            EventBus.getDefault().post(new BusEvent("clearAllForTaxiConfirmOperation"));
            return;
        }
        // For a refusal with message "x" and code 0, two toasts are posted: first "x", then the
        // errInAcceptTravel text.
        if (objects[3] != null && !((String) objects[3]).equalsIgnoreCase("")) {
            EventBus.getDefault().post(new BusEvent("showToast", (String) objects[3]));
        }
        try {
            if (((Integer) objects[1]).intValue() == 0) {
                EventBus.getDefault().post(new BusEvent("showToast", AndroidUtilities.getString(R.string.errInAcceptTravel)));
                EventBus.getDefault().post(new BusEvent("clear_travel"));
            }
        } catch (Exception e) {
            ErrorLogger.log(AcceptedTravelInfoFragment.class.getSimpleName(), "taxiConfirmTravelEmit", e);
            Sentry.captureException(e, "taxiConfirmTravelEmit");
        }
    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new BusEvent("showLoading", false));
        EventBus.getDefault().post(new BusEvent("showToast", AndroidUtilities.getString(R.string.err_server)));
    }
}
