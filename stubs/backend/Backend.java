// Stand-in for the app's REST backend (https://backend.example), which can't be had here: a small HTTP
// server on this machine's loopback that answers every endpoint the app calls, from in-memory state
// (Store) seeded by seed.json. The app is pointed at it by the system property sq.backend.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Backend {

    /** One endpoint: gets the request, returns the answer's data (null is fine) or throws ApiError. */
    public interface Api {
        Object call(Call call) throws ApiError;
    }

    /** An answer with a non-zero code: the app shows msg. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: the body's "data" object and the caller's token header. */
    public static final class Call {
        public final JSONObject data;
        public final String token;

        Call(JSONObject data, String token) {
            this.data = data;
            this.token = token;
        }

        /** The logged-in caller, found by the token header. */
        public Store.User user() throws ApiError {
            Store.User user = token == null ? null : Store.userByToken(token);
            if (user == null) throw new ApiError(1002, "登录已失效，请重新登录");
            return user;
        }

        public String str(String key) {
            String value = data.getString(key);
            return value == null ? "" : value;
        }

        /** A number sent as a number or as a string; 0 when absent. */
        public double num(String key) {
            String value = data.getString(key);
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        }

        public int page() {
            return data.containsKey("page") ? (int) num("page") : 1;
        }
    }

    public static final int PAGE_SIZE = 20;

    /** Page (from 1) of a list, PAGE_SIZE items each. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static final Map<String, Api> routes = new HashMap<>();
    private static final Map<String, HttpHandler> files = new HashMap<>();
    private static String url;

    /** Serves an endpoint, by its path below /api/, e.g. "common/getCode". */
    public static void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Serves a path outside /api/ (e.g. a download) with its own handler. */
    public static void serve(String path, HttpHandler handler) {
        files.put(path, handler);
    }

    /** Starts the server once (port from the property sq.backend.port, else any free one) and points the app at it. */
    public static synchronized String start() throws IOException {
        if (url != null) return url;
        Qiniu.start();
        CommonApi.register();
        UserApi.register();
        MomentApi.register();
        MallApi.register();
        ServiceApi.register();
        LeaderApi.register();
        AppApi.register();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("sq.backend.port", 0)), 0);
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject answer = answer(path, body, exchange.getRequestHeaders().getFirst("token"));
            send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        });
        files.forEach(server::createContext);
        server.start();
        url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        System.setProperty("sq.backend", url);
        return url;
    }

    /** Answers an exchange: the Content-Type, the status and the body. */
    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static JSONObject answer(String path, String body, String token) {
        JSONObject answer = new JSONObject();
        Api api = routes.get(path);
        try {
            if (api == null) throw new ApiError(404, "没有这个接口：" + path);
            JSONObject request = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
            JSONObject data = request.getJSONObject("data");
            Object result;
            synchronized (Store.class) {
                result = api.call(new Call(data == null ? new JSONObject() : data, token));
            }
            answer.put("code", 0);
            answer.put("msg", "ok");
            answer.put("data", result);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("msg", String.valueOf(e));
        }
        return answer;
    }

    /** Runs the stand-in by itself: prints its address and serves until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println("backend stand-in at " + start());
    }
}
