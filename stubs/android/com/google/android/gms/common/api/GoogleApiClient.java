// Stand-in for Play services GoogleApiClient (real names and obfuscated a/b/c): connects with no service, reporting onConnected/p on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    /** ConnectionCallbacks: p = onConnected, h = onConnectionSuspended. */
    public interface b { void p(Bundle hint); void h(int cause); }
    /** OnConnectionFailedListener: A = onConnectionFailed. */
    public interface c { void A(com.google.android.gms.common.b result); }
    /** The real names are the same callbacks, so either kind can go to either builder method. */
    public interface ConnectionCallbacks extends b {
        void onConnected(Bundle hint);
        void onConnectionSuspended(int cause);
        default void p(Bundle hint) { onConnected(hint); }
        default void h(int cause) { onConnectionSuspended(cause); }
    }
    public interface OnConnectionFailedListener extends c {
        void onConnectionFailed(com.google.android.gms.common.ConnectionResult result);
        default void A(com.google.android.gms.common.b result) { onConnectionFailed(result); }
    }

    /** Builder: a = addApi, b = addConnectionCallbacks, c = addOnConnectionFailedListener, d = build. */
    public static class Builder {
        private final GoogleApiClient client;
        public Builder(Context context) { client = new GoogleApiClient(context); }
        public Builder addApi(Object api) { return this; }
        public Builder a(Object api) { return this; }
        public Builder addConnectionCallbacks(ConnectionCallbacks l) { client.callbacks.add(l); return this; }
        public Builder b(b l) { client.callbacks.add(l); return this; }
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) { client.failedListeners.add(l); return this; }
        public Builder c(c l) { client.failedListeners.add(l); return this; }
        public GoogleApiClient build() { return client; }
        public GoogleApiClient d() { return client; }
    }
    public static class a extends Builder { public a(Context context) { super(context); } }

    private final Context context;
    private final List<b> callbacks = new ArrayList<>();
    private final List<c> failedListeners = new ArrayList<>();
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
        for (b l : new ArrayList<>(callbacks)) l.p(null);
    }

    public void disconnect() { main.removeCallbacks(connectTask); connecting = false; connected = false; }
    public boolean i() { return connected; }
    public boolean j() { return connecting; }
    public void l(b l) { callbacks.remove(l); }
    public void m(c l) { failedListeners.remove(l); }
}
