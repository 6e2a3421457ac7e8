package com.pelvonor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement: one request as the handlers see it: query parameters, the rest of the path after a
 * "{id}" route, the raw body, and the user of the request's session (null on open routes).
 */
public class Req {
    public final Store store;
    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> headers;
    public final byte[] body;
    /** the part of the path after a prefix route such as "sale/delete/{id}" */
    public String pathParam;
    /** the user of the session (the seed's users entry) */
    public JsonObject user;

    public Req(Store store, String method, String path, String rawQuery, Map<String, String> headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** a query parameter, null when absent */
    public String q(String name) {
        return query.get(name);
    }

    /** a query parameter as an integer, null when absent or empty */
    public Integer qInt(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
    }

    /** a query parameter that must be there and not be blank */
    public String need(String name) {
        String v = query.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "参数不能为空：" + name);
        }
        return v;
    }

    /** a comma-joined id list of a query parameter that must be there */
    public List<String> ids(String name) {
        List<String> out = new ArrayList<>();
        for (String s : need(name).split(",")) {
            if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    /** the JSON body as an object */
    public JsonObject json() {
        JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        if (!e.isJsonObject()) {
            throw new Refusal(Refusal.OBJECT_NOT_EMPTY, "参数对象不能为空");
        }
        return e.getAsJsonObject();
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }
}
