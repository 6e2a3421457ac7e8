package com.pelvonor.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Server replacement, shared look-ups: customers, base data (types 1-6), and the ERP ("U9") look-ups the
 * order screens use: products by serial number and storage place, quotation, sales-contract and
 * total-package lines, and oil fields.
 */
public final class BaseDataHandlers {
    private BaseDataHandlers() {
    }

    public static void register(Router r) {
        r.get("customerDetail/list", q -> Page.of(
                filter(q.store.list("customers"), c -> Js.matches(c, q.q("keyword"), "name", "code")),
                q.qInt("current"), q.qInt("limit")));
        r.get("baseData/list", q -> {
            Integer type = q.qInt("type");
            return Page.of(filter(q.store.list("baseData"),
                    b -> (type == null || type == Js.num(b, "type")) && Js.matches(b, q.q("keyword"), "name", "num")),
                    q.qInt("current"), q.qInt("size"));
        });
        // products in stock; sn matches serial number or item code; location is the storage place's code
        r.get("unine/product", q -> {
            String location = q.q("location");
            boolean reclaimInclude = "true".equals(q.q("reclaimInclude"));
            return Page.of(filter(q.store.list("products"), p -> Js.str(p, "location") != null
                            && (Js.empty(location) || location.equals(Js.str(p, "location")))
                            && (reclaimInclude || !Js.bool(p, "reclaimed"))
                            && Js.matches(p, q.q("sn"), "sn", "code")),
                    q.qInt("page"), q.qInt("limit"));
        });
        // quotation lines: code = customer code, itemCode = the line's item code, id = the quotation's U9 id
        r.get("unine/quotation", q -> Page.of(filter(q.store.list("unineQuotations"),
                l -> same(q.q("code"), l, "customerCode") && same(q.q("itemCode"), l, "code") && same(q.q("id"), l, "id")),
                q.qInt("page"), q.qInt("limit")));
        // sales-contract lines: a line's code is the first 8 characters of the item codes it covers
        r.get("unine/contract", q -> {
            String itemCode = q.q("itemCode");
            String prefix = Js.empty(itemCode) ? null : itemCode.substring(0, Math.min(8, itemCode.length()));
            return Page.of(filter(q.store.list("unineContracts"),
                    l -> same(q.q("code"), l, "customerCode") && same(prefix, l, "code") && same(q.q("id"), l, "id")),
                    q.qInt("page"), q.qInt("limit"));
        });
        r.get("unine/turnkey", q -> Page.of(filter(q.store.list("unineTurnkeys"), t -> same(q.q("code"), t, "customerCode")),
                q.qInt("page"), q.qInt("limit")));
        r.get("unine/well", q -> Page.of(filter(q.store.list("wells"), w -> Js.matches(w, q.q("name"), "name")),
                q.qInt("page"), q.qInt("limit")));
    }

    /** a blank wanted value matches every row */
    private static boolean same(String wanted, JsonObject row, String key) {
        return Js.empty(wanted) || wanted.equals(Js.str(row, key));
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (keep.test(o)) out.add(o);
        }
        return out;
    }
}
