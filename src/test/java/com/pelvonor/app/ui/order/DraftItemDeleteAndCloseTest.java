/*
 * Checks two item-row actions on an order's detail screen, each confirmed on the list and straight
 * in the server store. In the first test, a draft item is removed through its swipe menu. In the
 * second, a placed item is closed through its close button after a confirm dialog. itemsOf
 * launches the detail screen and returns its list once the list holds the expected number of rows.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.server.Js;

import org.junit.Test;

public class DraftItemDeleteAndCloseTest extends OrderTestCase {

    /** the detail of an order, its 全部 tab showing that many items */
    private static RecyclerView itemsOf(String id, int count) {
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("id", id));
        RecyclerView[] list = new RecyclerView[1];
        // The array slot lets the lambda store the view it finds. The null check comes first
        // because the list may not be inflated yet when polling starts.
        waitUntil(() -> (list[0] = detail.findViewById(R.id.order_RecyclerView)) != null
                && list[0].getAdapter().getItemCount() == count);
        return list[0];
    }

    @Test
    public void draftItemIsDeletedThroughItsSwipeMenu() {
        loginAs("demo", "demo123");
        // A deep copy of 601, under id 699 with its own serial, gives order 501 two items. After
        // the delete, the remaining row moves to position 0 and can be identified by PV2401002.
        JsonObject second = server.store().need("saleItems", "601", "item").deepCopy();
        second.addProperty("id", "699");
        second.addProperty("serialNum", "PV2401002");
        server.store().list("saleItems").add(second);
        RecyclerView items = itemsOf("501", 2);

        View first = row(items, 0);
        swipeLeft(first);
        // A draft row opens its swipe menu (scrollX above 0). The placed row below stays at 0
        // after the same swipe, so its close action is reached through the row's own buttons.
        assertTrue(first.getScrollX() > 0);
        click(first.findViewById(R.id.delete_layout));
        waitUntil(() -> items.getAdapter().getItemCount() == 1);
        assertEquals("PV2401002", text(row(items, 0), R.id.sn_tv));
        assertNull(Js.byId(server.store().list("saleItems"), "601"));
    }

    @Test
    public void placedItemIsClosedAfterConfirmingAndShowsClosed() {
        loginAs("demo", "demo123");
        RecyclerView items = itemsOf("502", 3);
        View placed = row(items, 0);
        assertEquals("已下单", text(placed, R.id.status_tv));
        swipeLeft(placed);
        assertEquals(0, placed.getScrollX());

        TextView close = placed.findViewById(R.id.btn_3_tv);
        assertEquals("关闭", close.getText().toString());
        click(close);
        confirm("当前操作为关闭销售订单，销售订单关闭后将无法恢复，确认关闭吗？");
        waitUntil(() -> "已关闭".equals(text(row(items, 0), R.id.status_tv)));
        // Once closed, the row hides its whole bottom button area.
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.bottom_layout).getVisibility());

        // Only the item record changes to 190; order 502's header is read back as 20.
        JsonObject held = server.store().need("saleItems", "602", "item");
        assertEquals(190, Js.num(held, "status"));
        assertEquals(20, Js.num(server.store().need("saleHeaders", "502", "order"), "status"));
    }
}
