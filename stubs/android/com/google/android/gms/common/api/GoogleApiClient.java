// Stand-in for Play services GoogleApiClient: connects with no service, reporting onConnected on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle hint);
        void onConnectionSuspended(int cause);
    }
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client;
        public Builder(Context context) { client = new GoogleApiClient(context); }
        /**
         * Ignores the API, whereas the library's builder records each one.
         */
        public Builder addApi(Object api) { return this; }
        public Builder addConnectionCallbacks(ConnectionCallbacks l) { client.callbacks.add(l); return this; }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { client.failedListeners.add(l); return this; }
        public GoogleApiClient build() { return client; }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable connectTask = this::finishConnect;
    private boolean connected, connecting;

    GoogleApiClient(Context context) { this.context = context; }

    public Context getContext() { return context; }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        main.post(connectTask);
    }

    private void finishConnect() {
        connecting = false;
        connected = true;
        // Connecting always succeeds here. Failure listeners are stored but never called.
        for (ConnectionCallbacks l : new ArrayList<>(callbacks)) l.onConnected(null);
    }

    /**
     * Removing connectTask cancels a pending connect, so a later connect() posts a fresh one.
     */
    public void disconnect() { main.removeCallbacks(connectTask); connecting = false; connected = false; }
    public boolean isConnected() { return connected; }
    public boolean isConnecting() { return connecting; }
    public void unregisterConnectionCallbacks(ConnectionCallbacks l) { callbacks.remove(l); }
    public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { failedListeners.remove(l); }
}
