package com.pelvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Server replacement, stock allocations: headers ("allocations") and their items, one per serial number
 * ("allocationItems"). Life cycle of an item: 0 draft; submit 10 -> 20 at once (the ERP's transfer-out, with
 * the U9 transfer-out number; the product leaves the out place); the applicant's transfer-in 30 -> 40 at once
 * (U9 transfer-in number; the product enters the in place). A header's status is the lowest of its items'.
 */
public final class AllotHandlers {
    private static final String[] HEADER_JOIN = {"oddNum", "userId", "userName", "outStoreAddressId", "outStoreAddressName",
            "inStoreAddressId", "inStoreAddressName", "remark"};

    private AllotHandlers() {
    }

    public static void register(Router r) {
        // one row per item joined with its header, newest header first; the batch screen (status 20) gets the user's own
        r.get("allocation/list", q -> {
            Integer status = q.qInt("status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : Store.newestFirst(q.store.list("allocations"))) {
                if (status != null && status == 20 && !Js.str(q.user, "id").equals(Js.str(h, "userId"))) continue;
                for (JsonObject i : itemsOf(q.store, Js.str(h, "id"))) {
                    JsonObject row = joined(h, i);
                    if ((status == null || status == Js.num(i, "status")) && Js.matches(row, q.q("keyword"), "oddNum", "serialNum",
                            "itemCode", "specification", "customerSpecification", "productName", "outStoreAddressName",
                            "inStoreAddressName", "userName")) {
                        rows.add(row);
                    }
                }
            }
            return Page.of(rows, q.qInt("current"), q.qInt("size"));
        });
        r.get("allocation/itemList", q -> {
            JsonObject h = q.store.need("allocations", q.need("allocationId"), "调拨单");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : itemsOf(q.store, Js.str(h, "id"))) rows.add(joined(h, i));
            return Page.of(rows, q.qInt("current"), q.qInt("size"));
        });
        r.get("allocation/get", q -> q.store.need("allocations", q.need("id"), "调拨单"));
        r.post("allocation/save", q -> {
            JsonObject b = q.json();
            JsonObject h = new JsonObject();
            h.addProperty("id", q.store.newId());
            h.addProperty("oddNum", q.store.number("DB"));
            h.addProperty("userId", Js.str(q.user, "id"));
            h.addProperty("userName", Js.str(q.user, "name"));
            h.addProperty("createTime", Store.now());
            h.addProperty("status", 0);
            h.addProperty("u9OutNum", "");
            h.addProperty("u9InNum", "");
            places(q.store, h, b);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : items(b)) {
                items.add(item(q.store, h, e.getAsJsonObject(), null));
            }
            check(q.store, h, items);
            q.store.list("allocations").add(h);
            q.store.list("allocationItems").addAll(items);
            if (Js.bool(b, "save")) submit(q, h, items);
            return Js.str(h, "id");
        });
        r.post("allocation/edit", q -> {
            JsonObject b = q.json();
            JsonObject h = q.store.need("allocations", Js.str(b, "id"), "调拨单");
            draft(q, h);
            JsonObject next = h.deepCopy();
            places(q.store, next, b);
            List<JsonObject> old = itemsOf(q.store, Js.str(h, "id"));
            List<JsonObject> items = new ArrayList<>(old);
            Set<String> updated = new HashSet<>();
            for (JsonElement e : items(b)) {
                JsonObject d = e.getAsJsonObject();
                int state = Js.num(d, "state");
                if (state == 0) {
                    items.add(item(q.store, next, d, null));
                } else if (state == 1 || state == 2) {
                    JsonObject was = Js.byId(items, Js.str(d, "id"));
                    if (was == null) {
                        throw new Refusal(Refusal.FAIL, "调拨明细不存在");
                    }
                    if (state == 1) {
                        items.set(items.indexOf(was), item(q.store, next, d, was));
                        updated.add(Js.str(was, "id"));
                    } else {
                        items.remove(was);
                    }
                }
            }
            // a new out place drops the old items the request did not change
            if (!Js.str(h, "outStoreAddressId").equals(Js.str(next, "outStoreAddressId"))) {
                items.removeIf(i -> old.contains(i) && !updated.contains(Js.str(i, "id")));
            }
            check(q.store, next, items);
            q.store.list("allocationItems").removeAll(old);
            q.store.list("allocationItems").addAll(items);
            for (String k : next.keySet()) {
                h.add(k, next.get(k));
            }
            if (Js.bool(b, "save")) submit(q, h, items);
            return Js.str(h, "id");
        });
        r.post("allocation/delete/{id}", q -> {
            JsonObject h = q.store.need("allocations", q.pathParam, "调拨单");
            draft(q, h);
            q.store.list("allocationItems").removeAll(itemsOf(q.store, q.pathParam));
            q.store.list("allocations").remove(h);
            return null;
        });
        r.post("allocation/deleteItem/{id}", q -> {
            JsonObject i = q.store.need("allocationItems", q.pathParam, "调拨明细");
            draft(q, q.store.need("allocations", Js.str(i, "allocationId"), "调拨单"));
            q.store.list("allocationItems").remove(i);
            return null;
        });
        // transfer-in of transferred-out items (ids of items): only the applicant's
        r.post("allocation/statusHandler", q -> {
            List<String> ids = q.ids("ids");
            Integer status = q.qInt("status");
            if (status == null || status != 30) {
                throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "状态有误");
            }
            List<JsonObject> items = new ArrayList<>();
            for (String id : ids) {
                JsonObject i = q.store.need("allocationItems", id, "调拨明细");
                JsonObject h = q.store.need("allocations", Js.str(i, "allocationId"), "调拨单");
                if (!Js.str(q.user, "id").equals(Js.str(h, "userId"))) {
                    throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "只能调入本人申请的调拨：" + Js.str(i, "serialNum"));
                }
                if (Js.num(i, "status") != 20) {
                    throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "序列号" + Js.str(i, "serialNum") + "当前状态不能调入");
                }
                items.add(i);
            }
            // 30 (调入处理中) is the ERP's step: finished here at once with the U9 transfer-in number
            String u9InNum = q.store.number("U9DR");
            for (JsonObject i : items) {
                JsonObject h = q.store.need("allocations", Js.str(i, "allocationId"), "调拨单");
                i.addProperty("status", 40);
                i.addProperty("u9InNum", u9InNum);
                h.addProperty("u9InNum", u9InNum);
                product(q.store, Js.str(i, "serialNum")).addProperty("location", Js.str(h, "inStoreAddressCode"));
                sync(q.store, h);
                q.store.message(Js.str(h, "userId"), "调拨已调入", "序列号" + Js.str(i, "serialNum") + "已调入"
                        + Js.str(h, "inStoreAddressName") + "，U9调入单号" + u9InNum);
            }
            return null;
        });
    }

    static List<JsonObject> itemsOf(Store s, String allocationId) {
        return BaseDataHandlers.filter(s.list("allocationItems"), i -> allocationId.equals(Js.str(i, "allocationId")));
    }

    /** an item as AllocationListBean: its own fields with its header's */
    private static JsonObject joined(JsonObject h, JsonObject i) {
        JsonObject row = i.deepCopy();
        for (String k : HEADER_JOIN) {
            row.add(k, h.get(k));
        }
        return row;
    }

    private static JsonArray items(JsonObject b) {
        return b.has("items") && b.get("items").isJsonArray() ? b.getAsJsonArray("items") : new JsonArray();
    }

    /** the user's own draft, or a refusal */
    private static void draft(Req q, JsonObject h) {
        if (!Js.str(q.user, "id").equals(Js.str(h, "userId"))) {
            throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "只能修改本人的调拨单");
        }
        if (Js.num(h, "status") != 0) {
            throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有草稿调拨单可以修改或删除");
        }
    }

    /** the out and in storage places (base data type 6) and remark of a SaveAllocationBean */
    private static void places(Store s, JsonObject h, JsonObject b) {
        for (String side : new String[]{"out", "in"}) {
            String id = Js.str(b, side + "StoreAddressId");
            if (Js.empty(id)) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "out".equals(side) ? "请选择调出地点" : "请选择调入地点");
            }
            JsonObject place = s.baseData(6, id);
            if (place == null) {
                throw new Refusal(Refusal.FAIL, "存储地点不存在");
            }
            h.addProperty(side + "StoreAddressId", id);
            h.addProperty(side + "StoreAddressName", Js.str(place, "name"));
            h.addProperty(side + "StoreAddressCode", Js.str(place, "num"));
        }
        if (Js.str(h, "outStoreAddressId").equals(Js.str(h, "inStoreAddressId"))) {
            throw new Refusal(Refusal.FAIL, "调出地点与调入地点不能相同");
        }
        h.addProperty("remark", Js.str(b, "remark"));
    }

    /** an item from a SaveAllocationBean.Items (its id is ignored; was: the item it replaces) */
    private static JsonObject item(Store s, JsonObject h, JsonObject d, JsonObject was) {
        JsonObject i = new JsonObject();
        i.addProperty("id", was == null ? s.newId() : Js.str(was, "id"));
        i.addProperty("allocationId", Js.str(h, "id"));
        i.addProperty("serialNum", Js.str(d, "sn"));
        i.addProperty("itemCode", Js.str(d, "code"));
        i.addProperty("specification", Js.str(d, "specs"));
        i.addProperty("customerSpecification", Js.str(d, "custSpecs"));
        i.addProperty("productName", Js.str(d, "name"));
        i.add("repair", d.get("repair"));
        i.addProperty("status", 0);
        i.addProperty("createTime", was == null ? Store.now() : Js.str(was, "createTime"));
        i.addProperty("u9OutNum", "");
        i.addProperty("u9InNum", "");
        return i;
    }

    /** at least one item; each serial number once, in stock at the out place */
    private static void check(Store s, JsonObject h, List<JsonObject> items) {
        if (items.isEmpty()) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "请至少添加一条明细");
        }
        Set<String> seen = new HashSet<>();
        for (JsonObject i : items) {
            String sn = Js.str(i, "serialNum");
            if (Js.empty(sn)) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "请选择序列号");
            }
            if (!seen.add(sn)) {
                throw new Refusal(Refusal.FAIL, "序列号" + sn + "重复");
            }
            JsonObject p = product(s, sn);
            if (p == null || !Js.str(h, "outStoreAddressCode").equals(Js.str(p, "location"))) {
                throw new Refusal(Refusal.FAIL, "序列号" + sn + "不在调出地点" + Js.str(h, "outStoreAddressName"));
            }
        }
    }

    /** submitted: 10 (调出处理中) is the ERP's step, finished here at once with the U9 transfer-out number */
    private static void submit(Req q, JsonObject h, List<JsonObject> items) {
        h.addProperty("u9OutNum", q.store.number("U9DC"));
        for (JsonObject i : items) {
            i.addProperty("status", 20);
            i.add("u9OutNum", h.get("u9OutNum"));
            product(q.store, Js.str(i, "serialNum")).add("location", null);
        }
        sync(q.store, h);
        q.store.message(Js.str(h, "userId"), "调拨已调出", "调拨单" + Js.str(h, "oddNum") + "已调出，U9调出单号" + Js.str(h, "u9OutNum"));
    }

    /** the header's status is the lowest of its items' */
    private static void sync(Store s, JsonObject h) {
        int min = Integer.MAX_VALUE;
        for (JsonObject i : itemsOf(s, Js.str(h, "id"))) {
            min = Math.min(min, Js.num(i, "status"));
        }
        if (min != Integer.MAX_VALUE) h.addProperty("status", min);
    }

    private static JsonObject product(Store s, String sn) {
        for (JsonObject p : s.list("products")) {
            if (sn != null && sn.equals(Js.str(p, "sn"))) return p;
        }
        return null;
    }
}
