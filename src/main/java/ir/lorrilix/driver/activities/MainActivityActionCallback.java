/*
 * Listener tied to one ride. Publishing ignores its arguments and asks the host's activity to show
 * the ride update for the stored travelId. Cancelling is handed to ListenerHelper.
 */
package ir.lorrilix.driver.activities;

import app.map.callback.CancelableListener;
import app.map.callback.ListenerHelper;
import app.mvp.base.BaseActivity;

import ir.lorrilix.driver.utils.RideData;

class MainActivityActionCallback implements CancelableListener {

    final MainActivity.MainActivityHost parent;
    final RideData data;

    MainActivityActionCallback(MainActivity.MainActivityHost parent, RideData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void publish(Object... args) {
        // data is fixed when the listener is built, so every publish shows the same ride.
        parent.activity.showRideUpdate(data.travelId);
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
