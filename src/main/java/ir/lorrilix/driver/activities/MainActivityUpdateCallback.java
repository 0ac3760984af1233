/*
 * Listener tied to one ride. Publishing ignores its arguments and asks the host's activity to show
 * the ride for the stored travelId. Cancelling is handed to ListenerHelper.
 */
package ir.lorrilix.driver.activities;

import app.map.callback.CancelableListener;
import app.map.callback.ListenerHelper;
import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.utils.RideData;

class MainActivityUpdateCallback implements CancelableListener {

    final MainActivity.MainActivityHost parent;
    final RideData data;

    MainActivityUpdateCallback(MainActivity.MainActivityHost parent, RideData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void publish(Object... args) {
        // Calls showRide, where the action callback calls showRideUpdate; the rest of the two
        // classes is the same.
        parent.activity.showRide(data.travelId);
    }

    @Override
    public BaseActivity getCallback() {
        return parent.activity;
    }

    @Override
    public void onCancel() {
        ListenerHelper.dispatchCancel(this);

    }
}
