/*
 * Save and edit build and check the header and all rows before storing them, then finish
 * recomputes every row's amounts and the header total and sets status 0 or 10; audit acts only on
 * status 10 and close only on 30, and an approval copies the rows into unineQuotations.
 */
package com.pelvonor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Server replacement, price quotations: headers ("quotations") and their rows ("quotationRows"), and the
 * item master look-up unine/item ("unineItems"). Rights come from the user's submitAuth / auditAuth.
 * Life cycle: 0 draft, 10 submitted, audit 10 -> 20 approved (sent on to U9 at once: 30 with a U9 number,
 * its rows then answer unine/quotation) or 10 -> 21 rejected; close 30 -> 40 -> 50 at once.
 * Row amounts follow the app's own price strategies (utils/calculate/quoted).
 */
public final class QuotationHandlers {
    /** QuotationUploadBean members kept on the header under the same name */
    private static final String[] HEADER_FIELDS = {"customerId", "currencyId", "taxComposeId", "remark"};
    private static final String[] ROW_FIELDS = {"itemCode", "productName", "specification", "customerSpecification",
            "seriesId", "seriesName", "quantity", "unitPrice", "taxComposeId", "taxComposeName", "taxRate"};

    private QuotationHandlers() {
    }

    public static void register(Router r) {
        r.get("quoted/hasSubmitAuth", q -> Js.bool(q.user, "submitAuth"));
        r.get("quoted/hasAuditAuth", q -> Js.bool(q.user, "auditAuth"));
        r.get("quoted/getWaitAuditCount", q -> Js.bool(q.user, "auditAuth") ? waitingAudit(q.store).size() : 0);
        r.get("quoted/list", q -> Page.of(BaseDataHandlers.filter(Store.newestFirst(q.store.list("quotations")),
                        h -> visible(q, h) && Js.matches(h, q.q("keyword"), "oddNum", "customerName", "userName", "u9OddNum")),
                q.qInt("current"), q.qInt("size")));
        r.get("quoted/auditList", q -> Page.of(Js.bool(q.user, "auditAuth") ? Store.newestFirst(waitingAudit(q.store)) : List.of(),
                q.qInt("current"), q.qInt("size")));
        r.get("quoted/get", q -> {
            JsonObject h = q.store.need("quotations", q.need("id"), "报价单");
            if (!visible(q, h)) {
                throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "无权查看该报价单");
            }
            return h;
        });
        r.get("quoted/rowList", q -> Page.of(rowsOf(q.store, q.need("headerId")), q.qInt("current"), q.qInt("size")));
        r.post("quoted/save", q -> {
            JsonObject b = q.json();
            mayWrite(q, null);
            JsonObject h = new JsonObject();
            h.addProperty("id", q.store.newId());
            h.addProperty("oddNum", q.store.number("BJ"));
            h.addProperty("userId", Js.str(q.user, "id"));
            h.addProperty("userName", Js.str(q.user, "name"));
            h.addProperty("createTime", Store.now());
            h.addProperty("u9OddNum", "");
            header(q.store, h, b);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : rowDtos(b)) {
                rows.add(row(q.store, h, e.getAsJsonObject()));
            }
            if (rows.isEmpty()) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "请至少添加一条明细");
            }
            q.store.list("quotations").add(h);
            q.store.list("quotationRows").addAll(rows);
            return finish(q, h, b);
        });
        r.post("quoted/edit", q -> {
            JsonObject b = q.json();
            JsonObject h = q.store.need("quotations", Js.str(b, "id"), "报价单");
            mayWrite(q, h);
            JsonObject next = h.deepCopy();
            header(q.store, next, b);
            // the rows as they will be, checked in full before anything changes
            List<JsonObject> old = rowsOf(q.store, Js.str(h, "id"));
            List<JsonObject> rows = Js.bool(b, "hasClearItems") ? new ArrayList<>() : new ArrayList<>(old);
            for (JsonElement e : rowDtos(b)) {
                JsonObject d = e.getAsJsonObject();
                int state = Js.num(d, "state");
                if (state == 0) {
                    rows.add(row(q.store, next, d));
                } else if (state == 1 || state == 2) {
                    JsonObject was = Js.byId(rows, Js.str(d, "id"));
                    if (was == null) {
                        throw new Refusal(Refusal.FAIL, "报价明细不存在");
                    }
                    if (state == 1) {
                        JsonObject now = row(q.store, next, d);
                        now.add("id", was.get("id"));
                        now.add("createTime", was.get("createTime"));
                        rows.set(rows.indexOf(was), now);
                    } else {
                        rows.remove(was);
                    }
                }
            }
            if (Js.bool(b, "save") && rows.isEmpty()) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "请至少添加一条明细");
            }
            q.store.list("quotationRows").removeAll(old);
            q.store.list("quotationRows").addAll(rows);
            for (String k : next.keySet()) {
                h.add(k, next.get(k));
            }
            return finish(q, h, b);
        });
        r.post("quoted/delete/{id}", q -> {
            JsonObject h = q.store.need("quotations", q.pathParam, "报价单");
            mayWrite(q, h);
            q.store.list("quotationRows").removeAll(rowsOf(q.store, q.pathParam));
            q.store.list("quotations").remove(h);
            return null;
        });
        r.get("quoted/deleteItem/{id}", q -> {
            JsonObject row = q.store.need("quotationRows", q.pathParam, "报价明细");
            JsonObject h = q.store.need("quotations", Js.str(row, "headerId"), "报价单");
            mayWrite(q, h);
            q.store.list("quotationRows").remove(row);
            total(q.store, h);
            return null;
        });
        r.post("quoted/audit", q -> {
            if (!Js.bool(q.user, "auditAuth")) {
                throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "没有审核权限");
            }
            JsonObject h = q.store.need("quotations", q.need("id"), "报价单");
            boolean pass = Boolean.parseBoolean(q.need("pass"));
            if (Js.num(h, "status") != 10) {
                throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有待审核的报价单可以审核");
            }
            if (pass) {
                // 20 (已核准) is sent on to U9 at once: 30 (已报价) with the U9 number, its rows become U9 quotation lines
                h.addProperty("u9OddNum", q.store.number("U9BJ"));
                h.addProperty("status", 30);
                toUnine(q.store, h);
                q.store.message(Js.str(h, "userId"), "报价单已核准", "报价单" + Js.str(h, "oddNum") + "（" + Js.str(h, "customerName")
                        + "）已核准，U9报价单号" + Js.str(h, "u9OddNum"));
            } else {
                h.addProperty("status", 21);
                q.store.message(Js.str(h, "userId"), "报价单已拒绝", "报价单" + Js.str(h, "oddNum") + "（" + Js.str(h, "customerName") + "）已拒绝");
            }
            return null;
        });
        r.post("quoted/statusHandler", q -> {
            JsonObject h = q.store.need("quotations", q.need("id"), "报价单");
            if (!visible(q, h)) {
                throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "无权操作该报价单");
            }
            if (q.qInt("status") == null || q.qInt("status") != 40 || Js.num(h, "status") != 30) {
                throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有已报价的报价单可以关闭");
            }
            // 40 (关闭处理中) is the ERP's step: finished here at once
            h.addProperty("status", 50);
            q.store.message(Js.str(h, "userId"), "报价单已关闭", "报价单" + Js.str(h, "oddNum") + "（" + Js.str(h, "customerName") + "）已关闭");
            return null;
        });
        // item master (part numbers): code matches item code or name
        r.get("unine/item", q -> Page.of(BaseDataHandlers.filter(q.store.list("unineItems"), i -> Js.matches(i, q.q("code"), "code", "name")),
                q.qInt("page"), q.qInt("limit")));
    }

    /** own quotations; a user with audit rights sees every one */
    private static boolean visible(Req q, JsonObject h) {
        return Js.bool(q.user, "auditAuth") || Js.str(q.user, "id").equals(Js.str(h, "userId"));
    }

    /** a write needs submit rights, and an existing quotation must be the user's own draft */
    private static void mayWrite(Req q, JsonObject h) {
        if (!Js.bool(q.user, "submitAuth")) {
            throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "没有提交报价的权限");
        }
        if (h != null && !Js.str(q.user, "id").equals(Js.str(h, "userId"))) {
            throw new Refusal(Refusal.USER_NOT_HAS_AUTH, "只能修改本人的报价单");
        }
        if (h != null && Js.num(h, "status") != 0) {
            throw new Refusal(Refusal.PRE_STATUS_EXCEPTION, "只有草稿报价单可以修改或删除");
        }
    }

    private static List<JsonObject> waitingAudit(Store s) {
        return BaseDataHandlers.filter(s.list("quotations"), h -> Js.num(h, "status") == 10);
    }

    static List<JsonObject> rowsOf(Store s, String headerId) {
        return BaseDataHandlers.filter(s.list("quotationRows"), row -> headerId.equals(Js.str(row, "headerId")));
    }

    private static JsonArray rowDtos(JsonObject b) {
        return b.has("quotedPriceRowDtoList") && b.get("quotedPriceRowDtoList").isJsonArray()
                ? b.getAsJsonArray("quotedPriceRowDtoList") : new JsonArray();
    }

    /** the header fields of a QuotationUploadBean; "value" is the header's tax rate */
    private static void header(Store s, JsonObject h, JsonObject b) {
        for (String k : new String[]{"customerId", "currencyId", "taxComposeId"}) {
            if (Js.empty(Js.str(b, k))) {
                throw new Refusal(Refusal.PARAMS_NOT_NULL, "参数不能为空：" + k);
            }
        }
        JsonObject customer = s.need("customers", Js.str(b, "customerId"), "客户");
        JsonObject currency = s.baseData(5, Js.str(b, "currencyId"));
        JsonObject tax = s.baseData(2, Js.str(b, "taxComposeId"));
        if (currency == null || tax == null) {
            throw new Refusal(Refusal.FAIL, currency == null ? "币种不存在" : "税组合不存在");
        }
        for (String k : HEADER_FIELDS) {
            h.add(k, b.get(k));
        }
        h.addProperty("billType", Js.num(b, "billType"));
        h.addProperty("taxPrice", Js.bool(b, "taxPrice"));
        h.addProperty("customerName", Js.str(customer, "name"));
        h.addProperty("currencyName", Js.str(currency, "name"));
        h.addProperty("currencySymbol", Js.str(currency, "value"));
        h.addProperty("taxComposeName", Js.str(tax, "name"));
        h.addProperty("taxRate", rate(Js.str(b, "value")));
    }

    /** a new row of the header from a QuotedPriceRowDto */
    private static JsonObject row(Store s, JsonObject h, JsonObject d) {
        if (Js.empty(Js.str(d, "itemCode")) || Js.num(d, "quantity") <= 0 || Js.dec(d, "unitPrice") == null) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "报价明细的料号、数量和单价不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.newId());
        row.addProperty("headerId", Js.str(h, "id"));
        row.addProperty("createTime", Store.now());
        for (String k : ROW_FIELDS) {
            row.add(k, d.get(k));
        }
        row.addProperty("taxRate", rate(Js.empty(Js.str(d, "taxRate")) ? Js.str(h, "taxRate") : Js.str(d, "taxRate")));
        return row;
    }

    private static String rate(String value) {
        try {
            return BigDecimal.valueOf(Double.parseDouble(value)).toPlainString();
        } catch (RuntimeException e) {
            throw new Refusal(Refusal.PARAMS_NOT_NULL, "税率有误：" + value);
        }
    }

    /** after save or edit: amounts and total, then the status: 10 when submitted, else 0 */
    private static Object finish(Req q, JsonObject h, JsonObject b) {
        total(q.store, h);
        h.addProperty("status", Js.bool(b, "save") ? 10 : 0);
        return Js.str(h, "id");
    }

    /** every row's amounts from its price, quantity and rate with the header's tax flag; the header total sums them */
    private static void total(Store s, JsonObject h) {
        BigDecimal total = BigDecimal.ZERO.setScale(2);
        boolean hasTax = Js.bool(h, "taxPrice");
        for (JsonObject row : rowsOf(s, Js.str(h, "id"))) {
            BigDecimal price = Js.dec(row, "unitPrice").setScale(2, RoundingMode.HALF_UP);
            BigDecimal qty = new BigDecimal(Js.num(row, "quantity"));
            BigDecimal rate = BigDecimal.valueOf(Double.parseDouble(Js.str(row, "taxRate")));
            BigDecimal gross;
            BigDecimal net;
            BigDecimal tax;
            if (hasTax) {
                gross = price.multiply(qty);
                net = gross.divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP);
                tax = gross.subtract(net);
            } else {
                net = price.multiply(qty);
                tax = net.multiply(rate).setScale(2, RoundingMode.HALF_UP);
                gross = tax.add(net).setScale(2, RoundingMode.HALF_UP);
            }
            row.addProperty("priceTax", gross);
            row.addProperty("noTaxAmount", net);
            row.addProperty("taxAmount", tax);
            row.add("currencySymbol", h.get("currencySymbol"));
            total = total.add(gross);
        }
        h.addProperty("taxTotalAmount", total);
    }

    /** the approved quotation's rows as U9 quotation lines (unine/quotation) */
    private static void toUnine(Store s, JsonObject h) {
        JsonObject customer = s.need("customers", Js.str(h, "customerId"), "客户");
        JsonObject tax = s.baseData(2, Js.str(h, "taxComposeId"));
        for (JsonObject row : rowsOf(s, Js.str(h, "id"))) {
            JsonObject l = new JsonObject();
            l.addProperty("id", Js.str(h, "u9OddNum"));
            l.addProperty("lineId", Js.str(row, "id"));
            l.addProperty("docNo", Js.str(h, "oddNum"));
            l.add("name", row.get("productName"));
            l.addProperty("date", Js.str(h, "createTime").substring(0, 10));
            l.add("series", row.get("seriesName"));
            l.add("code", row.get("itemCode"));
            l.add("custSpecs", row.get("customerSpecification"));
            l.add("qty", row.get("quantity"));
            l.addProperty("salesQty", 0);
            l.addProperty("forecastQty", 0);
            l.add("taxInclude", h.get("taxPrice"));
            l.add("price", row.get("unitPrice"));
            l.add("currencySymbol", h.get("currencySymbol"));
            l.addProperty("taxSchedule", tax == null ? null : Js.str(tax, "num"));
            l.addProperty("customerCode", Js.str(customer, "code"));
            s.list("unineQuotations").add(l);
        }
    }
}
