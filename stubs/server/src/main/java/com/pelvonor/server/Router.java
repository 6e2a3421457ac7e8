/*
 * Looks up a handler by the key "METHOD path". Exact keys are tried first, then the prefix keys
 * made from "{id}" routes, in the order they were added. The first prefix that the key starts with
 * and is longer than wins, and the rest of the key becomes pathParam. Each dispatch, including the
 * token check, runs while holding the Store's monitor, so no two handlers run against one store at
 * the same time. A returned Path is sent as a file. A Page sets count to its total, a List to its
 * size, and anything else leaves count at 0. A Refusal or any other exception becomes a failure
 * envelope, still sent with HTTP 200.
 */
package com.pelvonor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: routes "METHOD path" to the handlers the area classes register, checks the session
 * token, and wraps every answer in the app's envelope {"code","status","msg","count","data"} (HTTP 200).
 * A route ending in "/{id}" matches any path under it; the rest is {@link Req#pathParam}.
 */
public class Router implements HttpHandler {
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    private static class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private final Store store;
    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public Router(Store store) {
        this.store = store;
    }

    /** a GET route that needs a valid token */
    public void get(String path, Handler h) {
        add("GET", path, h, false);
    }

    /** a POST route that needs a valid token */
    public void post(String path, Handler h) {
        add("POST", path, h, false);
    }

    /** a route open without a token */
    public void open(String method, String path, Handler h) {
        add(method, path, h, true);
    }

    private void add(String method, String path, Handler h, boolean open) {
        if (path.endsWith("{id}")) {
            prefixes.put(method + " " + path.substring(0, path.length() - 4), new Route(h, open));
        } else {
            exact.put(method + " " + path, new Route(h, open));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req q = new Req(store, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers,
                    ex.getRequestBody().readAllBytes());
            Object out;
            int count = 0;
            JsonObject answer = new JsonObject();
            try {
                Object result;
                synchronized (store) {
                    result = dispatch(q);
                }
                if (result instanceof Path) {
                    sendFile(ex, (Path) result);
                    return;
                }
                if (result instanceof Page) {
                    count = ((Page) result).total;
                    out = ((Page) result).rows;
                } else {
                    out = result;
                    if (result instanceof List) count = ((List<?>) result).size();
                }
                answer.addProperty("code", 0);
                answer.addProperty("status", true);
                answer.addProperty("msg", "");
                answer.addProperty("count", count);
                answer.add("data", gson.toJsonTree(out));
            } catch (Refusal r) {
                answer.addProperty("code", r.code);
                answer.addProperty("status", false);
                answer.addProperty("msg", r.getMessage());
                answer.addProperty("count", 0);
            } catch (Exception e) {
                e.printStackTrace();
                answer.addProperty("code", Refusal.FAIL);
                answer.addProperty("status", false);
                answer.addProperty("msg", "服务器错误：" + e);
                answer.addProperty("count", 0);
            }
            byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req q) throws Exception {
        String key = q.method + " " + q.path;
        Route route = exact.get(key);
        if (route == null) {
            for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                if (key.startsWith(e.getKey()) && key.length() > e.getKey().length()) {
                    route = e.getValue();
                    q.pathParam = key.substring(e.getKey().length());
                    break;
                }
            }
        }
        if (route == null) {
            throw new Refusal(Refusal.PATH_ERROR, "路径有误：" + q.method + " " + q.path);
        }
        if (!route.open) {
            q.user = sessionUser(q.header("token"));
        }
        return route.handler.handle(q);
    }

    /** the user of a valid token: -1000 without a known token, -1001 when it has expired or was logged out */
    private JsonObject sessionUser(String token) {
        Store.Session s = token == null ? null : store.sessions().get(token);
        if (s == null) {
            throw new Refusal(Refusal.USER_NOT_LOGIN, "用户未登录");
        }
        if (s.loggedOut || s.expiresAt < System.currentTimeMillis()) {
            throw new Refusal(Refusal.TOKEN_EXPIRE, "登录已过期，请重新登录");
        }
        return store.need("users", s.userId, "用户");
    }

    private static void sendFile(HttpExchange ex, Path file) throws IOException {
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
