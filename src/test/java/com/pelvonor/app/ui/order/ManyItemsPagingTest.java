/*
 * Order 501 gets 22 extra copies of item 601, which then hold 23 items with the seeded one: three
 * pages of ten. The test pages through them in two places. First is the item flow dialog opened
 * from the order list's third row; the stub server is stopped during one load-more there and
 * restarted with the same sessions and items. Second is the items editor reached through that
 * order's detail edit button. pageThrough drives both lists by scrolling and waiting for growth
 * until the wanted count is reached.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.order.NewOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;
import com.pelvonor.server.Store;
import com.pelvonor.server.StubServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Orders of more than two pages of items: the item flow popup (also past a failed page) and the items editor load every page. */
public class ManyItemsPagingTest extends OrderTestCase {

    /** scrolls to the end until the list holds that many rows */
    private static void pageThrough(View scrolling, RecyclerView rows, int count) {
        // Each pass scrolls once and waits for the count to rise above its value from before that
        // scroll, so one page arrives per pass; with 23 rows in pages of ten the count goes 10,
        // 20, 23.
        while (rows.getAdapter().getItemCount() < count) {
            int before = rows.getAdapter().getItemCount();
            scrollToEnd(scrolling);
            waitUntil(() -> rows.getAdapter().getItemCount() > before);
        }
        // One more scroll once the target is reached, then an exact count check, shows that no
        // further page adds rows past the end.
        scrollToEnd(scrolling);
        idle();
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    @Test
    public void flowPopupAndItemsEditorLoadEveryPage() throws Exception {
        loginAs("demo", "demo123");
        for (int i = 0; i < 22; i++) {
            // The copies keep every other field of item 601, so they join its order; their ids and
            // serials run from 7000 to 7021.
            JsonObject item = server.store().need("saleItems", "601", "item").deepCopy();
            item.addProperty("id", String.valueOf(7000 + i));
            item.addProperty("serialNum", "PX" + (7000 + i));
            server.store().list("saleItems").add(item);
        }
        SalesOrderActivity list = launch(SalesOrderActivity.class, null);
        RecyclerView orders = list.findViewById(R.id.order_RecyclerView);
        waitUntil(() -> orders.getAdapter().getItemCount() == 4);
        // The down arrow on the third order row opens the item flow dialog, whose first page holds
        // ten rows.
        click(row(orders, 2).findViewById(R.id.down_iv));
        Dialog flow = ShadowDialog.getLatestDialog();
        RecyclerView flowRows = flow.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> flowRows.getAdapter().getItemCount() == 10);
        // the server is down for the first load-more; once it is back, the next one asks for page 2 again
        Store held = server.store();
        // The store is held before stopping because the restarted server is seeded afresh from the
        // seed file and would otherwise lack the logged-in session and the 22 added items.
        server.stop();
        int toasts = ShadowToast.shownToastCount();
        scrollToEnd(flowRows);
        // The failed load-more only has to raise some toast; counting toasts avoids depending on
        // its message.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        server = StubServer.start(8080, Paths.get("stubs/server/seed.json"));
        server.store().sessions().putAll(held.sessions());
        server.store().list("saleItems").clear();
        server.store().list("saleItems").addAll(held.list("saleItems"));
        // The pause lets the click-guard windows pass, so the pull-up right after it is not
        // dropped as a repeat.
        pause();
        pullUp(flow.findViewById(R.id.refreshLayout));
        waitUntil(() -> flowRows.getAdapter().getItemCount() > 10);
        // Row 0 is the seeded item and rows 1 to 9 are PX7000 to PX7008, so PX7009 at row 10 shows
        // that the retry asked for page 2 again rather than skipping to page 3.
        assertEquals("PX7009", text(row(flowRows, 10), R.id.sn_tv));
        pageThrough(flowRows, flowRows, 23);
        assertEquals("PX7021", text(row(flowRows, 22), R.id.sn_tv));

        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("id", "501"));
        waitUntil(() -> detail.findViewById(R.id.edit_iv).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.edit_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.next_tv));
        NewOrderDetailActivity items = launch(NewOrderDetailActivity.class, nextStarted(detail));
        RecyclerView itemRows = items.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> itemRows.getAdapter().getItemCount() == 10);
        // In the items editor the list sits inside a NestedScrollView under the refresh layout, so
        // that view is the one scrolled to trigger load-more.
        pageThrough(find(items.findViewById(R.id.refreshLayout), NestedScrollView.class), itemRows, 23);
    }
}
