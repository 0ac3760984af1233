/*
 * Listener that hands both publish and cancel to ListenerHelper, passing itself so the helper can
 * reach the host's activity through getCallback.
 */
package ir.lorrilix.driver.activities;

import app.map.callback.CancelableListener;
import app.map.callback.ListenerHelper;
import app.mvp.base.BaseActivity;

public final class MainActivityCallback implements CancelableListener {

    public final MainActivity.MainActivityHost host;

    public MainActivityCallback(MainActivity.MainActivityHost host) {
        this.host = host;
    }

    @Override
    public void publish(Object... args) {
        // The arguments are passed on unchanged.
        ListenerHelper.dispatch(this, args);
    }

    @Override
    public final BaseActivity getCallback() {
        return host.getCallback();
    }

    @Override
    public void onCancel() {
        ListenerHelper.dispatchCancel(this);
    }
}
