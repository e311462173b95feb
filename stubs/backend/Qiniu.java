// Stand-in for Qiniu cloud storage (upload host + file host), which can't be reached here: a small HTTP
// server on this machine's loopback that takes the Qiniu SDK's form uploads (multipart: token, key, file),
// stores each file under its key and serves it back by GET /<key>. The app's uploads are pointed at it by
// the setting sq.upload ("host:port"), which Qiniu.start() sets.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Qiniu {

    /** stored files by key */
    public static final Map<String, byte[]> files = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();
    private static String host;

    /** Starts the server once and points the app's uploads at it. */
    static synchronized void start() throws IOException {
        if (host != null) return;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", exchange -> {
            try {
                if ("POST".equals(exchange.getRequestMethod())) upload(exchange);
                else download(exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        host = loopback.getHostAddress() + ":" + server.getAddress().getPort();
        System.setProperty("sq.upload", host);
    }

    /** A new upload token, in the form the Qiniu SDK reads ("accessKey:sign:base64url({scope,deadline})"). */
    public static synchronized String token() {
        JSONObject policy = new JSONObject();
        policy.put("scope", "sq");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String token = "sq-ak:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        tokens.add(token);
        return token;
    }

    /** The URL a stored key is served at ("" for an empty key; a full URL is kept as it is). */
    public static String url(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key == null ? "" : key;
        return "http://" + host + "/" + key;
    }

    private static void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = parts(exchange.getRequestBody().readAllBytes(),
                type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
        String key = new String(parts.getOrDefault("key", new byte[0]), StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject();
        int status;
        synchronized (Qiniu.class) {
            if (!tokens.contains(token)) {
                status = 401;
                answer.put("error", "bad token");
            } else if (key.isEmpty() || !parts.containsKey("file")) {
                status = 400;
                answer.put("error", "no key or file");
            } else {
                status = 200;
                files.put(key, parts.get("file"));
                answer.put("key", key);
                answer.put("hash", Integer.toHexString(Arrays.hashCode(parts.get("file"))));
            }
        }
        send(exchange, status, "application/json", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void download(HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (Qiniu.class) {
            file = files.get(exchange.getRequestURI().getPath().substring(1));
        }
        if (file == null) send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, "application/octet-stream", file);
    }

    /** Answers as Qiniu does: with an X-Reqid header. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        Backend.send(exchange, status, type, body);
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headerStart = start + marker.length + 2;
            int next = indexOf(body, marker, headerStart);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"") + 6;
            parts.put(headers.substring(nameAt, headers.indexOf('"', nameAt)),
                    Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
