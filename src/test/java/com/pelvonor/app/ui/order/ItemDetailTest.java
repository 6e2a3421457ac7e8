/*
 * Brings order 502's three items through shipment, sign, return, use and recovery with the
 * ItemTestCase helpers, then opens each item's detail screen. On each screen it checks the status
 * and fields, the log list collapsed and unfolded, and the popup each log step opens. openItem
 * goes from the order's list to the item screen. step taps a log row and returns the popup that
 * row opened. Order 503's item is checked for the fields that differ from 502's.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderItemDetailActivity;
import com.pelvonor.server.Js;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** An item's detail: its fields by the order's sale mode, its status log, and each step's document. */
public class ItemDetailTest extends ItemTestCase {

    /**
     * Taps the order list row showing that serial, then launches the item screen from the intent
     * the detail screen started.
     */
    private static OrderItemDetailActivity openItem(String order, String serial) {
        OrderDetailActivity detail = openOrder(order);
        click(rowWith(detail.findViewById(R.id.order_RecyclerView), serial));
        return launch(OrderItemDetailActivity.class, nextStarted(detail));
    }

    /** taps the log step of that title and returns the document popup it opens */
    private static Dialog step(OrderItemDetailActivity screen, String title) {
        // The latest dialog is noted before the tap so that nextDialog waits for a new one. The
        // popup is dismissed before returning, so the next step's tap opens a fresh popup while
        // the returned dialog's views can still be read.
        Dialog before = ShadowDialog.getLatestDialog();
        click(rowWith(screen.findViewById(R.id.flow_RecyclerView), title));
        Dialog popup = nextDialog(before);
        popup.dismiss();
        return popup;
    }

    @Test
    public void itemShowsItsFieldsLogAndEveryStepsDocument() {
        loginAs("demo", "demo123");
        // 602 goes through shipment, manpower sign, use and resale recovery. 603 goes through
        // shipment, electronic sign, use and old-product recovery. 604, already at 40 in the seed,
        // is signed by hand and then returned.
        ship("602", "603");
        sign(0, "602");
        sign(1, "603");
        sign(0, "604");
        returnGoods("604");
        use("602", "603");
        recover(0, "602");
        recover(1, "603");

        OrderItemDetailActivity item = openItem("502", "PV2402001");
        assertEquals("已回收入库", text(item, R.id.status_tv));
        assertEquals("¥ 118,000.00", text(item, R.id.price_tax_amount_tv));
        assertFalse(item.findViewById(R.id.meter_fee_layout).isShown());
        RecyclerView log = item.findViewById(R.id.flow_RecyclerView);
        rowWith(log, "已使用确认");
        // The collapsed log shows 2 rows; after unfolding, 602's log shows 5.
        assertEquals(2, log.getAdapter().getItemCount());
        click(item.findViewById(R.id.unfold_layout));
        assertEquals(5, log.getAdapter().getItemCount());

        Dialog shipment = step(item, "已出货");
        // The expected number is read from the shipment document linked to the item's status-40
        // log step, so the test compares against whatever number the server generated.
        assertEquals(Js.str(docOf("shipments", "602", 40), "u9ShipmentNum"), text(shipment, R.id.u9_sn_tv));
        assertEquals("塔中62-H5", text(shipment, R.id.well_name_tv));
        Dialog manpower = step(item, "已签收");
        assertEquals("李四", text(manpower, R.id.signer_name_tv));
        assertEquals(1, ((RecyclerView) manpower.findViewById(R.id.image_RecyclerView)).getAdapter().getItemCount());
        Dialog use = step(item, "已使用确认");
        assertEquals("塔里木油田", text(use, R.id.oil_field_tv));
        assertEquals("新钻头", text(use, R.id.bit_attr_tv));
        Dialog resale = step(item, "已回收入库");
        // The resale recovery is logged at 150, and the old-product recovery checked below at 170.
        // Each popup shows the numbers of its own document.
        assertEquals(Js.str(docOf("recovers", "602", 150), "u9AdvanceNoticeNum"), text(resale, R.id.u9_sn_tv));
        assertEquals("西安回收库", text(resale, R.id.recover_address_tv));

        item = openItem("502", "PV2402002");
        click(item.findViewById(R.id.unfold_layout));
        assertEquals("新疆库尔勒", text(step(item, "已签收"), R.id.address_tv));
        Dialog old = step(item, "已回收旧产品");
        JsonObject recover = docOf("recovers", "603", 170);
        assertEquals(Js.str(recover, "u9AdvanceNoticeNum"), text(old, R.id.u9_notice_tv));
        assertEquals(Js.str(recover, "u9MixRecoverNum"), text(old, R.id.u9_recover_tv));
        // Recovering an old product with type 1 sets the customer-property flag to yes and the
        // free-repair flag to no.
        assertEquals("是", text(old, R.id.customer_money_tv));
        assertEquals("否", text(old, R.id.free_repair_tv));

        item = openItem("502", "PV2402003");
        Dialog back = step(item, "已退货");
        assertEquals(Js.str(docOf("returnGoods", "604", 60), "u9ReturnGoodNum"), text(back, R.id.u9_sn_tv));
        assertEquals("钻头损坏", text(back, R.id.remark_tv));

        // On order 503 the item screen shows a meter fee and hides the unit price, the reverse of
        // 502's PV2402001 above.
        item = openItem("503", "PV2403001");
        assertEquals("¥ 350.00", text(item, R.id.meter_fee_tv));
        assertTrue(item.findViewById(R.id.meter_fee_layout).isShown());
        assertFalse(item.findViewById(R.id.unit_price_layout).isShown());
    }
}
