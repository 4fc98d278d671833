/*
 * Stand-in for the game's Parse server (the Parse REST API that ParseXBridge uses): a plain HTTP
 * server on loopback holding users, sessions and files in memory. It answers log-in, the user
 * update a save sends, file upload and download, and the cloud functions autoSignUp,
 * completeOrder and verifyGooglePlayOrder; any other function answers its parameters as JSON text.
 */
package standin.parse;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParseServer {
    /** Users by username: their stored fields, password included. */
    public static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** Uploaded files by the name the server gave them. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Signatures of the orders that completeOrder completed, in order. */
    public static final List<String> orders = new CopyOnWriteArrayList<>();
    /**
     * Requests whose path (after /parse/) starts with this are refused as over the request limit
     * (429, code 155); set by a test's own call, null for none.
     */
    public static volatile String refuse;

    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<String, JSONObject> sessions = new ConcurrentHashMap<>(); // token -> user
    private static HttpServer server;
    private static String url;
    private static int signUps;

    private ParseServer() {}

    /** Starts the server on loopback once; returns its URL. */
    static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/parse/", ParseServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/parse/";
        }
        return url;
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/parse/".length());
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (refuse != null && path.startsWith(refuse)) {
                send(ex, 429, error(155, "request limit exceeded"));
            } else if (path.startsWith("files/") && "GET".equals(ex.getRequestMethod())) {
                byte[] data = files.get(path.substring(6));
                send(ex, data == null ? 404 : 200, data == null ? error(101, "no such file") : data);
            } else if (path.startsWith("files/")) {
                String name = id() + "_" + path.substring(6);
                files.put(name, body);
                send(ex, 201, new JSONObject().put("name", name).put("url", url + "files/" + name));
            } else {
                JSONObject in = new JSONObject(body.length == 0 ? "{}" : new String(body, UTF_8));
                if (path.equals("login")) {
                    logIn(ex, in);
                } else if (path.startsWith("classes/_User/")) {
                    update(ex, path.substring(14), in);
                } else if (path.startsWith("functions/")) {
                    call(ex, path.substring(10), in);
                } else {
                    send(ex, 404, error(119, "not served here: " + path));
                }
            }
        } catch (JSONException e) {
            send(ex, 400, error(107, "bad request: " + e.getMessage()));
        }
    }

    /** Unknown user or wrong password: object not found (101); else the user with a new session. */
    private static void logIn(HttpExchange ex, JSONObject in) throws IOException, JSONException {
        JSONObject user = users.get(in.optString("username"));
        if (user == null || !user.getString("password").equals(in.optString("password"))) {
            send(ex, 404, error(101, "Invalid username/password."));
            return;
        }
        String token = id();
        sessions.put(token, user);
        JSONObject out = new JSONObject(user.toString());
        out.remove("password");
        send(ex, 200, out.put("sessionToken", token));
    }

    /** Saves the given fields on the user, when the session token is that user's. */
    private static void update(HttpExchange ex, String objectId, JSONObject in) throws IOException, JSONException {
        String token = ex.getRequestHeaders().getFirst("X-Parse-Session-Token");
        JSONObject user = token == null ? null : sessions.get(token);
        if (user == null || !objectId.equals(user.getString("objectId"))) {
            send(ex, 400, error(209, "invalid session token"));
            return;
        }
        for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
            String key = keys.next();
            user.put(key, in.get(key));
        }
        String now = now();
        user.put("updatedAt", now);
        send(ex, 200, new JSONObject().put("updatedAt", now));
    }

    /**
     * autoSignUp makes the user default_N (password default_N) and answers N; completeOrder
     * completes the order and answers its signature; verifyGooglePlayOrder answers the sku when the
     * order data is for it; any other function answers its parameters as JSON text.
     */
    private static void call(HttpExchange ex, String name, JSONObject in) throws IOException, JSONException {
        Object result;
        if (name.equals("autoSignUp")) {
            int n = ++signUps;
            String username = "default_" + n, now = now();
            users.put(username, new JSONObject().put("objectId", id()).put("username", username)
                    .put("password", username).put("p_id", n).put("createdAt", now).put("updatedAt", now));
            result = n;
        } else if (name.equals("completeOrder")) {
            orders.add(in.getString("signature"));
            result = in.getString("signature");
        } else if (name.equals("verifyGooglePlayOrder")) {
            if (!in.getString("sku").equals(new JSONObject(in.getString("data")).optString("productId"))) {
                send(ex, 400, error(141, "the order is not for " + in.getString("sku")));
                return;
            }
            result = in.getString("sku");
        } else {
            result = in.toString();
        }
        send(ex, 200, new JSONObject().put("result", result));
    }

    private static String error(int code, String message) {
        return "{\"code\":" + code + ",\"error\":" + JSONObject.quote(message) + "}";
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static String now() {
        return DATE.format(Instant.now());
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        boolean raw = body instanceof byte[];
        byte[] bytes = raw ? (byte[]) body : body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
