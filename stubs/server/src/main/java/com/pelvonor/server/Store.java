package com.pelvonor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Server replacement: the in-memory data of one server. Every top-level array of seed.json becomes a list
 * of JsonObjects under its name ("users", "saleHeaders", "saleItems", ...); lists that the seed lacks start
 * empty. "settings" holds the server's settings. Stored files live in a temporary folder and are served
 * under "files/".
 */
public class Store {
    private final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final JsonObject settings;
    private final Path files;
    private long lastId;
    private int lastNumber;

    /** a login session; a test may end it by setting expiresAt to a past time */
    public static class Session {
        public final String token;
        public final String userId;
        public final String deviceId;
        public long expiresAt;
        public boolean loggedOut;

        Session(String token, String userId, String deviceId, long expiresAt) {
            this.token = token;
            this.userId = userId;
            this.deviceId = deviceId;
            this.expiresAt = expiresAt;
        }
    }

    public Store(Path seedJson) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(seedJson), StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = list(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                rows.add(o);
                String id = Js.str(o, "id");
                if (id != null && id.matches("\\d{1,15}")) lastId = Math.max(lastId, Long.parseLong(id));
            }
        }
        files = Files.createTempDirectory("stub-server-files");
        JsonObject version = settings.getAsJsonObject("version");
        if (version != null && Js.str(version, "apk") != null) {
            writeDummyApk(files.resolve(Js.str(version, "apk")));
        }
    }

    /** a small zip standing in for the app's APK, so a download has real bytes to fetch */
    private static void writeDummyApk(Path apk) throws IOException {
        try (OutputStream out = Files.newOutputStream(apk); ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Stand-in APK served by the server replacement.\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    /** the list of that name (created empty when the seed has none); rows are changed in place by the handlers */
    public synchronized List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject settings() {
        return settings;
    }

    public Map<String, Session> sessions() {
        return sessions;
    }

    /** the folder that holds uploaded and served files */
    public Path files() {
        return files;
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** a document number such as XS202405060001: prefix, today's date, a running number */
    public synchronized String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++lastNumber);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** the row of that list with that id, or a refusal naming what was not found */
    public JsonObject need(String listName, String id, String what) {
        JsonObject o = Js.byId(list(listName), id);
        if (o == null) {
            throw new Refusal(Refusal.FAIL, what + "不存在");
        }
        return o;
    }

    /** the base-data entry of that type and id, or null */
    public JsonObject baseData(int type, String id) {
        for (JsonObject o : list("baseData")) {
            if (Js.num(o, "type") == type && id != null && id.equals(Js.str(o, "id"))) return o;
        }
        return null;
    }

    /** rows sorted newest first by createTime, then by id */
    public static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Comparator<JsonObject> byTime = Comparator.comparing(o -> String.valueOf(Js.str(o, "createTime")));
        Comparator<JsonObject> byId = Comparator.comparingLong(o -> idNumber(Js.str(o, "id")));
        out.sort(byTime.thenComparing(byId).reversed());
        return out;
    }

    private static long idNumber(String id) {
        return id != null && id.matches("\\d{1,15}") ? Long.parseLong(id) : 0;
    }

    /** a message to a user (userId null: to everyone), shown by push/list */
    public void message(String userId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", newId());
        m.addProperty("userId", userId);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", now());
        list("messages").add(m);
    }

    Session openSession(String token, String userId, String deviceId, long expiresAt) {
        Session s = new Session(token, userId, deviceId, expiresAt);
        sessions.put(token, s);
        return s;
    }
}
