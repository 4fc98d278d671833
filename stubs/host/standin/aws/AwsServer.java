/*
 * Stand-in for Amazon Cognito Identity and Amazon S3 (servers that can't be had here): one HTTP
 * server on loopback. Identity (JSON over POST, X-Amz-Target): GetId gives a new identity,
 * GetCredentialsForIdentity temporary keys for an identity it gave. S3 (path style): objects kept
 * in memory by bucket and key; PUT (aws-chunked bodies decoded) answers the MD5 of the data as
 * ETag; GET answers the object, or 404 NoSuchKey; other methods 501. Signatures are not checked.
 */
package standin.aws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AwsServer {
    /** The S3 objects, by "bucket/key". */
    public static final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private static final Set<String> identities = ConcurrentHashMap.newKeySet();

    private AwsServer() {}

    /** Starts the server on a free loopback port; returns its URL. */
    static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", AwsServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "aws-standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String target = ex.getRequestHeaders().getFirst("X-Amz-Target");
            if (target != null) identity(ex, target.substring(target.indexOf('.') + 1), new String(body, StandardCharsets.UTF_8));
            else s3(ex, body);
        } finally {
            ex.close();
        }
    }

    private static void identity(HttpExchange ex, String action, String request) throws IOException {
        String id = field(request, action.equals("GetId") ? "IdentityPoolId" : "IdentityId");
        if (action.equals("GetId") && id != null) {
            // Any identity pool id is accepted and gets a fresh identity, while the real Cognito
            // Identity service answers ResourceNotFoundException for a pool that does not exist.
            String identity = id.substring(0, id.indexOf(':') + 1) + UUID.randomUUID();
            identities.add(identity);
            json(ex, 200, "{\"IdentityId\":\"" + identity + "\"}");
        } else if (action.equals("GetCredentialsForIdentity") && identities.contains(id)) {
            String key = "ASIA" + Long.toHexString(new Random().nextLong()).toUpperCase();
            long expiration = System.currentTimeMillis() / 1000 + 3600;
            json(ex, 200, "{\"IdentityId\":\"" + id + "\",\"Credentials\":{\"AccessKeyId\":\"" + key
                    + "\",\"SecretKey\":\"" + UUID.randomUUID() + "\",\"SessionToken\":\"" + UUID.randomUUID()
                    + "\",\"Expiration\":" + expiration + "}}");
        } else {
            json(ex, 400, "{\"__type\":\"ResourceNotFoundException\",\"message\":\"" + action + ": unknown " + id + "\"}");
        }
    }

    private static void s3(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(ex.getRequestHeaders().getFirst("x-amz-content-sha256")))
                body = unchunk(body);
            // Any bucket name is taken as existing, while real S3 answers 404 NoSuchBucket for a
            // PUT or GET on a bucket that was never created.
            objects.put(path, body);
            ex.getResponseHeaders().set("ETag", etag(body));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        if (!method.equals("GET")) {
            ex.sendResponseHeaders(501, -1);
            return;
        }
        byte[] data = objects.get(path);
        if (data == null) {
            byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            send(ex, 404, xml);
            return;
        }
        ex.getResponseHeaders().set("ETag", etag(data));
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        // A Range header is ignored and the whole object goes back with 200, where real S3 would
        // answer 206 with only the range asked for.
        send(ex, 200, data);
    }

    /** Decodes an aws-chunked body: "size-in-hex;chunk-signature=...\r\n" data "\r\n", up to size 0. */
    private static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (true) {
            int eol = i;
            while (b[eol] != '\r') eol++;
            String head = new String(b, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.substring(0, head.indexOf(';')), 16);
            if (size == 0) return out.toByteArray();
            out.write(b, eol + 2, size);
            i = eol + 2 + size + 2;
        }
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", x));
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static void json(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
        send(ex, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
