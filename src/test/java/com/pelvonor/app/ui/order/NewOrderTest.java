/*
 * Drives the new-order flow from the order list. The header dialog is filled through pickers and
 * search screens, then the items editor gets items added through the item editor, the serial
 * search and the price list, and the order is finally kept as a draft or placed. Results are
 * checked both in the screens' text and in the stub server's store, where the newest header and
 * the items whose headerId matches it are looked up. Each launch takes the intent the previous
 * screen started, so helper calls must follow the order the screens open.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.app.ui.activity.order.CompanySearchActivity;
import com.pelvonor.app.ui.activity.order.EditOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.NewOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderSelectPriceActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;
import com.pelvonor.server.Js;
import com.pelvonor.server.Store;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NewOrderTest extends OrderTestCase {

    /** types a key into a search screen, searches, and taps the first row found */
    private static void searchAndPick(Activity screen, int listId, String key) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(key);
        // The search button starts the query; typing alone does not.
        click(screen.findViewById(R.id.search_iv));
        RecyclerView rows = screen.findViewById(listId);
        // The first row must contain the key, not just exist, so an earlier or full list still
        // showing is not mistaken for the search result.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0 && shows(row(rows, 0), key));
        click(row(rows, 0));
        // Tapping a row ends the search screen, which hands the pick back to the screen that
        // opened it.
        assertTrue(screen.isFinishing());
    }

    /** a search screen that lists everything first, once that list is in: the search then replaces it */
    private static <T extends Activity> T listed(T screen) {
        // Waiting for the full list first means the search's own result is what ends up in the
        // list, instead of being overwritten by a late initial load.
        RecyclerView rows = screen.findViewById(R.id.company_RecyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return screen;
    }

    private static void pickCustomer(Activity host, Dialog header, String key) {
        click(header.findViewById(R.id.client_Layout));
        // The customer search does not list everything first, so it skips listed.
        searchAndPick(launch(CompanySearchActivity.class, nextStarted(host)), R.id.company_RecyclerView, key);
    }

    private static void pickStore(Activity host, Dialog header, String key) {
        click(header.findViewById(R.id.storage_location_layout));
        // The store search lists everything first, so it goes through listed before searching.
        searchAndPick(listed(launch(AddressSearchActivity.class, nextStarted(host))), R.id.company_RecyclerView, key);
    }

    /**
     * Taps next and expects the toast that names the field still missing.
     */
    private static void next(Dialog header, String refusal) {
        click(header.findViewById(R.id.next_tv));
        waitForToast(refusal);
    }

    private static String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void headerDialogNamesEachMissingFieldInTurn() {
        loginAs("demo", "demo123");
        // This customer has only id, name and code, so picking it leaves the currency empty and
        // the dialog asks for one; a customer whose currency is set shows it right after the pick,
        // as directSaleHeader checks.
        JsonObject bare = new JsonObject();
        bare.addProperty("id", "299");
        bare.addProperty("name", "无币种测试单位");
        bare.addProperty("code", "C0099");
        server.store().list("customers").add(bare);
        SalesOrderActivity list = launch(SalesOrderActivity.class, null);
        click(list.findViewById(R.id.add_iv));
        Dialog header = ShadowDialog.getLatestDialog();

        // Each refusal only appears once every field checked before it is filled, so these calls
        // must follow the dialog's own checking order.
        next(header, "请选择使用单位");
        pickCustomer(list, header, "无币种");
        assertEquals("无币种测试单位", shown(header, R.id.client_tv));
        next(header, "请选择销售方式");
        // The method opener is picked again at other indexes after each refusal, and each pick
        // clears the refusal shown before it.
        pickFrom(header.findViewById(R.id.method_layout), 0);
        assertEquals("直接销售", shown(header, R.id.method_tv));
        next(header, "请选择取价方式");
        pickFrom(header.findViewById(R.id.method_layout), 1);
        next(header, "请选择总包合同");
        pickFrom(header.findViewById(R.id.method_layout), 3);
        next(header, "请选择币种");
        pickFrom(header.findViewById(R.id.currency_layout), 1);
        assertEquals("美元", shown(header, R.id.currency_tv));
        next(header, "请选择存储地点");
        pickStore(list, header, "回收");
        assertEquals("西安回收库", shown(header, R.id.storage_location_tv));

        // With every field filled, next starts the items editor instead of showing a toast.
        click(header.findViewById(R.id.next_tv));
        Intent items = nextStarted(list);
        assertEquals(NewOrderDetailActivity.class.getName(), items.getComponent().getClassName());
        // The header goes to the items editor as a serialized SaleHeaderDto extra; its fields echo
        // the picks: customer 299, the "$" of the currency at index 1, store code 6109.
        SaleHeaderDto dto = (SaleHeaderDto) items.getSerializableExtra("SaleHeaderDto");
        assertEquals("299", dto.getCustomerId());
        assertEquals(8, dto.getSaleModeState());
        assertNull(dto.getPriceMode());
        assertEquals("$", dto.getCurrencySymbol());
        assertEquals("6109", dto.getStoreAddressCode());
        // The header dialog stays open behind the items editor.
        assertTrue(header.isShowing());
    }

    /** fills the header of a direct sale for 长庆 kept in 西安成品库 and opens the items editor */
    private static NewOrderDetailActivity directSaleHeader(SalesOrderActivity list, int priceWay, boolean withTax) {
        // priceWay is the id of the price-way row to tap; withTax false taps the tax switch, which
        // starts out on.
        click(list.findViewById(R.id.add_iv));
        Dialog header = ShadowDialog.getLatestDialog();
        pickCustomer(list, header, "长庆");
        // This customer's currency is filled as soon as it is picked, unlike the bare customer in
        // the first test.
        assertEquals("人民币", shown(header, R.id.currency_tv));
        pickFrom(header.findViewById(R.id.method_layout), 0);
        click(header.findViewById(priceWay));
        if (!withTax) click(header.findViewById(R.id.switch_iv));
        pickStore(list, header, "西安成品");
        click(header.findViewById(R.id.next_tv));
        NewOrderDetailActivity items = launch(NewOrderDetailActivity.class, nextStarted(list));
        assertEquals("长庆油田分公司", ((TextView) items.findViewById(R.id.company_tv)).getText().toString());
        return items;
    }

    /** adds one item: serial picked by search, today's delivery date, the first price line offered */
    private static void addItem(NewOrderDetailActivity items, String sn) {
        click(items.findViewById(R.id.add_layout));
        EditOrderDetailActivity edit = launch(EditOrderDetailActivity.class, nextStarted(items));
        // Saving an empty item must be refused for the missing serial before anything else is set.
        click(edit.findViewById(R.id.save_tv));
        waitForToast("请选择序列号");
        click(edit.findViewById(R.id.sn_layout));
        Intent serials = nextStarted(edit);
        // The serial search receives a location code in its intent, so it only offers serials from
        // that store location.
        assertEquals("6101", serials.getStringExtra("location"));
        searchAndPick(listed(launch(UnineSearchActivity.class, serials)), R.id.company_RecyclerView, sn);
        assertEquals(sn, ((TextView) edit.findViewById(R.id.sn_tv)).getText().toString());
        click(edit.findViewById(R.id.date_layout));
        // The date dialog is confirmed without turning its wheels, which keeps today's date.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(edit.findViewById(R.id.unit_price_layout));
        OrderSelectPriceActivity prices = launch(OrderSelectPriceActivity.class, nextStarted(edit));
        RecyclerView lines = prices.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> lines.getAdapter().getItemCount() > 0);
        // The first price line offered is taken; for the second serial it is a different line, at
        // 42,000.
        click(row(lines, 0));
        // The price-with-tax field fills in only after the choice is handled, so the wait comes
        // before the tax check.
        waitUntil(() -> ((TextView) edit.findViewById(R.id.price_and_tax_tv)).length() > 0);
        assertEquals("增值税13%", ((TextView) edit.findViewById(R.id.tax_combination_tv)).getText().toString());
        click(edit.findViewById(R.id.save_tv));
        waitUntil(edit::isFinishing);
    }

    private static String itemShown(NewOrderDetailActivity items, int id) {
        // Reads a field from the first item row of the items editor.
        return text(row(items.findViewById(R.id.m_RecyclerView), 0), id);
    }

    @Test
    public void orderPricedByQuotationWithTaxIsKeptAsDraft() {
        loginAs("demo", "demo123");
        SalesOrderActivity list = launch(SalesOrderActivity.class, null);
        NewOrderDetailActivity items = directSaleHeader(list, R.id.price_way_1_layout, true);
        // Confirming with no items must be refused before any item is added.
        click(items.findViewById(R.id.agree_tv));
        waitForToast("请至少添加一条明细");

        addItem(items, "PV2401002");
        assertEquals("PV2401002", itemShown(items, R.id.sn_header_tv));
        assertEquals("¥ 86,000.00", itemShown(items, R.id.unit_price_tv));
        // The quotation price includes 13% tax: 86,000 / 1.13 = 76,106.19 without tax, and 86,000
        // − 76,106.19 = 9,893.81 tax.
        assertEquals("¥ 76,106.19", itemShown(items, R.id.no_tax_amount_tv));
        assertEquals("¥ 9,893.81", itemShown(items, R.id.tax_amount_tv));
        assertEquals("¥ 86,000.00", itemShown(items, R.id.price_tax_amount_tv));

        // a second item at the quotation's other line; the first, opened again, keeps its own price
        addItem(items, "PV2401004");
        assertEquals("¥ 42,000.00", text(row(items.findViewById(R.id.m_RecyclerView), 1), R.id.unit_price_tv));
        click(row(items.findViewById(R.id.m_RecyclerView), 0).findViewById(R.id.edit_iv));
        EditOrderDetailActivity again = launch(EditOrderDetailActivity.class, nextStarted(items));
        assertEquals("¥ 86,000.00", ((TextView) again.findViewById(R.id.unit_price_tv)).getText().toString());
        // The editor shows price with tax without digit grouping, unlike the grouped unit price
        // above it.
        assertEquals("¥ 86000.00", ((TextView) again.findViewById(R.id.price_and_tax_tv)).getText().toString());
        click(again.findViewById(R.id.save_tv));
        waitUntil(again::isFinishing);
        // Saving the reopened item unchanged leaves its stored price as it was.
        assertEquals("¥ 86,000.00", itemShown(items, R.id.price_tax_amount_tv));

        // The refuse button keeps the order as a draft, shown as 草稿 and stored with status 0.
        click(items.findViewById(R.id.refuse_tv));
        waitUntil(items::isFinishing);
        JsonObject saved = listShowsNewest(list, "草稿");
        // No dialog is left showing once the list is back, including the header dialog left open
        // earlier.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, Js.num(saved, "status"));
        assertEquals("BJ20240301001", Js.str(saved, "quotePriceNum"));
        List<JsonObject> held = itemsOf(saved);
        assertEquals(2, held.size());
        assertEquals("PV2401002", Js.str(held.get(0), "serialNum"));
        assertEquals(0, Js.num(held.get(0), "status"));
        // compareTo is used because BigDecimal equals also compares scale, so 86000.00 would not
        // equal 86000.
        assertEquals(0, Js.dec(held.get(0), "priceTax").compareTo(new java.math.BigDecimal("86000")));
        assertEquals(0, Js.dec(held.get(1), "priceTax").compareTo(new java.math.BigDecimal("42000")));
    }

    @Test
    public void orderPricedByContractWithoutTaxIsPlaced() {
        loginAs("demo", "demo123");
        SalesOrderActivity list = launch(SalesOrderActivity.class, null);
        NewOrderDetailActivity items = directSaleHeader(list, R.id.price_way_2_layout, false);
        addItem(items, "PV2401002");
        // With tax off the contract price counts as the net amount: 82,000 × 13% = 10,660 tax, and
        // 82,000 + 10,660 = 92,660 with tax.
        assertEquals("¥ 82,000.00", itemShown(items, R.id.no_tax_amount_tv));
        assertEquals("¥ 10,660.00", itemShown(items, R.id.tax_amount_tv));
        assertEquals("¥ 92,660.00", itemShown(items, R.id.price_tax_amount_tv));

        // Confirming places the order, stored with status 20 and labelled 已下单 in the list.
        click(items.findViewById(R.id.agree_tv));
        waitUntil(items::isFinishing);
        JsonObject placed = listShowsNewest(list, "已下单");
        assertEquals(20, Js.num(placed, "status"));
        // Placing gives the order an external order number with this prefix, and the contract
        // number picked through the price way is saved on the header.
        assertTrue(Js.str(placed, "u9OrderNum").startsWith("U9SO"));
        assertEquals("HT20240101001", Js.str(placed, "saleContractNum"));
        JsonObject item = itemsOf(placed).get(0);
        assertEquals(20, Js.num(item, "status"));
        assertEquals(0, Js.dec(item, "priceTax").compareTo(new java.math.BigDecimal("92660")));
    }

    /** the order the server holds last, once the list shows it on top with that status */
    private static JsonObject listShowsNewest(SalesOrderActivity list, String status) {
        // newestFirst on the store's headers gives the order the editor just saved.
        JsonObject newest = Store.newestFirst(server.store().list("saleHeaders")).get(0);
        RecyclerView rows = list.findViewById(R.id.order_RecyclerView);
        // The top row shows 单号： plus the order number only once the list has reloaded after the
        // editor closed, which makes it the signal to wait for.
        waitUntil(() -> ("单号：" + Js.str(newest, "orderNum")).equals(text(row(rows, 0), R.id.sn_tv)));
        assertEquals("长庆油田分公司", text(row(rows, 0), R.id.company_tv));
        assertEquals(status, text(row(rows, 0), R.id.status_tv));
        return newest;
    }

    private static List<JsonObject> itemsOf(JsonObject header) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject i : server.store().list("saleItems")) {
            // Items belong to a header by headerId and keep the store's order, so the first item
            // added comes first.
            if (Js.str(header, "id").equals(Js.str(i, "headerId"))) out.add(i);
        }
        return out;
    }
}
