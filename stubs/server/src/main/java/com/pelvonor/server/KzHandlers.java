/*
 * Serves field look-ups from in-memory store lists, filtered by case-insensitive keyword matching
 * and paged with Page.of; spudList keeps a record only when its header fields pass and one single
 * segment meets every segment filter, and spudSave checks sent segments against the wellSections
 * catalogue before storing them with text dates.
 */
package com.pelvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server replacement, field tools: spud-in well records ("spudRecords", each with its "wellSegments") with
 * their catalogues of drilling companies ("kzCompanies"), areas ("kzAreas") and well sections ("wellSections");
 * and the ERP ("U9") look-ups: order query ("unineSales"), inventory (stock rows of "inventory" plus the
 * serial-numbered products in stock, counted per item and place) and bit cutters ("bits").
 * Records keep their times as text; answers carry them as epoch milliseconds, as SpudListBean reads them.
 */
public final class KzHandlers {
    private static final String[] SEGMENT_STATUS = {"将开钻", "已开钻", "已完钻", "未承钻"};

    private KzHandlers() {
    }

    public static void register(Router r) {
        r.get("unine/customer/category", q -> Page.of(BaseDataHandlers.filter(q.store.list("kzCompanies"),
                c -> Js.matches(c, q.q("code"), "name", "code")), q.qInt("page"), q.qInt("limit")));
        r.get("unine/area", q -> Page.of(BaseDataHandlers.filter(q.store.list("kzAreas"),
                a -> Js.matches(a, q.q("code"), "name", "code")), q.qInt("page"), q.qInt("limit")));
        r.get("unine/intervals", q -> q.store.list("wellSections"));
        r.post("client/startDrill/list", KzHandlers::spudList);
        r.post("client/startDrill/save", KzHandlers::spudSave);
        r.post("client/startDrill/delete", q -> {
            List<String> ids = q.ids("ids");
            q.store.list("spudRecords").removeIf(s -> ids.contains(Js.str(s, "id")));
            return null;
        });
        // orders whose serial or order number holds the text, their steps newest first
        r.get("unine/sales/{id}", q -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : BaseDataHandlers.filter(q.store.list("unineSales"), o -> Js.matches(o, q.pathParam, "sn", "orderNum"))) {
                JsonObject row = o.deepCopy();
                List<JsonElement> lines = new ArrayList<>();
                row.getAsJsonArray("lines").forEach(lines::add);
                lines.sort(Comparator.comparing((JsonElement l) -> Js.str(l.getAsJsonObject(), "date")).reversed());
                JsonArray sorted = new JsonArray();
                lines.forEach(sorted::add);
                row.add("lines", sorted);
                rows.add(row);
            }
            return Page.of(rows, q.qInt("page"), q.qInt("limit"));
        });
        r.get("unine/inventory", q -> Page.of(BaseDataHandlers.filter(inventory(q.store), i -> Js.matches(i, q.q("code"), "code", "name")),
                q.qInt("page"), q.qInt("limit")));
        // bits whose serial or item code holds any of the codes (joined by , or ;)
        r.get("unine/bitcutter", q -> {
            String codes = q.q("codes") == null ? "" : q.q("codes");
            List<String> wanted = new ArrayList<>();
            for (String c : codes.split("[,;，；\\s]+")) {
                if (!c.isEmpty()) wanted.add(c);
            }
            return BaseDataHandlers.filter(q.store.list("bits"), b -> wanted.stream().anyMatch(c -> Js.matches(b, c, "sn", "code")));
        });
    }

    private static Object spudList(Req q) {
        List<String> customers = split(q.q("customerName"));
        List<String> areas = split(q.q("areaName"));
        List<String> sections = split(q.q("wellSegment"));
        List<String> statuses = split(q.q("status"));
        String from = Js.empty(q.q("startDate")) ? null : q.q("startDate");
        String to = Js.empty(q.q("endDate")) ? null : q.q("endDate");
        boolean bySegment = !sections.isEmpty() || !statuses.isEmpty() || from != null || to != null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : Store.newestFirst(q.store.list("spudRecords"))) {
            if (!Js.matches(s, q.q("keyword"), "customerName", "areaName", "platform", "wellName", "remark")
                    || !customers.isEmpty() && !customers.contains(Js.str(s, "customerName"))
                    || !areas.isEmpty() && !areas.contains(Js.str(s, "areaName"))
                    || !Js.matches(s, q.q("platform"), "platform") || !Js.matches(s, q.q("wellName"), "wellName")) {
                continue;
            }
            // a section, its status and its spud date must all be met by one well segment
            boolean segmentOk = !bySegment;
            for (JsonElement e : s.getAsJsonArray("wellSegments")) {
                JsonObject g = e.getAsJsonObject();
                String day = Js.str(g, "startDrillTime");
                segmentOk |= (sections.isEmpty() || sections.contains(Js.str(g, "name")))
                        && (statuses.isEmpty() || statuses.contains(String.valueOf(Js.num(g, "status"))))
                        && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0);
            }
            if (segmentOk) rows.add(answer(s));
        }
        return Page.of(rows, q.qInt("current"), q.qInt("size"));
    }

    /** a record as SpudListBean: createTime and each segment's startDrillTime in epoch milliseconds */
    private static JsonObject answer(JsonObject s) {
        JsonObject row = s.deepCopy();
        row.addProperty("createTime", millis("yyyy-MM-dd HH:mm:ss", Js.str(s, "createTime")));
        for (JsonElement e : row.getAsJsonArray("wellSegments")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("startDrillTime", millis("yyyy-MM-dd", Js.str(g, "startDrillTime")));
        }
        return row;
    }

    /** create, or with the id of a record update it: its segments become the list sent (new ones get ids) */
    private static Object spudSave(Req q) {
        JsonObject b = q.json();
        for (String k : new String[]{"customerCode", "areaCode", "platform", "wellName"}) {
            if (Js.empty(Js.str(b, k))) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "参数不能为空：" + k);
            }
        }
        JsonObject company = byCode(q.store.list("kzCompanies"), Js.str(b, "customerCode"), "钻井公司");
        JsonObject area = byCode(q.store.list("kzAreas"), Js.str(b, "areaCode"), "地区");
        JsonArray sent = b.has("wellSegments") && b.get("wellSegments").isJsonArray() ? b.getAsJsonArray("wellSegments") : new JsonArray();
        if (sent.size() == 0) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "请添加井段");
        }
        JsonObject record = Js.empty(Js.str(b, "id")) ? null : q.store.need("spudRecords", Js.str(b, "id"), "开钻信息");
        List<JsonObject> kept = new ArrayList<>();
        if (record != null) {
            record.getAsJsonArray("wellSegments").forEach(e -> kept.add(e.getAsJsonObject()));
        }
        JsonArray segments = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject d = e.getAsJsonObject();
            String id = Js.str(d, "id");
            JsonObject was = Js.empty(id) ? null : Js.byId(kept, id);
            if (!Js.empty(id) && was == null) {
                throw new Refusal(Refusal.FAIL, "井段不存在");
            }
            if (was != null && Js.num(d, "state") == -1) {
                segments.add(was);
                continue;
            }
            segments.add(segment(q.store, d, was == null ? q.store.newId() : id));
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("id", q.store.newId());
            record.addProperty("createTime", Store.now());
            record.addProperty("userId", Js.str(q.user, "id"));
            record.addProperty("userName", Js.str(q.user, "name"));
            record.addProperty("deptName", Js.str(q.user, "deptName"));
            q.store.list("spudRecords").add(record);
        }
        record.addProperty("customerCode", Js.str(company, "code"));
        record.addProperty("customerName", Js.str(company, "name"));
        record.addProperty("areaCode", Js.str(area, "code"));
        record.addProperty("areaName", Js.str(area, "name"));
        record.addProperty("platform", Js.str(b, "platform").trim());
        record.addProperty("wellName", Js.str(b, "wellName").trim());
        record.addProperty("remark", Js.str(b, "remark"));
        record.add("wellSegments", segments);
        return Js.str(record, "id");
    }

    /** a well segment from a NewKZItemBean: the section of the catalogue, its spud date and status */
    private static JsonObject segment(Store s, JsonObject d, String id) {
        int status = d.has("status") && !d.get("status").isJsonNull() ? Js.num(d, "status") : -1;
        String day = Js.str(d, "startDrillTime");
        if (Js.empty(Js.str(d, "name")) || Js.empty(day) || status < 0 || status >= SEGMENT_STATUS.length) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "井段、开钻日期和状态不能为空");
        }
        millis("yyyy-MM-dd", day);
        JsonObject section = null;
        for (JsonObject w : s.list("wellSections")) {
            if (Js.str(d, "name").equals(Js.str(w, "name"))) section = w;
        }
        if (section == null) {
            throw new Refusal(Refusal.FAIL, "井段不存在：" + Js.str(d, "name"));
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("u9Id", Js.str(section, "id"));
        g.addProperty("code", Js.str(section, "code"));
        g.addProperty("name", Js.str(section, "name"));
        g.addProperty("startDrillTime", day);
        g.addProperty("status", status);
        g.addProperty("statusName", SEGMENT_STATUS[status]);
        return g;
    }

    private static JsonObject byCode(List<JsonObject> rows, String code, String what) {
        for (JsonObject o : rows) {
            if (code.equals(Js.str(o, "code"))) return o;
        }
        throw new Refusal(Refusal.FAIL, what + "不存在");
    }

    private static List<String> split(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) {
            for (String s : joined.split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    private static long millis(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new Refusal(Refusal.FAIL, "日期格式有误：" + text);
        }
    }

    /** the stock rows, then the serial-numbered products in stock counted per item code and storage place */
    private static List<JsonObject> inventory(Store s) {
        List<JsonObject> out = new ArrayList<>(s.list("inventory"));
        Map<String, JsonObject> counted = new LinkedHashMap<>();
        for (JsonObject p : s.list("products")) {
            String location = Js.str(p, "location");
            if (location == null) continue;
            JsonObject row = counted.get(Js.str(p, "code") + "@" + location);
            if (row == null) {
                row = new JsonObject();
                row.add("code", p.get("code"));
                row.add("name", p.get("name"));
                row.add("specs", p.get("specs"));
                row.addProperty("storeAddressName", placeName(s, location));
                row.addProperty("qty", 0);
                counted.put(Js.str(p, "code") + "@" + location, row);
            }
            row.addProperty("qty", Js.num(row, "qty") + 1);
        }
        List<JsonObject> products = new ArrayList<>(counted.values());
        products.sort(Comparator.comparing((JsonObject o) -> Js.str(o, "code")));
        out.addAll(products);
        return out;
    }

    private static String placeName(Store s, String code) {
        for (JsonObject b : s.list("baseData")) {
            if (Js.num(b, "type") == 6 && code.equals(Js.str(b, "num"))) return Js.str(b, "name");
        }
        return code;
    }
}
