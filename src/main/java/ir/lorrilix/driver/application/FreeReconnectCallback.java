/*
 * Acknowledgement handler for the taxi_free_reconnect emit. It ignores both the reply and a
 * timeout.
 */
package ir.lorrilix.driver.application;

import ir.lorrilix.driver.utils.socket.SocketCallback;

class FreeReconnectCallback implements SocketCallback {
    FreeReconnectCallback(App app) { }

    @Override
    public void call(Object... args) { }

    @Override
    public void onTimeout() { }
}
