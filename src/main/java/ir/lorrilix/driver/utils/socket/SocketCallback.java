/*
 * Extends socket.io's Ack, so one object can be passed straight to an emit as its acknowledgement.
 * The chains end in empty onSuccess and onError, so an outcome whose hooks are all left
 * unoverridden is dropped silently.
 */
package ir.lorrilix.driver.utils.socket;

import io.socket.client.Ack;

/**
 * The answer to an emitted socket event. Callers implement one pair of the names below: the
 * acknowledgement reaches call, onResponse and onSuccess in turn, and a missing answer reaches
 * onTimeout, onFailure and onError in turn.
 */
public interface SocketCallback extends Ack {

    @Override
    default void call(Object... args) {
        onResponse(args);
    }

    default void onTimeout() {
        onFailure();
    }

    default void onResponse(Object... args) {
        onSuccess(args);
    }

    default void onFailure() {
        onError();
    }

    default void onSuccess(Object... args) {
    }

    default void onError() {
    }
}
