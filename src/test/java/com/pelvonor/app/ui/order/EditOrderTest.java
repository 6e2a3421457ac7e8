/*
 * Exercises the draft-order flows of the order screens and checks the results straight in the
 * server store. The first test edits order 501's header remark through the header dialog and its
 * items through NewOrderDetailActivity and EditOrderDetailActivity, then saves it as a draft. The
 * second adds a copied order and deletes it from its detail screen. The third checks that after a
 * header dialog is closed, only the newly opened one reacts to a customer picked in
 * CompanySearchActivity. The helpers share the static server store, so seed changes made in a test
 * are in place before the screens load.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.activity.order.CompanySearchActivity;
import com.pelvonor.app.ui.activity.order.EditOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.NewOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.SalesOrderActivity;
import com.pelvonor.server.Js;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EditOrderTest extends OrderTestCase {

    /** a second draft item of order 501, a copy of its first with another serial */
    private static void addSecondItemTo501() {
        // deepCopy keeps the id and serial changes off item 601 itself; only the copy is appended
        // to the list.
        JsonObject copy = server.store().need("saleItems", "601", "item").deepCopy();
        copy.addProperty("id", "699");
        copy.addProperty("serialNum", "PV2401002");
        server.store().list("saleItems").add(copy);
    }

    /**
     * Matches items by their headerId string and returns them in store order. An order without
     * items gives an empty list.
     */
    private static List<JsonObject> itemsOf(String headerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : server.store().list("saleItems")) {
            if (headerId.equals(Js.str(i, "headerId"))) out.add(i);
        }
        return out;
    }

    private static OrderDetailActivity openDetail(String id) {
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("id", id));
        // The draft status text appears only after the order has loaded, so callers can read its
        // fields safely.
        waitUntil(() -> "草稿".equals(((TextView) detail.findViewById(R.id.status_tv)).getText().toString()));
        return detail;
    }

    private static void editRow(NewOrderDetailActivity items, int position) {
        click(row(items.findViewById(R.id.m_RecyclerView), position).findViewById(R.id.edit_iv));
    }

    @Test
    public void draftHeaderAndItemsAreChangedAndSavedAsDraft() {
        loginAs("demo", "demo123");
        addSecondItemTo501();
        OrderDetailActivity detail = openDetail("501");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_iv).getVisibility());
        click(detail.findViewById(R.id.edit_iv));
        // The header dialog is the latest one shown right after the tap, and it opens prefilled
        // with the order's client and storage place.
        Dialog header = ShadowDialog.getLatestDialog();
        assertEquals("长庆油田分公司", ((TextView) header.findViewById(R.id.client_tv)).getText().toString());
        assertEquals("西安成品库", ((TextView) header.findViewById(R.id.storage_location_tv)).getText().toString());
        ((EditText) header.findViewById(R.id.remark_et)).setText("加急");
        click(header.findViewById(R.id.next_tv));

        // The detail screen stays open beneath the items screen, so it can later be checked for
        // the remark it reloads.
        NewOrderDetailActivity items = launch(NewOrderDetailActivity.class, nextStarted(detail));
        RecyclerView rows = items.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);

        // delete the first item, then change the one left
        editRow(items, 0);
        EditOrderDetailActivity edit = launch(EditOrderDetailActivity.class, nextStarted(items));
        // Deleting asks for confirmation, then finishes the edit screen. The list drops to one row
        // with 699's serial, asserted without waiting.
        click(edit.findViewById(R.id.delete_iv));
        confirm("明细删除后将无法恢复，确认删除吗？");
        assertTrue(edit.isFinishing());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("PV2401002", text(row(rows, 0), R.id.sn_header_tv));

        editRow(items, 0);
        edit = launch(EditOrderDetailActivity.class, nextStarted(items));
        ((EditText) edit.findViewById(R.id.client_sm_et)).setText("8-1/2\" S516G");
        // The entered value contains a double quote. The row shows it after the "客户规格型号：" label,
        // and the store keeps it unchanged as customerSpecification.
        click(edit.findViewById(R.id.save_tv));
        waitUntil(edit::isFinishing);
        assertEquals("客户规格型号：8-1/2\" S516G", text(row(rows, 0), R.id.client_header_sm_tv));

        // This button finishes the items screen. The store then holds header status 0 with the new
        // remark, and 699 as the only item of 501.
        click(items.findViewById(R.id.refuse_tv));
        waitUntil(items::isFinishing);
        waitUntil(() -> "加急".equals(((TextView) detail.findViewById(R.id.remark_tv)).getText().toString()));
        assertFalse(header.isShowing());

        JsonObject held = server.store().need("saleHeaders", "501", "order");
        assertEquals(0, Js.num(held, "status"));
        assertEquals("加急", Js.str(held, "remark"));
        List<JsonObject> left = itemsOf("501");
        assertEquals(1, left.size());
        assertEquals("699", Js.str(left.get(0), "id"));
        assertEquals("8-1/2\" S516G", Js.str(left.get(0), "customerSpecification"));
    }

    @Test
    public void draftOrderIsDeletedFromItsDetail() {
        loginAs("demo", "demo123");
        // Adds header 598 (XS598), a copy of 501, with one copied item of its own, so the deletion
        // leaves the seed orders untouched.
        JsonObject draft = server.store().need("saleHeaders", "501", "order").deepCopy();
        draft.addProperty("id", "598");
        draft.addProperty("orderNum", "XS598");
        draft.addProperty("createTime", "2024-06-01 08:00:00");
        server.store().list("saleHeaders").add(draft);
        JsonObject item = server.store().need("saleItems", "601", "item").deepCopy();
        item.addProperty("id", "698");
        item.addProperty("headerId", "598");
        server.store().list("saleItems").add(item);

        SalesOrderActivity list = launch(SalesOrderActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.order_RecyclerView);
        // The test waits until XS598 is the list's first row and then opens that row.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0 && "单号：XS598".equals(text(row(rows, 0), R.id.sn_tv)));
        click(row(rows, 0));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, nextStarted(list));
        waitUntil(() -> "草稿".equals(((TextView) detail.findViewById(R.id.status_tv)).getText().toString()));
        click(detail.findViewById(R.id.delete_iv));
        confirm("详情删除后将无法恢复，确认删除吗？");
        waitUntil(detail::isFinishing);
        // After the detail screen finishes, the list reloads until its first row is no longer
        // XS598.
        waitUntil(() -> !"单号：XS598".equals(text(row(rows, 0), R.id.sn_tv)));

        // Both the header and every item pointing to it are gone from the store.
        assertEquals(null, com.pelvonor.server.Js.byId(server.store().list("saleHeaders"), "598"));
        assertTrue(itemsOf("598").isEmpty());
    }

    @Test
    public void closedHeaderDialogNoLongerAnswersAPick() {
        loginAs("demo", "demo123");
        OrderDetailActivity detail = openDetail("501");
        click(detail.findViewById(R.id.edit_iv));
        Dialog closed = ShadowDialog.getLatestDialog();
        // Closing the first header dialog through close_iv hides it, but it still counts among
        // ShadowDialog's shown dialogs. The next tap opens a second one.
        click(closed.findViewById(R.id.close_iv));
        assertFalse(closed.isShowing());
        click(detail.findViewById(R.id.edit_iv));
        Dialog header = ShadowDialog.getLatestDialog();

        click(header.findViewById(R.id.client_Layout));
        CompanySearchActivity customers = launch(CompanySearchActivity.class, nextStarted(detail));
        ((EditText) customers.findViewById(R.id.search_et)).setText("塔里木");
        click(customers.findViewById(R.id.search_iv));
        RecyclerView found = customers.findViewById(R.id.company_RecyclerView);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        click(row(found, 0));

        // only the open dialog asks before clearing the items
        int asking = 0;
        // Counts the OperationTipDialog instances that are still showing. Exactly one means only
        // the open header dialog answered the customer picked in the search screen.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof OperationTipDialog && shown.isShowing()) asking++;
        }
        assertEquals(1, asking);
        confirm("更改使用单位，将清空所有订单项");
        // After the confirm, the picked customer appears in the second dialog's client field.
        assertEquals("塔里木油田分公司", ((TextView) header.findViewById(R.id.client_tv)).getText().toString());
    }
}
