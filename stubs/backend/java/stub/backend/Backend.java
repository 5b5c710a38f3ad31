/*
 * Stand-in for the inn app's server, which can't be had: a small HTTP server that keeps its
 * state in memory, seeded from the JSON files in stubs/backend/data, and does the work of each
 * endpoint the app calls. It also answers as an HTTP proxy: with the JVM's http.proxyHost and
 * http.proxyPort pointing at it, the app's requests to its own hosts reach it unchanged.
 */
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class Backend {

    public static final String HOST = "www.innhost.example";
    public static final String OMS_HOST = "oms.innhost.example";
    public static final String CRM_HOST = "crm.innsuite.example";
    public static final String RP_HOST = "rp.innhost.example";
    public static final String SHARE_HOST = "share.innhost.example";

    /** One endpoint: the host and path prefix it answers, and its handler. */
    public interface Handler {
        Object handle(Request request) throws Reply;
    }

    /** A reply other than the handler's plain JSON answer (an HTTP error, a body of bytes). */
    public static class Reply extends Exception {
        final int code;
        final byte[] body;
        final String type;

        public Reply(int code, Object json) {
            this(code, JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        public Reply(int code, byte[] body, String type) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private static class Route {
        final String host;
        final String path;
        final Handler handler;

        Route(String host, String path, Handler handler) {
            this.host = host;
            this.path = path;
            this.handler = handler;
        }
    }

    public final State state;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;

    public Backend(State state) {
        this.state = state;
        // Each area adds its endpoints.
        Sessions.register(this);
        BaseInfo.register(this);
        Reports.register(this);
        Hotels.register(this);
        OrderLists.register(this);
        Customers.register(this);
        Settings.register(this);
        Ota.register(this);
        Festivals.register(this);
        Orders.register(this);
        Rooms.register(this);
        Accounts.register(this);
    }

    /** Answers requests to host whose path is prefix, lies under it, or (a prefix ending in "/") continues it. */
    public void on(String host, String prefix, Handler handler) {
        routes.add(new Route(host, prefix, handler));
    }

    /** Starts on a free port of this machine and points the JVM's HTTP proxy at it. */
    public static Backend startAsProxy() throws IOException {
        Backend backend = new Backend(State.load());
        backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The requests served so far, as "METHOD host/path". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private Route find(String host, String path) {
        Route best = null;
        for (Route route : routes) {
            boolean match = route.host.equals(host) && (path.equals(route.path)
                    || (route.path.endsWith("/") && path.startsWith(route.path))
                    || path.startsWith(route.path + "/"));
            if (match && (best == null || route.path.length() > best.path.length())) {
                best = route;
            }
        }
        return best;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        synchronized (this) {
            calls.add(request.method + " " + request.host + request.path);
        }
        byte[] body;
        int code = 200;
        String type = "application/json; charset=UTF-8";
        try {
            Route route = find(request.host, request.path);
            if (route == null) {
                throw new Reply(404, ("no endpoint " + request.host + request.path).getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            request.tail = request.path.substring(Math.min(route.path.length(), request.path.length()));
            Object answer;
            synchronized (state) {
                answer = route.handler.handle(request);
            }
            body = (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        } catch (Reply reply) {
            code = reply.code;
            body = reply.body;
            type = reply.type;
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
