/*
 * Tests the three buttons that a used item's row offers in order "502": btn_1 cancels the use,
 * btn_2 recovers the item for resale and btn_3 takes it back as an old product. Each test first
 * brings one item through shipping, signing and use with the inherited helpers. It then drives the
 * screen and checks the row text, the item's status and flags, and the recovers document the
 * server stored.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderOldProductsRecyclingActivity;
import com.pelvonor.app.ui.activity.order.OrderResaleRecoveryActivity;
import com.pelvonor.server.Js;

import org.junit.Test;

/** The actions on a used item (status 120): cancel the use, recover it for resale, take it back as an old product. */
public class UsedItemTest extends ItemTestCase {

    private static void signedAndUsed(String id) {
        // Only items still at status 20 are shipped; "604" has already moved past that, as the
        // signed-item test signs it directly.
        if (Js.num(item(id), "status") == 20) ship(id);
        sign(0, id);
        use(id);
    }

    @Test
    public void cancelUseTakesTheItemBackToSigned() {
        loginAs("demo", "demo123");
        signedAndUsed("604");
        OrderDetailActivity order = openOrder("502");
        tapItemButton(order, "PV2402003", R.id.btn_1_tv);

        View row = rowWith(order.findViewById(R.id.order_RecyclerView), "PV2402003");
        // Cancelling the use returns the item to status 80 and row text "已签收"; the newest saleLogs
        // entry records "135".
        waitUntil(() -> "已签收".equals(text(row, R.id.status_tv)));
        assertEquals(80, Js.num(item("604"), "status"));
        assertEquals("135", Js.str(server.store().list("saleLogs").get(server.store().list("saleLogs").size() - 1), "status"));
    }

    @Test
    public void resaleRecoveryNeedsAStoragePlace() {
        loginAs("demo", "demo123");
        signedAndUsed("603");
        OrderDetailActivity order = openOrder("502");
        tapItemButton(order, "PV2402002", R.id.btn_2_tv);
        OrderResaleRecoveryActivity resale = launch(OrderResaleRecoveryActivity.class, nextStarted(order));

        // Without a place the commit is refused with the storage toast, and the screen stays open.
        click(resale.findViewById(R.id.commit_tv));
        waitForToast("请选择回收存储地点");
        click(resale.findViewById(R.id.address_layout));
        click(rowWith(launch(AddressSearchActivity.class, nextStarted(resale)).findViewById(R.id.company_RecyclerView), "西安回收库"));
        ((EditText) resale.findViewById(R.id.remark_et)).setText("可再销售");
        click(resale.findViewById(R.id.commit_tv));
        waitUntil(resale::isFinishing);

        // Resale recovery sets status 150 and writes a recovers document with type 0. The product
        // with that serial also moves to location "6109", the num that "西安回收库" (id "164") carries.
        assertEquals(150, Js.num(item("603"), "status"));
        JsonObject doc = docOf("recovers", "603", 150);
        assertEquals(0, Js.num(doc, "type"));
        assertEquals("164", Js.str(doc, "storeAddressId"));
        for (JsonObject p : server.store().list("products")) {
            if ("PV2402002".equals(Js.str(p, "sn"))) assertEquals("6109", Js.str(p, "location"));
        }
    }

    @Test
    public void oldProductRecyclingWithTheRepairSwitches() {
        loginAs("demo", "demo123");
        signedAndUsed("602");
        OrderDetailActivity order = openOrder("502");
        tapItemButton(order, "PV2402001", R.id.btn_3_tv);
        OrderOldProductsRecyclingActivity recycle = launch(OrderOldProductsRecyclingActivity.class, nextStarted(order));
        RecyclerView rows = recycle.findViewById(R.id.item_RecyclerView);
        View row = rowWith(rows, "PV2402001");
        // The customer-property switch stays hidden until need repair is turned on.
        assertFalse(row.findViewById(R.id.switch_2_layout).isShown());

        click(row.findViewById(R.id.switch_1_iv)); // need repair: on
        // After each click the row is read again as the RecyclerView's first child rather than
        // through row, so the checks see the view that currently shows the item.
        click(rows.getChildAt(0).findViewById(R.id.switch_2_iv)); // customer property: on
        click(rows.getChildAt(0).findViewById(R.id.switch_3_iv)); // free repair: on
        // Turning customer property off hides free repair and clears it. Turning it back on shows
        // the switch again but leaves it off, which is why the saved item has freeRepair false.
        click(rows.getChildAt(0).findViewById(R.id.switch_2_iv)); // customer property off clears free repair
        assertFalse(rows.getChildAt(0).findViewById(R.id.switch_3_layout).isShown());
        click(rows.getChildAt(0).findViewById(R.id.switch_2_iv)); // customer property on again
        assertTrue(rows.getChildAt(0).findViewById(R.id.switch_3_layout).isShown());

        click(recycle.findViewById(R.id.address_layout));
        click(rowWith(launch(AddressSearchActivity.class, nextStarted(recycle)).findViewById(R.id.company_RecyclerView), "西安回收库"));
        click(recycle.findViewById(R.id.commit_tv));
        waitUntil(recycle::isFinishing);

        JsonObject item = item("602");
        assertEquals(170, Js.num(item, "status"));
        assertTrue(Js.bool(item, "needRepair"));
        assertTrue(Js.bool(item, "customerProperty"));
        assertFalse(Js.bool(item, "freeRepair"));
        // Old-product recycling sets status 170 and writes a recovers document with type 1, where
        // resale recovery used type 0.
        assertEquals(1, Js.num(docOf("recovers", "602", 170), "type"));
    }
}
