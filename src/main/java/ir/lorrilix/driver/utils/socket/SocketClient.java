/*
 * Wraps one socket.io Socket, passing listener, connection and close calls straight through and
 * adding a timed acknowledgement to emit. Each emit races the server's acknowledgement against a
 * main-thread timer over a shared flag, so only one of the callback's two outcomes fires, and
 * always on the main looper.
 */
package ir.lorrilix.driver.utils.socket;

import android.os.Handler;
import android.os.Looper;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's socket.io connection; an emit with a SocketCallback gets onTimeout when no answer
 * comes in time.
 */
public class SocketClient {

    private static final long ACK_TIMEOUT_MILLIS = 20000;

    private final Socket socket;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SocketClient(Socket socket) {
        this.socket = socket;
    }

    public void on(String event, Emitter.Listener listener) {
        socket.on(event, listener);
    }

    public void off(String event, Emitter.Listener listener) {
        socket.off(event, listener);
    }

    public void offAll(String event) {
        socket.off(event);
    }

    /**
     * Keeps only entries that are Emitter.Listener and copies them into a new list, so changing
     * the result leaves the socket's own listeners untouched.
     */
    public List<Emitter.Listener> listeners(String event) {
        List<Emitter.Listener> result = new ArrayList<>();
        for (Object listener : socket.listeners(event)) {
            if (listener instanceof Emitter.Listener) {
                result.add((Emitter.Listener) listener);
            }
        }
        return result;
    }

    public void emit(String event, Object data, SocketCallback callback) {
        // Whichever of the timer and the acknowledgement sets this first wins; the later one finds
        // it true and does nothing, so an answer that comes after the 20 s timeout is dropped.
        AtomicBoolean answered = new AtomicBoolean();
        handler.postDelayed(() -> {
            if (answered.compareAndSet(false, true)) {
                callback.onTimeout();
            }
        }, ACK_TIMEOUT_MILLIS);
        // The acknowledgement runs on whatever thread socket.io calls it on, so the callback is
        // reposted to the main handler; the timer is never cancelled and simply finds the flag set
        // when it fires.
        socket.emit(event, new Object[]{data}, args -> {
            if (answered.compareAndSet(false, true)) {
                handler.post(() -> callback.call(args));
            }
        });
    }

    public void connect() {
        socket.connect();
    }

    public boolean isConnected() {
        return socket.connected();
    }

    public void disconnect() {
        socket.disconnect();
    }

    public void close() {
        socket.close();
    }
}
