/*
 * A stand-in for the tracking server. The app's real server cannot be reached here, so this small
 * HTTP server on 127.0.0.1 answers the TrackerApi endpoints under /gps/ from data held in memory,
 * seeded at start from stubs/server/seed.json, and from each request's own inputs.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Starts and stops the stand-in tracking server. In tests: {@code StubServer server =
 * StubServer.start(0); server.baseUrl(); ... server.stop();}. By hand: {@code java -cp ...
 * stubserver.StubServer [port] [seed.json]}.
 *
 * <p>The seed file is read from the file system: the given path, else the system property
 * {@code stubserver.seed}, else {@code stubs/server/seed.json} under the working directory or one
 * of its parents. The clock is the system clock unless the system property {@code stubserver.now}
 * ("dd/MM/yyyy HH:mm" in the seed's time zone) fixes it; seed dates are relative to its day.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String CONTEXT = "/gps/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Reports reports;
    private final List<Route> routes = new ArrayList<>();

    /** One endpoint: an HTTP method, a path under /gps/ with {name} segments, and its handler. */
    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final boolean open;

        Route(String method, String path, Handler handler, boolean open) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
            this.open = open;
        }

        Map<String, String> match(String method, String[] segs) {
            if (!this.method.equals(method) || segs.length != parts.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return params;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.reports = new Reports(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext(CONTEXT, this::serve);
        new Endpoints(this, store, reports).register();
        http.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port) with the default seed file. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    public static StubServer start(int port, Path seedFile) throws IOException {
        Path seed = seedFile != null ? seedFile : defaultSeed();
        return new StubServer(port, new Store(seed, startClock(seed)));
    }

    private static Clock startClock(Path seed) throws IOException {
        String fixed = System.getProperty("stubserver.now");
        if (fixed == null || fixed.isBlank()) return Clock.systemUTC();
        JsonObject o = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        ZoneId zone = ZoneId.of(o.get("timezone").getAsString());
        Instant at = LocalDateTime.parse(fixed.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")).atZone(zone).toInstant();
        return Clock.fixed(at, zone);
    }

    private static Path defaultSeed() {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null && !prop.isBlank()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stubs/server/seed.json not found from " + Paths.get("").toAbsolutePath());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give Retrofit, ending in "/gps/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The latest one-time password sent to a user, as a phone would receive it by SMS. */
    public String lastOtp(String username) {
        synchronized (store) {
            return store.lastOtp(username);
        }
    }

    /** Messages the server has "sent" (SMS), oldest first. */
    public List<String> outbox() {
        synchronized (store) {
            return new ArrayList<>(store.outbox);
        }
    }

    /** Moves the server's clock; seed dates keep the day they were given at start. */
    public void setNow(Instant now) {
        synchronized (store) {
            store.setClock(Clock.fixed(now, store.zone));
        }
    }

    void route(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, false));
    }

    void openRoute(String method, String path, Handler h) {
        routes.add(new Route(method, path, h, true));
    }

    // ---- request handling ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rel = ex.getRequestURI().getRawPath().substring(CONTEXT.length());
            String[] segs = Arrays.stream(rel.split("/", -1)).map(StubServer::decode).toArray(String[]::new);
            if (segs.length > 0 && segs[segs.length - 1].isEmpty()) segs = Arrays.copyOf(segs, segs.length - 1);
            Route route = null;
            Map<String, String> params = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> m = r.match(ex.getRequestMethod(), segs);
                if (m != null) {
                    route = r;
                    params = m;
                    break;
                }
                if (r.match(r.method, segs) != null) pathKnown = true;
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, 405, "Method " + ex.getRequestMethod() + " not allowed")
                        : new ApiError(404, 404, "No endpoint " + ex.getRequestMethod() + " /gps/" + rel);
            }
            Req req = new Req(ex, params, ex.getRequestBody().readAllBytes());
            Object result;
            synchronized (store) {
                if (!route.open) authenticate(req);
                result = route.handler.handle(req);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(ex, 200, raw.contentType, raw.bytes);
            } else {
                Env env = result instanceof Env ? (Env) result : Env.of(result);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env.body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(ex, e.httpStatus, "application/json; charset=utf-8", GSON.toJson(errorBody(e)).getBytes(StandardCharsets.UTF_8));
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            ApiError err = new ApiError(400, 400, "Malformed request: " + e.getMessage());
            send(ex, 400, "application/json; charset=utf-8", GSON.toJson(errorBody(err)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ApiError err = new ApiError(500, 500, "Internal error: " + e);
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(errorBody(err)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * Checks the Authorization header ("Bearer token"; the app may send it twice). No or an
     * unknown token gives code 401, an expired one 208, a deactivated account 406.
     */
    private void authenticate(Req req) {
        List<String> values = req.exchange.getRequestHeaders().getOrDefault("Authorization", List.of());
        Store.Session found = null;
        for (String v : values) {
            String token = v.startsWith("Bearer ") ? v.substring(7).trim() : v.trim();
            Store.Session s = store.session(token);
            if (s != null) found = s;
        }
        if (found == null) {
            throw new ApiError(401, 401, "Full authentication is required to access this resource", "unauthorized", null);
        }
        if (found.expires < store.now()) {
            throw new ApiError(401, 208, "Session expired, please login again", "invalid_token", null);
        }
        JsonObject user = store.user(found.username);
        if (user == null || !Store.bool(user, "enabled")) {
            throw new ApiError(406, 406, "User account deactivated, Please reach admin to enable user");
        }
        req.user = user;
        req.zone = zoneOf(req, user);
    }

    ZoneId zoneOf(Req req, JsonObject user) {
        String h = req.header("x-timezone");
        try {
            if (h != null && !h.isBlank()) return ZoneId.of(h.trim());
        } catch (Exception ignored) {
            // fall through to the user's zone
        }
        JsonObject t = user == null ? null : store.transporter(Store.str(user, "transporter") != null
                ? Store.str(user, "transporter") : Store.str(user, "username"));
        String tz = t != null ? Store.str(t, "timeZone") : Store.str(user, "timezone");
        return tz != null ? ZoneId.of(tz) : store.zone;
    }

    private static JsonObject errorBody(ApiError e) {
        JsonObject o = new JsonObject();
        o.addProperty("code", e.code);
        o.addProperty("status", "FAILURE");
        o.addProperty("message", e.getMessage());
        o.addProperty("error", e.error != null ? e.error : "error");
        o.addProperty("error_description", e.getMessage());
        if (e.fieldMessages != null) {
            JsonArray list = new JsonArray();
            for (String m : e.fieldMessages) {
                JsonObject f = new JsonObject();
                f.addProperty("message", m);
                list.add(f);
            }
            o.add("errorList", list);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A response written as-is (files), not wrapped in the JSON envelope. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The app's ApiResponseModel envelope: status, code 0, message, data and side lists. */
    static final class Env {
        final JsonObject body = new JsonObject();

        static Env of(Object data) {
            return new Env().data(data);
        }

        Env() {
            body.addProperty("status", "SUCCESS");
            body.addProperty("code", 0);
            body.addProperty("message", "Success");
        }

        Env data(Object data) {
            body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            return this;
        }

        Env message(String m) {
            body.addProperty("message", m);
            return this;
        }

        Env code(int c) {
            body.addProperty("code", c);
            return this;
        }

        Env put(String key, Object value) {
            body.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
            return this;
        }
    }

    /** One request: path parameters, query, headers, body, and the signed-in user. */
    static final class Req {
        final HttpExchange exchange;
        final Map<String, String> params;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        JsonObject user;
        ZoneId zone;

        Req(HttpExchange exchange, Map<String, String> params, byte[] body) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            // a form body's fields are request parameters too, as a servlet container reads them
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                String form = new String(body, StandardCharsets.UTF_8);
                raw = raw == null ? form : raw + "&" + form;
            }
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
        }

        String path(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** A query list: repeated parameters and comma-separated values alike. */
        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String v : query.getOrDefault(name, List.of())) {
                for (String part : v.split(",")) {
                    if (!part.isBlank()) out.add(part.trim());
                }
            }
            return out;
        }

        String header(String name) {
            Headers h = exchange.getRequestHeaders();
            return h.getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) return new JsonObject();
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new ApiError(400, 400, "A JSON object body is expected");
            return e.getAsJsonObject();
        }

        String username() {
            return Store.str(user, "username");
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer server = start(port, seed);
        System.out.println("[stub-server] tracking server stand-in at " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
