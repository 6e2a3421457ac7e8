/*
 * Save builds a header from the DTO without the DTO_ONLY members, adds names looked up from
 * customers and from base data types 1 and 5, and then builds draft items from saleItemDtoList.
 * Edit works only on a header in status 0 and keeps seven members of the old header. It then
 * applies each item's state: 0 adds an item, 1 replaces a draft item but keeps its id and
 * createTime, 2 removes it, and any other value is skipped. Both save and edit end in finish.
 * finish calls sync to copy header fields onto the items and sum their priceTax into totalPrice.
 * When "save" is true, it also requires at least one item, sets the header to 20 and logs each
 * item at 20. Close accepts only items in status 20 and moves each to 190 with a log entry. It
 * closes the header, and sends a message, once every item of that header is at 190. getSaleLog
 * returns an item's log entries in reverse order of logging.
 */
package com.pelvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Server replacement, sales orders: headers ("saleHeaders") and their items ("saleItems") with the item
 * status log ("saleLogs"). Placing an order runs 0 -> 10 -> 20 at once (the ERP's step) and assigns the U9
 * order number; closing runs 20 -> 180 -> 190. The item steps after placing are in {@link ItemFlowHandlers}.
 */
public final class SaleHandlers {
    /** SaleHeaderDto members that are not header fields */
    private static final Set<String> DTO_ONLY = Set.of("id", "save", "saleModeState", "hasClearItems", "saleItemDtoList", "taxComposeValue");
    /** SaleItemDto members kept on the item under the same name */
    private static final String[] ITEM_FIELDS = {"serialNum", "originalSerialNum", "itemCode", "metreWaste", "productName",
            "specification", "customerSpecification", "series", "researchProject", "unitPrice", "taxComposeId",
            "taxComposeName", "deliveryTime", "taxAmount", "noTaxAmount", "quotationLineId", "scLineId"};

    private SaleHandlers() {
    }

    public static void register(Router r) {
        r.get("sale/list", q -> Page.of(BaseDataHandlers.filter(Store.newestFirst(q.store.list("saleHeaders")),
                        h -> Js.matches(h, q.q("keyword"), "orderNum", "u9OrderNum", "customerName", "saleModeName", "userName")),
                q.qInt("current"), q.qInt("size")));
        r.get("sale/get", q -> q.store.need("saleHeaders", q.need("id"), "订单"));
        r.get("sale/itemList", q -> {
            String headerId = q.need("headerId");
            Integer status = q.qInt("status");
            return Page.of(BaseDataHandlers.filter(q.store.list("saleItems"), i -> headerId.equals(Js.str(i, "headerId"))
                    && (status == null || status == -1 || status == Js.num(i, "status"))), q.qInt("current"), q.qInt("size"));
        });
        r.post("sale/save", q -> {
            JsonObject dto = q.json();
            JsonObject h = header(q.store, dto);
            h.addProperty("id", q.store.newId());
            h.addProperty("createTime", Store.now());
            h.addProperty("userId", Js.str(q.user, "id"));
            h.addProperty("userName", Js.str(q.user, "name"));
            h.addProperty("orderNum", q.store.number("XS"));
            h.addProperty("u9OrderNum", "");
            h.addProperty("status", 0);
            q.store.list("saleHeaders").add(h);
            for (JsonElement d : items(dto)) {
                q.store.list("saleItems").add(item(q.store, h, d.getAsJsonObject()));
            }
            return finish(q, h, dto);
        });
        r.post("sale/edit", q -> {
            JsonObject dto = q.json();
            JsonObject old = q.store.need("saleHeaders", Js.str(dto, "id"), "订单");
            if (Js.num(old, "status") != 0) {
                throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有草稿订单可以编辑");
            }
            JsonObject h = header(q.store, dto);
            for (String k : new String[]{"id", "createTime", "userId", "userName", "orderNum", "u9OrderNum", "status"}) {
                h.add(k, old.get(k));
            }
            List<JsonObject> headers = q.store.list("saleHeaders");
            headers.set(headers.indexOf(old), h);
            List<JsonObject> all = q.store.list("saleItems");
            if (Js.bool(dto, "hasClearItems")) {
                all.removeAll(itemsOf(q.store, Js.str(h, "id")));
            }
            for (JsonElement e : items(dto)) {
                JsonObject d = e.getAsJsonObject();
                int state = Js.num(d, "state");
                if (state == 0) {
                    all.add(item(q.store, h, d));
                } else if (state == 1 || state == 2) {
                    JsonObject was = draftItem(q.store, Js.str(d, "id"), Js.str(h, "id"));
                    if (state == 1) {
                        JsonObject now = item(q.store, h, d);
                        for (String k : new String[]{"id", "createTime"}) now.add(k, was.get(k));
                        all.set(all.indexOf(was), now);
                    } else {
                        all.remove(was);
                    }
                }
            }
            return finish(q, h, dto);
        });
        r.post("sale/delete/{id}", q -> {
            JsonObject h = q.store.need("saleHeaders", q.pathParam, "订单");
            if (Js.num(h, "status") != 0) {
                throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有草稿订单可以删除");
            }
            List<JsonObject> items = itemsOf(q.store, q.pathParam);
            for (JsonObject i : items) {
                q.store.list("saleLogs").removeIf(l -> Js.str(i, "id").equals(Js.str(l, "saleItemId")));
            }
            q.store.list("saleItems").removeAll(items);
            q.store.list("saleHeaders").remove(h);
            return null;
        });
        r.post("sale/deleteItem/{id}", q -> {
            JsonObject i = q.store.need("saleItems", q.pathParam, "订单项");
            draftItem(q.store, q.pathParam, Js.str(i, "headerId"));
            q.store.list("saleItems").remove(i);
            sync(q.store, q.store.need("saleHeaders", Js.str(i, "headerId"), "订单"));
            return null;
        });
        r.post("sale/close", q -> {
            for (JsonObject i : itemsIn(q.store, q.ids("ids"), 20, "关闭")) {
                step(q, i, 190, Js.str(i, "headerId"));
                JsonObject h = q.store.need("saleHeaders", Js.str(i, "headerId"), "订单");
                boolean allClosed = true;
                for (JsonObject other : itemsOf(q.store, Js.str(h, "id"))) {
                    allClosed &= Js.num(other, "status") == 190;
                }
                if (allClosed && Js.num(h, "status") != 190) {
                    h.addProperty("status", 190);
                    q.store.message(Js.str(h, "userId"), "销售订单已关闭", "订单" + Js.str(h, "orderNum") + "（" + Js.str(h, "customerName") + "）已关闭");
                }
            }
            return null;
        });
        r.get("sale/getSaleLog", q -> {
            String itemId = q.need("saleItemId");
            List<JsonObject> logs = BaseDataHandlers.filter(q.store.list("saleLogs"), l -> itemId.equals(Js.str(l, "saleItemId")));
            Collections.reverse(logs);
            return logs;
        });
    }

    private static JsonArray items(JsonObject dto) {
        return dto.has("saleItemDtoList") && dto.get("saleItemDtoList").isJsonArray() ? dto.getAsJsonArray("saleItemDtoList") : new JsonArray();
    }

    /** the header fields of a SaleHeaderDto, with the names the order screens show */
    private static JsonObject header(Store s, JsonObject dto) {
        JsonObject h = new JsonObject();
        for (String k : dto.keySet()) {
            if (!DTO_ONLY.contains(k)) h.add(k, dto.get(k));
        }
        JsonObject customer = s.need("customers", Js.str(dto, "customerId"), "使用单位");
        JsonObject mode = s.baseData(1, Js.str(dto, "saleModeId"));
        JsonObject currency = s.baseData(5, Js.str(dto, "currencyId"));
        h.addProperty("customerArea", Js.str(customer, "area"));
        h.addProperty("saleModeName", mode == null ? null : Js.str(mode, "name"));
        h.addProperty("saleModelValue", String.valueOf(Js.num(dto, "saleModeState")));
        h.addProperty("currencyName", currency == null ? null : Js.str(currency, "name"));
        h.add("taxRate", dto.get("taxComposeValue"));
        return h;
    }

    /** a new draft item of the header from a SaleItemDto */
    private static JsonObject item(Store s, JsonObject h, JsonObject d) {
        JsonObject i = new JsonObject();
        i.addProperty("id", s.newId());
        i.addProperty("createTime", Store.now());
        i.addProperty("headerId", Js.str(h, "id"));
        for (String k : ITEM_FIELDS) {
            i.add(k, d.get(k));
        }
        i.add("priceTax", d.get("taxPriceAmount"));
        i.add("taxRate", d.get("taxComposeValue"));
        i.addProperty("status", 0);
        i.addProperty("u9ShipmentNum", "");
        return i;
    }

    private static JsonObject draftItem(Store s, String id, String headerId) {
        JsonObject i = s.need("saleItems", id, "订单项");
        if (!headerId.equals(Js.str(i, "headerId")) || Js.num(i, "status") != 0) {
            throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有草稿订单项可以修改或删除");
        }
        return i;
    }

    static List<JsonObject> itemsOf(Store s, String headerId) {
        return BaseDataHandlers.filter(s.list("saleItems"), i -> headerId.equals(Js.str(i, "headerId")));
    }

    /** after save or edit: copy the header's values to its items, total them, and place the order when asked */
    private static Object finish(Req q, JsonObject h, JsonObject dto) {
        sync(q.store, h);
        if (Js.bool(dto, "save")) {
            List<JsonObject> items = itemsOf(q.store, Js.str(h, "id"));
            if (items.isEmpty()) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "请至少添加一条明细");
            }
            // 10 (下单处理中) is the ERP's step: finished here at once with the U9 order number
            h.addProperty("u9OrderNum", q.store.number("U9SO"));
            h.addProperty("status", 20);
            for (JsonObject i : items) {
                step(q, i, 20, Js.str(h, "id"));
            }
            q.store.message(Js.str(h, "userId"), "销售订单已下单", "订单" + Js.str(h, "orderNum") + "（" + Js.str(h, "customerName")
                    + "）已生成U9订单" + Js.str(h, "u9OrderNum"));
        }
        return Js.str(h, "id");
    }

    private static void sync(Store s, JsonObject h) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject i : itemsOf(s, Js.str(h, "id"))) {
            i.add("saleModeValue", h.get("saleModelValue"));
            for (String k : new String[]{"currencySymbol", "storeAddressId", "storeAddressName", "storeAddressCode"}) {
                i.add(k, h.get(k));
            }
            BigDecimal p = Js.dec(i, "priceTax");
            if (p != null) total = total.add(p);
        }
        h.addProperty("totalPrice", total);
    }

    /** the items of the ids, each of which must be in status from; otherwise the whole request is refused */
    static List<JsonObject> itemsIn(Store s, List<String> ids, int from, String action) {
        if (ids.isEmpty()) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "请选择订单项");
        }
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject i = s.need("saleItems", id, "订单项");
            if (Js.num(i, "status") != from) {
                throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "序列号" + Js.str(i, "serialNum") + "当前状态不能" + action);
            }
            out.add(i);
        }
        return out;
    }

    /** sets the item's status and logs the step with the id of its document */
    static void step(Req q, JsonObject item, int status, String relationId) {
        item.addProperty("status", status);
        log(q, item, status, relationId);
    }

    static void log(Req q, JsonObject item, int status, String relationId) {
        JsonObject l = new JsonObject();
        l.addProperty("id", q.store.newId());
        l.addProperty("saleItemId", Js.str(item, "id"));
        l.addProperty("status", String.valueOf(status));
        l.addProperty("operatorTime", Store.now());
        l.addProperty("relationId", relationId);
        l.addProperty("operatorName", Js.str(q.user, "name"));
        q.store.list("saleLogs").add(l);
    }
}
