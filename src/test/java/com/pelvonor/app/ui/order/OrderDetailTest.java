/*
 * Opens the order detail screen for seeded orders and one made by copying order 503, then checks
 * which header rows and buttons each sale mode and status shows. A second test adds three items to
 * order 502 with later statuses and walks its status tabs, checking that each tab lists exactly
 * the items of its status. Each open waits for the status text, since the detail loads from the
 * stub server after launch.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;

import org.junit.Test;

public class OrderDetailTest extends OrderTestCase {

    private static OrderDetailActivity open(String id, String status) {
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("id", id));
        // The status label is the last thing read before checks start, so waiting for it also
        // makes sure the header has loaded.
        waitUntil(() -> status.equals(shown(detail, R.id.status_tv)));
        return detail;
    }

    private static String shown(Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void headerShowsThePriceRowsOfItsSaleMode() {
        loginAs("demo", "demo123");
        // direct sale priced by contract, placed
        OrderDetailActivity detail = open("502", "已下单");
        assertEquals("合同", shown(detail, R.id.take_price_way_tv));
        assertEquals("HT20240101002", shown(detail, R.id.sale_contract_tv));
        assertEquals("¥ 354,000.00", shown(detail, R.id.has_Tax_price_tv));
        assertEquals("异地库销售订单", shown(detail, R.id.bill_type_tv));
        assertEquals("U9SO202405080001", shown(detail, R.id.u9_sn_tv));
        assertEquals("三只12-1/4寸钻头", shown(detail, R.id.remark_tv));
        // A contract-priced direct sale hides the quotation and total-package rows and shows the
        // batch row; being placed, it offers no edit button.
        assertFalse(visible(detail, R.id.quoted_layout) || visible(detail, R.id.general_contract_layout));
        assertTrue(visible(detail, R.id.batch_layout));
        assertFalse(visible(detail, R.id.edit_iv));

        // direct sale priced by quotation, draft
        detail = open("501", "草稿");
        assertEquals("报价", shown(detail, R.id.take_price_way_tv));
        assertEquals("BJ20240301001", shown(detail, R.id.quoted_num_tv));
        assertEquals("无", shown(detail, R.id.remark_tv));
        // A draft offers edit and delete but no batch row.
        assertTrue(visible(detail, R.id.edit_iv) && visible(detail, R.id.delete_iv));
        assertFalse(visible(detail, R.id.batch_layout));

        // total package
        JsonObject whole = server.store().need("saleHeaders", "503", "order").deepCopy();
        whole.addProperty("id", "597");
        whole.addProperty("saleModelValue", "2");
        whole.addProperty("saleModeName", "总包/包井段");
        whole.addProperty("totalPackageContractName", "长7区块总包合同");
        whole.addProperty("totalPackageMoney", 1200000);
        server.store().list("saleHeaders").add(whole);
        detail = open("597", "已下单");
        assertEquals("长7区块总包合同", shown(detail, R.id.general_contract_tv));
        // The total-package money 1200000 is shown as currency with digit grouping and two
        // decimals.
        assertEquals("¥ 1,200,000.00", shown(detail, R.id.general_contract_price_tv));
        assertFalse(visible(detail, R.id.take_price_way_layout) || visible(detail, R.id.has_Tax_price_layout));
        assertEquals("销售订单补单", shown(detail, R.id.bill_type_tv));

        // metre fee: no price rows; trial, closed
        detail = open("503", "已下单");
        // Order 503 as seeded shows none of the price rows.
        assertFalse(visible(detail, R.id.take_price_way_layout) || visible(detail, R.id.general_contract_layout)
                || visible(detail, R.id.has_Tax_price_layout));
        detail = open("504", "已关闭");
        assertEquals("试用", shown(detail, R.id.sale_way_tv));
        // A closed trial order offers neither the batch row nor the edit button.
        assertFalse(visible(detail, R.id.batch_layout) || visible(detail, R.id.edit_iv));
    }

    @Test
    public void statusTabsListTheItemsOfTheirStatus() {
        loginAs("demo", "demo123");
        int[] more = {80, 120, 150};
        for (int i = 0; i < more.length; i++) {
            // Copies of item 602 keep its other fields, so they join order 502; ids become 690 to
            // 692 and serials S80, S120 and S150.
            JsonObject item = server.store().need("saleItems", "602", "item").deepCopy();
            item.addProperty("id", "69" + i);
            item.addProperty("serialNum", "S" + more[i]);
            item.addProperty("status", more[i]);
            server.store().list("saleItems").add(item);
        }
        OrderDetailActivity detail = open("502", "已下单");
        // Two levels down from the tab layout sit the tab views, one per name, as the count check
        // below confirms.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.order_TabLayout)).getChildAt(0)).getChildAt(0);
        String[] names = {"全部", "已下单", "已出货", "已签收", "已使用确认", "已回收入库"};
        String[][] serials = {{"PV2402001", "PV2402002", "PV2402003", "S80", "S120", "S150"},
                {"PV2402001", "PV2402002"}, {"PV2402003"}, {"S80"}, {"S120"}, {"S150"}};
        // The first tab mixes statuses, so its null entry skips the per-row status check.
        String[] statuses = {null, "已下单", "已出货", "已签收", "已使用确认", "已回收入库"};
        assertEquals(names.length, tabs.getChildCount());
        for (int t = 0; t < names.length; t++) {
            assertTrue(shows(tabs.getChildAt(t), names[t]));
            click(tabs.getChildAt(t));
            String[] want = serials[t];
            RecyclerView[] list = new RecyclerView[1];
            // The list is looked up again on each poll and may be null, so a list view that is
            // missing or replaced after a tab switch is tolerated; the one-slot array hands it out
            // of the lambda.
            waitUntil(() -> {
                list[0] = detail.findViewById(R.id.order_RecyclerView);
                // Matching both the count and the first serial keeps the previous tab's rows from
                // passing when two tabs have the same count.
                return list[0] != null && list[0].getAdapter().getItemCount() == want.length
                        && want[0].equals(text(row(list[0], 0), R.id.sn_tv));
            });
            for (int i = 0; i < want.length; i++) {
                assertEquals(want[i], text(row(list[0], i), R.id.sn_tv));
                if (statuses[t] != null) assertEquals(statuses[t], text(row(list[0], i), R.id.status_tv));
            }
        }
    }
}
