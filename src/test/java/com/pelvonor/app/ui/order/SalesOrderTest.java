/*
 * Walks the sales-order path from the main screen: a list that pages, refreshes on pull-down and
 * opens an order's detail, plus the dialog that lists an order's items. The test adds headers to
 * the server's store before launching. Because of that, the row counts and first rows it checks
 * depend on how the server sorts and pages these headers together with its seed data.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SalesOrderTest extends OrderTestCase {

    /**
     * Builds a sales header in the shape the list reads. The order number is "XS" plus the id, and
     * status 0 is the value that later shows as "草稿" on the row.
     */
    private static JsonObject header(String id, String createTime, String customer) {
        JsonObject h = new JsonObject();
        h.addProperty("id", id);
        h.addProperty("createTime", createTime);
        h.addProperty("orderNum", "XS" + id);
        h.addProperty("customerName", customer);
        h.addProperty("saleModeName", "米费");
        h.addProperty("userName", "演示用户");
        h.addProperty("status", 0);
        return h;
    }

    @Test
    public void listPagesRefreshesAndOpensDetailAndItemFlow() {
        loginAs("demo", "demo123");
        // Adds twelve headers with ids "9010" to "9021", all with createTimes older than the seed
        // rows. They land behind the seed, so the first page still starts with "西南油气田分公司".
        for (int i = 0; i < 12; i++) {
            server.store().list("saleHeaders").add(header("90" + (10 + i), "2024-03-" + (10 + i) + " 08:00:00", "旧客户" + i));
        }
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(R.id.more_order_layout));
        Intent open = nextStarted(main);
        assertEquals(SalesOrderActivity.class.getName(), open.getComponent().getClassName());

        SalesOrderActivity list = launch(SalesOrderActivity.class, open);
        RecyclerView rows = list.findViewById(R.id.order_RecyclerView);
        // The first page holds 10 rows; scrolling to the end loads the rest, 16 in all.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("西南油气田分公司", text(row(rows, 0), R.id.company_tv));
        assertEquals("单号：XS202405080002", text(row(rows, 1), R.id.sn_tv));
        assertEquals("已下单", text(row(rows, 1), R.id.status_tv));

        scrollToEnd(rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 16);

        // Added after the first load, so only a refresh can show it. Being the newest, it comes
        // back at position 0, and the list drops back to one page of 10.
        server.store().list("saleHeaders").add(header("9100", "2024-06-01 08:00:00", "新客户"));
        rows.scrollToPosition(0);
        idle();
        pullDown(list.findViewById(R.id.refreshLayout));
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("新客户", text(row(rows, 0), R.id.company_tv));
        assertEquals("草稿", text(row(rows, 0), R.id.status_tv));

        // With the new header on top, position 2 holds order "502", and its id travels in the
        // detail intent.
        click(row(rows, 2));
        Intent detail = nextStarted(list);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("id"));

        // down_iv opens a dialog for that same order with 3 items, the first "PV2402001". Its
        // see-detail link starts the detail again with id "502".
        click(row(rows, 2).findViewById(R.id.down_iv));
        Dialog flow = ShadowDialog.getLatestDialog();
        assertTrue(flow.isShowing());
        assertEquals("塔里木油田分公司", ((android.widget.TextView) flow.findViewById(R.id.company_tv)).getText().toString());
        RecyclerView items = flow.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> items.getAdapter().getItemCount() == 3);
        assertEquals("PV2402001", text(row(items, 0), R.id.sn_tv));
        assertEquals("已下单", text(row(items, 0), R.id.status_tv));
        assertEquals("已出货", text(row(items, 2), R.id.status_tv));
        click(flow.findViewById(R.id.see_detail_tv));
        assertEquals("502", nextStarted(list).getStringExtra("id"));
    }
}

