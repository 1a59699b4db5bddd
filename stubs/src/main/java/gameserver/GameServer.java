package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the game's servers: one small HTTP server on this machine. Each part's routes
 * ({@link Routes}, the classes named in {@link #ROUTES}) answer the paths that the code requests,
 * from what they were sent before; every request is kept. Starting it sets the system property
 * "game.server" to its address, the setting through which the code's hosts point here.
 */
public final class GameServer {
    /** The route sets, one a part. */
    static final String[] ROUTES = {
        "gameserver.KuiklyRoutes", "gameserver.PreDownloadRoutes", "gameserver.ApmRoutes",
        "gameserver.MsdkRoutes", "gameserver.BiliRoutes", "gameserver.ShareRoutes", "gameserver.ShellRoutes", "gameserver.LiveRoutes", "gameserver.BiliReportRoutes", "gameserver.SlugRoutes", "gameserver.TmesRoutes", "gameserver.PanelRoutes", "gameserver.JalderelRoutes", "gameserver.RoomRoutes",
        "gameserver.PlayerRatingRoutes", "gameserver.MatchDataRoutes", "gameserver.WatchChipRoutes",
        "gameserver.PlayerCardRoutes", "gameserver.ActivitySuccessRoutes",
        "gameserver.ExitDetainmentRoutes", "gameserver.SubscribeMatchRoutes",
    };

    public interface Routes {
        void register(GameServer server);
    }

    public interface Handler {
        /** The answer, or null to leave the request to the other routes of the path. */
        Response handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public final byte[] body;

        Request(String method, String path, String rawQuery, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = parseForm(rawQuery);
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static final class Response {
        public final int status;
        public final String type;
        public final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * A page server's answer: "result" and "msg" of data, and its other fields under "data" for a
         * signed-in (/v2/) request, else beside them.
         */
        public static Response pageAnswer(Request request, org.json.JSONObject data) throws org.json.JSONException {
            org.json.JSONObject answer = new org.json.JSONObject().put("result", data.remove("result")).put("msg", data.optString("msg"));
            data.remove("msg");
            if (request.path.startsWith("/v2/")) {
                return json(answer.put("data", data).toString());
            }
            for (java.util.Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                answer.put(key, data.get(key));
            }
            return json(answer.toString());
        }
    }

    private static GameServer instance;

    private final HttpServer http;
    private final Map<String, List<Handler>> handlers = new TreeMap<>(Collections.reverseOrder());
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("game.server", url());
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException notWrittenYet) {
                // a part whose routes are not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    /** The server, started on first use. */
    public static synchronized GameServer get() {
        if (instance == null) {
            try {
                instance = new GameServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** "http://127.0.0.1:port". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /**
     * Answers every path that starts with the prefix; the longest prefix wins, and of the routes of
     * one prefix the one added last is asked first.
     */
    public synchronized void route(String prefix, Handler handler) {
        handlers.computeIfAbsent(prefix, p -> new ArrayList<>()).add(0, handler);
    }

    /** The requests received so far whose path starts with the prefix, oldest first. */
    public List<Request> received(String prefix) {
        List<Request> out = new ArrayList<>();
        synchronized (received) {
            for (Request r : received) {
                if (r.path.startsWith(prefix)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), buf.toByteArray());
        }
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k, v.get(0)));
        received.add(request);
        Response response;
        try {
            List<Handler> matching = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, List<Handler>> e : handlers.entrySet()) {
                    if (request.path.startsWith(e.getKey())) {
                        matching.addAll(e.getValue());
                    }
                }
            }
            response = null;
            for (int i = 0; i < matching.size() && response == null; i++) {
                response = matching.get(i).handle(request);
            }
            if (response == null) {
                response = new Response(404, "text/plain", ("no route for " + request.path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** Decodes "a=1&b=2" (a query or a form body). */
    public static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }
}
