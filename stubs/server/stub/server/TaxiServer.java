/*
 * Stand-in for the taxi server, which can't be had. One netty-socketio server on one loopback port
 * serves the app's socket.io events and, through a handler put before socket.io's authorize
 * handler, every REST path of TaxiApi (form fields, JSON body, path and query), the passenger-side
 * control calls under /control/..., the bank gateway page and tiny images. Answers come from
 * TaxiState. TaxiServer.shared() starts one instance per JVM; main() starts it standalone.
 */
package stub.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TaxiServer {
    public static final String DEFAULT_URL = "http://127.0.0.1:18080/";
    public static final String DATA_FILE = "stubs/server/taxi-server.json";
    /** Events the app emits; each gets its ack from TaxiState.socket. */
    static final String[] EVENTS = {"taxi_socket_reconnect", "taxi_free_reconnect", "taxi_opened_reconnect",
            "taxi_closed_reconnect", "taxi_update_location", "taxi_select_travel", "taxi_confirm_travel",
            "taxi_refuse_travel", "taxi_arrived", "taxi_start_travel", "taxi_finish_travel", "taxi_put_off_travel",
            "taxi_cancel_travel", "taxi_app_open", "change-status", "taxi_get_offline"};
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final String MAP_STYLE = "{\"version\":8,\"sources\":{},\"layers\":[]}";

    private static TaxiServer shared;

    /** The state every answer is computed from; public for tests. */
    public final TaxiState state = new TaxiState();
    private final SocketIOServer io;
    private final String url;
    private final int port;
    private boolean started;

    /** One instance per JVM, started on the port of TAXI_SERVER_URL; idempotent and thread-safe. */
    public static synchronized TaxiServer shared() {
        if (shared == null) {
            TaxiServer s = new TaxiServer(configuredUrl());
            s.start();
            shared = s;
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        }
        return shared;
    }

    /** System property TAXI_SERVER_URL, else the environment variable, else DEFAULT_URL. */
    public static String configuredUrl() {
        String u = System.getProperty("TAXI_SERVER_URL");
        if (u == null || u.trim().isEmpty()) u = System.getenv("TAXI_SERVER_URL");
        return u == null || u.trim().isEmpty() ? DEFAULT_URL : u.trim();
    }

    public static void main(String[] args) {
        TaxiServer s = new TaxiServer(args.length > 0 ? args[0] : configuredUrl());
        s.start();
        System.out.println("Taxi server stand-in listening at " + s.baseUrl() + "/");
    }

    public TaxiServer(String baseUrl) {
        URI uri = URI.create(baseUrl);
        port = uri.getPort() > 0 ? uri.getPort() : 80;
        String host = uri.getHost();
        try {
            if (host == null || !InetAddress.getByName(host).isLoopbackAddress()) host = "127.0.0.1";
        } catch (IOException e) {
            host = "127.0.0.1";
        }
        // The reported URL keeps the given host and is always http, even when binding fell back to
        // 127.0.0.1.
        url = "http://" + uri.getHost() + ":" + port;
        Configuration c = new Configuration();
        c.setHostname(host);
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(c);
        for (String event : EVENTS)
            io.addEventListener(event, Map.class, (client, data, ack) -> {
                JsonObject q = data == null ? new JsonObject() : TaxiState.GSON.toJsonTree(data).getAsJsonObject();
                Object[] reply = state.socket(event, q);
                if (ack.isAckRequested()) ack.sendAckData(plain(reply));
            });
        state.baseUrl = url;
        state.sender = new TaxiState.Sender() {
            public void send(String taxiId, String event, Object... args) {
                for (SocketIOClient client : clients(taxiId)) client.sendEvent(event, plain(args));
            }

            public boolean connected(String taxiId) {
                return !clients(taxiId).isEmpty();
            }
        };
        reset();
    }

    public synchronized void start() {
        try {
            if (!started) {
                // a fresh pipeline each start: stop() shuts the old one's timer down for good
                io.setPipelineFactory(new SocketIOChannelInitializer() {
                    @Override
                    protected void addSocketioHandlers(ChannelPipeline pipeline) {
                        super.addSocketioHandlers(pipeline);
                        pipeline.addBefore(AUTHORIZE_HANDLER, "taxi-rest", new Rest());
                    }
                });
                io.start();
            }
        } catch (RuntimeException e) {
            throw new IllegalStateException("taxi server stand-in: cannot listen on " + url + "; is another one running"
                    + " there (stubs/start, or a second Robolectric sandbox that loaded stub.server again)?", e);
        }
        started = true;
    }

    public synchronized void stop() {
        if (started) io.stop();
        started = false;
    }

    /** Reloads the data file: a fresh state for the next test. */
    public void reset() {
        state.load(JsonParser.parseString(readData()).getAsJsonObject());
    }

    /** The base URL without its trailing slash, e.g. http://127.0.0.1:18080 */
    public String baseUrl() {
        return url;
    }

    public int port() {
        return port;
    }

    public boolean isDriverConnected() {
        return !clients(state.driver._id).isEmpty();
    }

    /** Passenger side: a customer asks for a travel (new-travel goes to the online, connected driver). */
    public JsonObject createTravel(JsonObject travel) {
        return state.createTravel(travel);
    }

    /** Passenger side: the customer cancels (customer_canceled_travel goes to its driver). */
    public JsonObject cancelTravel(String travelId) {
        return control("cancel", TaxiState.json("travel_id", travelId));
    }

    /** Any passenger-side call: travel, cancel, support-cancel, paid, options, started, finished. */
    public JsonObject control(String action, JsonObject body) {
        return state.control(action, body);
    }

    /** The same with JSON text, for callers whose Gson comes from another class loader. */
    public String control(String action, String json) {
        return control(action, JsonParser.parseString(json).getAsJsonObject()).toString();
    }

    /** Bank: marks a payment paid (credit added or subscription activated). No HTTP route does this. */
    public boolean markPaid(String transactionId) {
        return state.markPaid(transactionId);
    }

    private List<SocketIOClient> clients(String taxiId) {
        List<SocketIOClient> r = new ArrayList<>();
        for (SocketIOClient c : io.getAllClients())
            if (taxiId != null && taxiId.equals(c.getHandshakeData().getSingleUrlParam("taxi_id"))) r.add(c);
        return r;
    }

    private static String readData() {
        String prop = System.getProperty("taxi.server.data");
        Path p = prop != null && !prop.isEmpty() ? Paths.get(prop) : Paths.get(DATA_FILE);
        try {
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("taxi server stand-in: cannot read its data file " + p.toAbsolutePath()
                    + " (run from the project root or set -Dtaxi.server.data)", e);
        }
    }

    /** Gson trees to plain maps, lists and numbers, which netty-socketio's Jackson writes as JSON. */
    static Object[] plain(Object[] values) {
        Object[] r = new Object[values.length];
        for (int i = 0; i < values.length; i++) r[i] = plain(values[i]);
        return r;
    }

    static Object plain(Object v) {
        if (!(v instanceof JsonElement)) return v;
        JsonElement e = (JsonElement) v;
        if (e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isString()) return e.getAsString();
        BigDecimal b = e.getAsBigDecimal();
        // Numbers with a fraction become Double, and the others become Integer when they fit and
        // Long otherwise: 5.0 gives Integer 5, 2.5 gives 2.5, and 3000000000 gives a Long.
        if (b.stripTrailingZeros().scale() > 0) return b.doubleValue();
        long l = b.longValue();
        return l == (int) l ? (Object) (int) l : (Object) l;
    }

    /** The REST part of the pipeline; socket.io requests pass on untouched. */
    private class Rest extends SimpleChannelInboundHandler<FullHttpRequest> {
        Rest() {
            // super(false) leaves the request's reference count alone, so a socket.io request
            // passed on stays valid; every other request is released in the finally block.
            super(false);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
            QueryStringDecoder uri = new QueryStringDecoder(req.uri());
            // Slashes are collapsed and one trailing slash is dropped, so //a//b/ becomes /a/b,
            // while the root stays /.
            String path = ("/" + uri.path()).replaceAll("/{2,}", "/");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/socket.io")) {
                ctx.fireChannelRead(req);
                return;
            }
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] body;
            try {
                // Every image path gets the same bytes, typed image/png whatever its extension.
                if (path.matches(".*\\.(png|jpg|jpeg|webp|gif)")) {
                    type = "image/png";
                    body = PNG;
                } else if (path.equals("/map/style.json")) {
                    body = MAP_STYLE.getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/bank/pay/")) {
                    type = "text/html; charset=utf-8";
                    body = ("<html><body><p>Bank gateway stand-in. Payment " + path.substring(10)
                            + " stays unpaid here.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                } else {
                    JsonObject q = params(req, uri);
                    JsonObject answer;
                    try {
                        answer = path.startsWith("/control/") ? state.control(path.substring(9), q) : state.http(path, q);
                    } catch (TaxiState.Denied d) {
                        status = 403;
                        answer = TaxiState.fail(403, d.getMessage());
                    }
                    // A null answer from state.http or state.control means no such route, answered
                    // as 404.
                    if (answer == null) {
                        status = 404;
                        answer = TaxiState.fail(404, "no such path: " + path);
                    }
                    body = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                status = 500;
                body = TaxiState.fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            } finally {
                req.release();
            }
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status),
                    Unpooled.wrappedBuffer(body));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, type);
            res.headers().set(HttpHeaderNames.CONTENT_LENGTH, body.length);
            res.headers().set(HttpHeaderNames.CONNECTION, "close");
            ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
        }

        /** Query parameters, form fields and JSON body fields in one object, plus accept-language. */
        private JsonObject params(FullHttpRequest req, QueryStringDecoder uri) {
            JsonObject q = new JsonObject();
            // Only the first value of a repeated query key is kept, and body fields replace query
            // fields of the same name.
            uri.parameters().forEach((k, v) -> q.addProperty(k, v.isEmpty() ? "" : v.get(0)));
            String text = req.content().toString(StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> q.add(e.getKey(), e.getValue()));
            } else if (!text.isEmpty()) {
                new QueryStringDecoder(text, StandardCharsets.UTF_8, false).parameters()
                        .forEach((k, v) -> q.addProperty(k, v.isEmpty() ? "" : v.get(0)));
            }
            String lang = req.headers().get("accept-language");
            // A field named accept-language in the request wins over the header.
            if (lang != null && !q.has("accept-language")) q.addProperty("accept-language", lang);
            return q;
        }
    }
}
