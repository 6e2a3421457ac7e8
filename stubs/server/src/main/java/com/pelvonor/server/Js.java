package com.pelvonor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Server replacement: small helpers for reading the Gson JsonObjects the store keeps.
 */
public final class Js {
    private Js() {
    }

    /** the member as text, null when absent or JSON null */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    public static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static BigDecimal dec(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsBigDecimal();
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** true when any of the keys holds text containing the keyword (case-insensitive); a blank keyword matches all */
    public static boolean matches(JsonObject o, String keyword, String... keys) {
        if (empty(keyword)) return true;
        String k = keyword.trim().toLowerCase();
        for (String key : keys) {
            String v = str(o, key);
            if (v != null && v.toLowerCase().contains(k)) return true;
        }
        return false;
    }

    /** the first row whose "id" is id, or null */
    public static JsonObject byId(List<JsonObject> rows, String id) {
        for (JsonObject o : rows) {
            if (id != null && id.equals(str(o, "id"))) return o;
        }
        return null;
    }
}
