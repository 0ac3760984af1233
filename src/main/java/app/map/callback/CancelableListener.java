package app.map.callback;

import app.mvp.base.BaseActivity;

/**
 * Listener for callback-style communication between components.
 * Provides both generic event publishing and cancellation support.
 */
public interface CancelableListener {

    /**
     * Called when an event occurs with optional arguments.
     *
     * @param args Optional event arguments, can be empty
     */
    default void publish(Object... args) {
        ListenerHelper.dispatch(this, args);
    }

    /**
     * Called when the operation is cancelled.
     */
    void onCancel();


    /**
     * Returns the activity tied to this listener, typed as BaseActivity.
     */
    BaseActivity getCallback();
}
