/*
 * Registers order-item routes that check each listed item is at the expected status
 * (SaleHandlers.itemsIn), add a new document to a store list and advance the items with
 * SaleHandlers.step; the two cancel routes log and step back instead, and shipment, return and
 * recovery also rewrite the location of the product whose sn matches the item's serialNum.
 */
package com.pelvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server replacement, the steps of a placed order item, each with its document: shipment (20 -> 40),
 * sign (40 -> 80; cancel 80 -> 40, logged 100), return (80 -> 60), use confirmation (80 -> 120; cancel
 * 120 -> 80, logged 135), recovery (120 -> 150 resale, 170 old product). The ERP's "processing" states
 * (30, 70, 50, 110, ...) are finished at once, with the U9 numbers assigned here. Shipping takes the
 * products out of their storage place; return and recovery put them into the given one.
 */
public final class ItemFlowHandlers {
    private ItemFlowHandlers() {
    }

    public static void register(Router r) {
        r.post("shipment/save", q -> {
            JsonObject b = need(q.json(), "shipmentTime", "storeAddressId", "wellName");
            List<JsonObject> items = SaleHandlers.itemsIn(q.store, ids(b), 20, "出货");
            JsonObject doc = doc(q, "shipments", b, place(q, b));
            doc.addProperty("u9ShipmentNum", q.store.number("U9SH"));
            for (JsonObject i : items) {
                i.addProperty("u9ShipmentNum", Js.str(doc, "u9ShipmentNum"));
                i.addProperty("shipmentId", Js.str(doc, "id"));
                moveProduct(q.store, i, null, false);
                SaleHandlers.step(q, i, 40, Js.str(doc, "id"));
            }
            return null;
        });
        r.get("shipment/get", q -> q.store.need("shipments", q.need("id"), "出货单"));
        r.get("shipment/getShipmentInfo", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : q.ids("saleItemIds")) {
                JsonObject i = q.store.need("saleItems", id, "订单项");
                if (Js.str(i, "shipmentId") != null) {
                    JsonObject info = new JsonObject();
                    info.addProperty("id", id);
                    info.addProperty("u9ShipmentNum", Js.str(i, "u9ShipmentNum"));
                    out.add(info);
                }
            }
            return out;
        });
        r.get("shipment/getWellName", q -> {
            String shipmentId = Js.str(q.store.need("saleItems", q.need("itemId"), "订单项"), "shipmentId");
            return shipmentId == null ? null : Js.str(q.store.need("shipments", shipmentId, "出货单"), "wellName");
        });

        r.post("sign/save", q -> {
            JsonObject b = need(q.json(), "fileId", "signTime");
            need(b, Js.num(b, "type") == 0 ? "signatory" : "signAddress");
            List<JsonObject> items = SaleHandlers.itemsIn(q.store, ids(b), 40, "签收");
            JsonArray paths = new JsonArray();
            for (String path : Js.str(b, "fileId").split(",")) {
                if (BaseDataHandlers.filter(q.store.list("files"), f -> path.equals(Js.str(f, "path"))).isEmpty()) {
                    throw new Refusal(Refusal.FAIL, "文件不存在：" + path);
                }
                paths.add(path);
            }
            JsonObject doc = doc(q, "signs", b, null);
            doc.add("imagePaths", paths);
            for (JsonObject i : items) {
                i.addProperty("signId", Js.str(doc, "id"));
                SaleHandlers.step(q, i, 80, Js.str(doc, "id"));
            }
            return null;
        });
        r.get("sign/get", q -> q.store.need("signs", q.need("id"), "签收单"));
        r.post("sign/cancelSign", q -> {
            for (JsonObject i : SaleHandlers.itemsIn(q.store, q.ids("saleItemIds"), 80, "取消签收")) {
                SaleHandlers.log(q, i, 100, Js.str(i, "signId"));
                i.addProperty("status", 40);
                i.remove("signId");
            }
            return null;
        });

        r.post("returnGood/save", q -> {
            JsonObject b = need(q.json(), "returnGoodTime", "storeAddressId", "remark");
            List<JsonObject> items = SaleHandlers.itemsIn(q.store, ids(b), 80, "退货");
            JsonObject store = place(q, b);
            JsonObject doc = doc(q, "returnGoods", b, store);
            doc.addProperty("u9ReturnGoodNum", q.store.number("U9RT"));
            for (JsonObject i : items) {
                moveProduct(q.store, i, Js.str(store, "num"), false);
                SaleHandlers.step(q, i, 60, Js.str(doc, "id"));
            }
            return null;
        });
        r.get("returnGood/get", q -> q.store.need("returnGoods", q.need("id"), "退货单"));

        r.post("use/save", q -> {
            JsonObject b = need(q.json(), "useTime", "saleModeId", "oilField", "oilFieldBlock", "operatingArea",
                    "wellName", "wellTeam", "bitAttribute");
            List<JsonObject> items = SaleHandlers.itemsIn(q.store, ids(b), 80, "使用确认");
            JsonObject mode = q.store.baseData(1, Js.str(b, "saleModeId"));
            JsonObject bit = q.store.baseData(3, Js.str(b, "bitAttribute"));
            if (mode == null || bit == null) {
                throw new Refusal(Refusal.FAIL, mode == null ? "销售方式不存在" : "钻头属性不存在");
            }
            JsonObject doc = doc(q, "useConfirms", b, null);
            doc.addProperty("saleModeName", Js.str(mode, "name"));
            doc.addProperty("bitAttributeName", Js.str(bit, "name"));
            doc.addProperty("bitAttributeCode", Js.str(bit, "num"));
            doc.addProperty("u9UseConfirmationNum", q.store.number("U9UC"));
            doc.addProperty("status", 120);
            for (JsonObject i : items) {
                i.addProperty("useId", Js.str(doc, "id"));
                SaleHandlers.step(q, i, 120, Js.str(doc, "id"));
            }
            return null;
        });
        r.get("use/get", q -> q.store.need("useConfirms", q.need("id"), "使用确认单"));
        r.post("use/cancel", q -> {
            for (JsonObject i : SaleHandlers.itemsIn(q.store, q.ids("saleItemIds"), 120, "取消使用确认")) {
                SaleHandlers.log(q, i, 135, Js.str(i, "useId"));
                i.addProperty("status", 80);
                i.remove("useId");
            }
            return null;
        });

        r.post("recover/save", q -> {
            JsonObject b = need(q.json(), "type", "storeAddressId");
            int type = Js.num(b, "type");
            List<String> ids = new ArrayList<>();
            JsonArray ext = b.has("extList") && b.get("extList").isJsonArray() ? b.getAsJsonArray("extList") : new JsonArray();
            for (JsonElement e : ext) {
                ids.add(Js.str(e.getAsJsonObject(), "saleItemId"));
            }
            List<JsonObject> items = SaleHandlers.itemsIn(q.store, ids, 120, type == 0 ? "再销售回收" : "旧产品回收");
            JsonObject store = place(q, b);
            JsonObject doc = doc(q, "recovers", b, store);
            doc.addProperty("u9AdvanceNoticeNum", q.store.number("U9AN"));
            if (type == 1) doc.addProperty("u9MixRecoverNum", q.store.number("U9MR"));
            for (int k = 0; k < items.size(); k++) {
                JsonObject i = items.get(k);
                JsonObject e = ext.get(k).getAsJsonObject();
                for (String f : new String[]{"needRepair", "customerProperty", "freeRepair"}) {
                    i.addProperty(f, Js.bool(e, f));
                }
                moveProduct(q.store, i, Js.str(store, "num"), type == 1);
                SaleHandlers.step(q, i, type == 0 ? 150 : 170, Js.str(doc, "id"));
            }
            return null;
        });
        r.get("recover/get", q -> {
            JsonObject doc = q.store.need("recovers", q.need("id"), "回收单").deepCopy();
            for (JsonElement e : doc.getAsJsonArray("extList")) {
                if (q.need("saleItemId").equals(Js.str(e.getAsJsonObject(), "saleItemId"))) doc.add("ext", e);
            }
            return doc;
        });
    }

    private static JsonObject need(JsonObject body, String... keys) {
        for (String k : keys) {
            if (Js.empty(Js.str(body, k))) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "参数不能为空：" + k);
            }
        }
        return body;
    }

    private static List<String> ids(JsonObject body) {
        List<String> ids = new ArrayList<>();
        if (body.has("saleItemIds") && body.get("saleItemIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("saleItemIds")) ids.add(e.getAsString());
        }
        return ids;
    }

    /** the storage place (base data type 6) named by the body's storeAddressId */
    private static JsonObject place(Req q, JsonObject b) {
        JsonObject place = q.store.baseData(6, Js.str(b, "storeAddressId"));
        if (place == null) {
            throw new Refusal(Refusal.FAIL, "存储地点不存在");
        }
        return place;
    }

    /** a new document in that list: the request body plus id, time, user and the storage place's name */
    private static JsonObject doc(Req q, String list, JsonObject body, JsonObject place) {
        JsonObject doc = body.deepCopy();
        doc.addProperty("id", q.store.newId());
        doc.addProperty("createTime", Store.now());
        doc.addProperty("userId", Js.str(q.user, "id"));
        if (place != null) {
            doc.addProperty("storeAddressName", Js.str(place, "name"));
            doc.addProperty("storeAddressCode", Js.str(place, "num"));
        }
        q.store.list(list).add(doc);
        return doc;
    }

    /** puts the item's product into the storage place of that code (null: out of stock) */
    private static void moveProduct(Store s, JsonObject item, String location, boolean reclaimed) {
        for (JsonObject p : s.list("products")) {
            if (p.has("sn") && Js.str(p, "sn").equals(Js.str(item, "serialNum"))) {
                p.addProperty("location", location);
                p.addProperty("reclaimed", reclaimed);
            }
        }
    }
}
