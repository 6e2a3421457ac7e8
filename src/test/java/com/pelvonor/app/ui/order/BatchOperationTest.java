/*
 * Drives the batch screen reached from order 502's detail and checks each tab's actions. It moves
 * through the tabs with tab and reads a tab's view with page, which searches the fragment manager.
 * Each action is checked either by the screen and comma-joined "ids" extra it starts (through
 * started) or by the status the server store then records. Before the screen opens, the
 * ItemTestCase helpers leave 602 placed, 603 signed and 604 used, so each tab has rows. The steps
 * must run in this order, because every action moves items between the tabs that later steps read.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.order.ManpowerSignActivity;
import com.pelvonor.app.ui.activity.order.OrderBatchOperationActivity;
import com.pelvonor.app.ui.activity.order.OrderDeliveryActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderSalesReturnActivity;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation1Fragment;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation2Fragment;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation3Fragment;
import com.pelvonor.app.ui.fragment.order.OrderBatchOperation4Fragment;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.server.Js;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Batch operations on an order's items: four tabs by status, a selection, each tab's actions on it. */
public class BatchOperationTest extends ItemTestCase {

    /** the view of the tab that the pager shows at that position */
    private static View tab(OrderBatchOperationActivity batch, int position, Class<? extends Fragment> type) {
        ((ViewPager) batch.findViewById(R.id.m_viewPager)).setCurrentItem(position);
        // idle lets the pager create and attach the fragment for the new position; without it,
        // page could fail to find the tab or return a view that is not yet laid out.
        idle();
        return page(batch, type);
    }

    /** the view of that tab, shown or kept beside the shown one */
    private static View page(OrderBatchOperationActivity batch, Class<? extends Fragment> type) {
        // The loop covers every fragment the manager holds, so a neighbouring tab the pager keeps
        // alive is found as well as the shown one. The first instance of the class is the one
        // returned.
        for (Fragment f : batch.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Throwing here, rather than returning null, makes a missing tab fail with the fragment's
        // class name instead of a later NullPointerException.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Asserts that the next started intent targets exactly that screen class, then hands back its
     * "ids" extra so the caller can compare the selection, such as "603,604".
     */
    private static String started(OrderBatchOperationActivity batch, Class<?> screen) {
        Intent next = nextStarted(batch);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("ids");
    }

    @Test
    public void eachTabListsItsItemsAndActsOnTheSelection() throws Exception {
        loginAs("demo", "demo123");
        // Shipping 603, signing 603 and 604, and then using 604 fills three tabs: placed holds 602
        // (PV2402001), signed holds 603 (PV2402002) and used holds 604 (PV2402003).
        ship("603");
        sign(0, "603", "604");
        use("604");
        OrderDetailActivity order = openOrder("502");
        // The batch entry only becomes visible after the order has loaded, so the test waits for
        // it before tapping.
        waitUntil(() -> order.findViewById(R.id.batch_layout).isShown());
        click(order.findViewById(R.id.batch_layout));
        OrderBatchOperationActivity batch = launch(OrderBatchOperationActivity.class, nextStarted(order));

        View placed = tab(batch, 0, OrderBatchOperation1Fragment.class);
        rowWith(placed.findViewById(R.id.m_RecyclerView), "PV2402001");
        // With nothing selected, the action only shows the "please select an item" toast.
        // select_all then picks the tab's single row, so the count reads "1" and the second tap
        // starts delivery for 602.
        click(placed.findViewById(R.id.fold_layout));
        waitForToast("请选择单项");
        click(placed.findViewById(R.id.select_all_iv));
        assertEquals("1", text(placed, R.id.select_count_tv));
        click(placed.findViewById(R.id.fold_layout));
        assertEquals("602", started(batch, OrderDeliveryActivity.class));

        View used = tab(batch, 3, OrderBatchOperation4Fragment.class);
        // the signed tab beside it has its first answer in before the cancel reloads it
        rowWith(page(batch, OrderBatchOperation3Fragment.class).findViewById(R.id.m_RecyclerView), "PV2402002");
        // Tapping the row toggles its selection. cancel_sure is then checked on the server: 604
        // must return to 80, the status the sign tests in ItemShipAndSignTest find after signing.
        click(rowWith(used.findViewById(R.id.m_RecyclerView), "PV2402003"));
        assertEquals("1", text(used, R.id.select_count_tv));
        click(used.findViewById(R.id.cancel_sure_layout));
        waitUntil(() -> Js.num(item("604"), "status") == 80);

        View signed = tab(batch, 2, OrderBatchOperation3Fragment.class);
        RecyclerView signedRows = signed.findViewById(R.id.m_RecyclerView);
        // After the cancel, the signed tab lists both PV2402003 (604) and PV2402002 (603).
        // select_all takes both, and the sales-return screen receives them as "603,604".
        rowWith(signedRows, "PV2402003");
        rowWith(signedRows, "PV2402002");
        click(signed.findViewById(R.id.select_all_iv));
        assertEquals("2", text(signed, R.id.select_count_tv));
        click(signed.findViewById(R.id.sales_return_layout));
        assertEquals("603,604", started(batch, OrderSalesReturnActivity.class));
        // A second select_all tap clears the selection, so the count is "1" only after the single
        // row tap on 603. Cancelling that sign is awaited as status 40, the value the ship
        // helper's shipment log uses.
        click(signed.findViewById(R.id.select_all_iv));
        click(rowWith(signedRows, "PV2402002"));
        assertEquals("1", text(signed, R.id.select_count_tv));
        click(signed.findViewById(R.id.cancel_sign_layout));
        waitUntil(() -> Js.num(item("603"), "status") == 40);

        // the reload that a finished action starts answers after the pager dropped the shipped tab's view
        synchronized (server.store()) {
            // Posting the refresh and jumping to position 3 without animation both run while the
            // test holds the store object's monitor. settleRequests only runs after the monitor is
            // released.
            RxBus.getInstance().post("refresh_order_batch_operation_list");
            idle();
            ((ViewPager) batch.findViewById(R.id.m_viewPager)).setCurrentItem(3, false);
        }
        settleRequests();

        // Since 603's sign was cancelled, the shipped tab now lists it. Selecting it and tapping
        // sign opens the choice dialog, where the manpower option starts ManpowerSignActivity with
        // "603".
        View shipped = tab(batch, 1, OrderBatchOperation2Fragment.class);
        click(rowWith(shipped.findViewById(R.id.m_RecyclerView), "PV2402002"));
        Dialog before = ShadowDialog.getLatestDialog();
        click(shipped.findViewById(R.id.sign_layout));
        click(nextDialog(before).findViewById(R.id.manpower_sign_layout));
        assertEquals("603", started(batch, ManpowerSignActivity.class));
        // 604 still reads 80, so neither the cancelled sign nor the forced reload changed it.
        assertEquals(80, Js.num(item("604"), "status"));
    }
}
