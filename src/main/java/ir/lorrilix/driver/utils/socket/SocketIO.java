/*
 * Builds a SocketClient from a URL and a plain options holder by copying its four fields into
 * socket.io's IO.Options; the two static setters change the OkHttp factories socket.io uses by
 * default.
 */
package ir.lorrilix.driver.utils.socket;

import io.socket.client.IO;

import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.WebSocket;

/**
 * Opens the app's socket.io connection.
 */
public class SocketIO {

    public static class SocketOptions {
        public Call.Factory callFactory;
        public WebSocket.Factory webSocketFactory;
        public String query;
        public String[] transports;
    }

    public static void setDefaultWebSocketFactory(WebSocket.Factory factory) {
        IO.setDefaultOkHttpWebSocketFactory(factory);
    }

    public static void setDefaultCallFactory(Call.Factory factory) {
        IO.setDefaultOkHttpCallFactory(factory);
    }

    /**
     * Options fields left null are copied as null, and IO.socket throws URISyntaxException for a
     * malformed url before any client is made.
     */
    public static SocketClient socket(String url, SocketOptions options) throws URISyntaxException {
        IO.Options opts = new IO.Options();
        opts.callFactory = options.callFactory;
        opts.webSocketFactory = options.webSocketFactory;
        opts.query = options.query;
        opts.transports = options.transports;
        return new SocketClient(IO.socket(url, opts));
    }
}
