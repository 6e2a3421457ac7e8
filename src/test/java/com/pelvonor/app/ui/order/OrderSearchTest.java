/*
 * Walks the order search screen reached from the order list. An empty key is refused with a toast
 * and an empty list, and other keys match by customer name or by order number. Each accepted key
 * is stored as a history tag that a freshly opened search screen shows newest first, and tapping a
 * tag searches that key again.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.order.OrderSearchActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;

import org.junit.Test;

public class OrderSearchTest extends OrderTestCase {

    private static void search(OrderSearchActivity screen, String key) {
        ((EditText) screen.findViewById(R.id.search_et)).setText(key);
        // The search only runs when the button is tapped; setting the text does not start it.
        click(screen.findViewById(R.id.search_iv));
    }

    @Test
    public void emptyKeyIsRefusedKeysFindOrdersAndBecomeHistoryTags() {
        loginAs("demo", "demo123");
        SalesOrderActivity list = launch(SalesOrderActivity.class, null);
        click(list.findViewById(R.id.search_layout));
        Intent open = nextStarted(list);
        assertEquals(OrderSearchActivity.class.getName(), open.getComponent().getClassName());
        OrderSearchActivity screen = launch(OrderSearchActivity.class, open);
        RecyclerView rows = screen.findViewById(R.id.order_RecyclerView);

        search(screen, "");
        waitForToast("请输入搜索条件");
        // A refused search leaves the list empty.
        assertEquals(0, rows.getAdapter().getItemCount());

        search(screen, "塔里木");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("塔里木油田分公司", text(row(rows, 0), R.id.company_tv));
        search(screen, "xs20240509");
        // An order-number key, typed in lower case, finds the order that belongs to another
        // customer, so the wait checks the company, not just the count.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && "西南油气田分公司".equals(text(row(rows, 0), R.id.company_tv)));
        search(screen, "无此订单");
        // A key with no match shows the no-data view instead of rows.
        waitUntil(() -> screen.findViewById(R.id.no_data_lt).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());

        // the keys come back as history tags, newest first; a tag searches again
        OrderSearchActivity again = launch(OrderSearchActivity.class, null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_Layout).getVisibility());
        ViewGroup tags = again.findViewById(R.id.search_flowlayout);
        // Three tags for four searches: the refused empty key is not stored; the newest key is
        // first, so the first key searched is third.
        assertEquals(3, tags.getChildCount());
        assertEquals("无此订单", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("塔里木", ((TextView) tags.getChildAt(2)).getText().toString());
        click(tags.getChildAt(2));
        RecyclerView found = again.findViewById(R.id.order_RecyclerView);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        assertEquals("塔里木", ((EditText) again.findViewById(R.id.search_et)).getText().toString());
        // Tapping a tag puts its text in the search box, runs the search, and hides the history
        // panel.
        assertEquals(View.GONE, again.findViewById(R.id.search_history_Layout).getVisibility());
    }
}
