package com.pelvonor.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Server replacement, system area: login and logout with session tokens, the version check with its APK,
 * the user's push messages, and file upload with the serving of stored files.
 */
public final class SystemHandlers {
    private SystemHandlers() {
    }

    public static void register(Router r) {
        r.open("POST", "user/login", SystemHandlers::login);
        r.post("user/logout", q -> {
            q.store.sessions().get(q.header("token")).loggedOut = true;
            return null;
        });
        r.open("POST", "version/check", SystemHandlers::versionCheck);
        r.get("push/list", q -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : q.store.list("messages")) {
                String to = Js.str(m, "userId");
                if (to == null || to.equals(Js.str(q.user, "id"))) mine.add(m);
            }
            return Page.of(Store.newestFirst(mine), q.qInt("current"), q.qInt("size"));
        });
        r.post("file/upload", SystemHandlers::upload);
        r.open("GET", "files/{id}", q -> {
            Path file = q.store.files().resolve(q.pathParam).normalize();
            if (!file.startsWith(q.store.files()) || !Files.isRegularFile(file)) {
                throw new Refusal(Refusal.PATH_ERROR, "文件不存在");
            }
            return file;
        });
    }

    private static Object login(Req q) {
        String username = q.need("username").trim();
        String password = q.need("password");
        JsonObject user = null;
        for (JsonObject u : q.store.list("users")) {
            if (username.equals(Js.str(u, "username"))) user = u;
        }
        if (user == null || !password.equals(Js.str(user, "password"))) {
            throw new Refusal(Refusal.USERNAME_PASSWORD_ERROR, "用户名或密码错误");
        }
        JsonObject data = new JsonObject();
        for (String k : new String[]{"id", "username", "name", "email", "appCode", "deviceStatus"}) {
            data.add(k, user.get(k));
        }
        // deviceStatus 0: the device awaits approval, so no session is opened
        if (Js.num(user, "deviceStatus") == 1) {
            String token = UUID.randomUUID().toString().replace("-", "");
            int hours = q.store.settings().has("tokenHours") ? Js.num(q.store.settings(), "tokenHours") : 72;
            q.store.openSession(token, Js.str(user, "id"), q.header("deviceId"), System.currentTimeMillis() + hours * 3600_000L);
            data.addProperty("token", token);
        }
        return data;
    }

    /** the release of settings.version for its deviceType; its APK is served under files/ */
    private static Object versionCheck(Req q) {
        JsonObject v = q.store.settings().getAsJsonObject("version");
        Integer deviceType = q.qInt("deviceType");
        if (v == null || deviceType == null || deviceType != Js.num(v, "deviceType")) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", Js.str(v, "name"));
        data.addProperty("code", Js.str(v, "code"));
        data.addProperty("description", Js.str(v, "description"));
        data.addProperty("file", "files/" + Js.str(v, "apk"));
        data.addProperty("isLocal", true);
        return data;
    }

    /** multipart: each part with a file name is stored; the answer lists their paths in upload order */
    private static Object upload(Req q) throws Exception {
        String type = q.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "请上传文件");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.body;
        List<String> paths = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // after the delimiter's CRLF
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, partStart, headEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // before the CRLF ahead of the delimiter
                int fn = head.indexOf("filename=\"");
                if (fn >= 0) {
                    String original = head.substring(fn + 10, head.indexOf('"', fn + 10));
                    int dot = original.lastIndexOf('.');
                    String name = q.store.newId() + (dot >= 0 ? original.substring(dot) : ".jpg");
                    Files.write(q.store.files().resolve(name), content);
                    JsonObject f = new JsonObject();
                    f.addProperty("id", name);
                    f.addProperty("path", "files/" + name);
                    f.addProperty("type", q.q("type"));
                    f.addProperty("userId", Js.str(q.user, "id"));
                    f.addProperty("createTime", Store.now());
                    q.store.list("files").add(f);
                    paths.add("files/" + name);
                }
            }
            start = next;
        }
        if (paths.isEmpty()) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "请上传文件");
        }
        return paths;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
