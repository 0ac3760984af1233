/*
 * Acknowledgement handler for the taxi_socket_reconnect emit sent by App. Both the reply and a
 * timeout are ignored.
 */
package ir.lorrilix.driver.application;

import ir.lorrilix.driver.utils.socket.SocketCallback;

class SocketReconnectCallback implements SocketCallback {
    SocketReconnectCallback(App app) { }

    @Override
    public void call(Object... args) { }

    @Override
    public void onTimeout() { }
}
