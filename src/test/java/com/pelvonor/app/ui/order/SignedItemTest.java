/*
 * Exercises the three buttons that a signed item's row offers in order "502": btn_1 cancels the
 * sign, btn_2 starts a sales return and btn_3 starts a use confirmation. Each test first brings an
 * item to the signed state with the inherited ship and sign helpers. It then acts through the
 * screens and checks the row text together with the item and document records in the server store.
 * Validation is tested by committing early and waiting for each toast in the order the screen
 * raises them.
 */
package com.pelvonor.app.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderSalesReturnActivity;
import com.pelvonor.app.ui.activity.order.OrderUsedConfirmActivity;
import com.pelvonor.server.Js;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The actions on a signed item (status 80): cancel the sign, return the goods, confirm the use. */
public class SignedItemTest extends ItemTestCase {

    @Test
    public void cancelSignTakesTheItemBackToShipped() {
        loginAs("demo", "demo123");
        // Item "604" is signed without a ship step, unlike "603" and "602" in the tests below.
        sign(0, "604");
        OrderDetailActivity order = openOrder("502");
        tapItemButton(order, "PV2402003", R.id.btn_1_tv);

        View row = rowWith(order.findViewById(R.id.order_RecyclerView), "PV2402003");
        waitUntil(() -> "已出货".equals(text(row, R.id.status_tv)));
        // Undoing the sign puts the item back to status 40 and removes signId; the newest saleLogs
        // entry records status "100".
        assertEquals(40, Js.num(item("604"), "status"));
        assertEquals(null, Js.str(item("604"), "signId"));
        assertEquals("100", Js.str(server.store().list("saleLogs").get(server.store().list("saleLogs").size() - 1), "status"));
    }

    @Test
    public void salesReturnIntoAPlaceFoundBySearch() {
        loginAs("demo", "demo123");
        ship("603");
        sign(0, "603");
        OrderDetailActivity order = openOrder("502");
        tapItemButton(order, "PV2402002", R.id.btn_2_tv);
        OrderSalesReturnActivity back = launch(OrderSalesReturnActivity.class, nextStarted(order));

        // A commit with nothing filled in raises the storage-place toast first. Once a place is
        // picked, the remark toast comes next, so the checks run in a fixed order.
        click(back.findViewById(R.id.commit_tv));
        waitForToast("请选择存储地点");
        click(back.findViewById(R.id.address_layout));
        AddressSearchActivity places = launch(AddressSearchActivity.class, nextStarted(back));
        ((EditText) places.findViewById(R.id.search_et)).setText("回收");
        click(places.findViewById(R.id.search_tv));
        // "西安回收库" is the place whose id "164" is later saved as storeAddressId.
        click(rowWith(places.findViewById(R.id.company_RecyclerView), "西安回收库"));
        assertEquals("西安回收库", text(back, R.id.address_tv));
        click(back.findViewById(R.id.commit_tv));
        waitForToast("请输入退货说明");
        ((EditText) back.findViewById(R.id.explain_et)).setText("井下落鱼，钻头退回");
        click(back.findViewById(R.id.commit_tv));
        waitUntil(back::isFinishing);

        // A finished return sets status 60, and docOf looks up the returnGoods document for that
        // item and status.
        assertEquals(60, Js.num(item("603"), "status"));
        JsonObject doc = docOf("returnGoods", "603", 60);
        assertEquals("164", Js.str(doc, "storeAddressId"));
        assertEquals("井下落鱼，钻头退回", Js.str(doc, "remark"));
        View row = rowWith(order.findViewById(R.id.order_RecyclerView), "PV2402002");
        waitUntil(() -> "已退货".equals(text(row, R.id.status_tv)));
    }

    @Test
    public void useConfirmationChecksEachFieldAndSavesTheUse() {
        loginAs("demo", "demo123");
        ship("602");
        sign(0, "602");
        OrderDetailActivity order = openOrder("502");
        tapItemButton(order, "PV2402001", R.id.btn_3_tv);
        OrderUsedConfirmActivity use = launch(OrderUsedConfirmActivity.class, nextStarted(order));
        // Waits until the screen has loaded the order's defaults, sales method "直接销售" and a
        // prefilled well name, before any commit.
        waitUntil(() -> "直接销售".equals(text(use, R.id.sales_method_tv))
                && "塔中62-H5".equals(text(use, R.id.borehole_name_et)));

        click(use.findViewById(R.id.commit_tv));
        waitForToast("请选择使用日期");
        click(use.findViewById(R.id.date_layout));
        // The date picker is answered with pick(null). The dialog that is latest before the next
        // tap is kept, so nextDialog can wait for the sales-method picker rather than act on the
        // date one.
        pick(null);
        Dialog before = ShadowDialog.getLatestDialog();
        click(use.findViewById(R.id.sales_method_layout));
        nextDialog(before);
        pick(2); // 寄售
        assertEquals("寄售", text(use, R.id.sales_method_tv));
        click(use.findViewById(R.id.commit_tv));
        waitForToast("请选择油田");

        click(use.findViewById(R.id.oil_field_layout));
        Intent wells = nextStarted(use);
        assertEquals(3, wells.getIntExtra("type", 0));
        UnineSearchActivity search = launch(UnineSearchActivity.class, wells);
        ((EditText) search.findViewById(R.id.search_et)).setText("塔里木");
        click(search.findViewById(R.id.search_tv));
        click(rowWith(search.findViewById(R.id.company_RecyclerView), "塔里木油田"));
        assertEquals("塔里木油田", text(use, R.id.oil_field_tv));

        // Each pair holds the toast expected while that field is empty and the value typed
        // afterwards. The pairs must stay in the same order as ids and as the screen's checks.
        String[][] fields = {{"请输入油田区块", "塔中"}, {"请输入作业区域", "一区"}, {"请输入井名井号", "塔中62-H6"},
                {"请输入井队", "70118队"}};
        int[] ids = {R.id.oil_block_et, R.id.operation_area_et, R.id.borehole_name_et, R.id.drilling_crew_et};
        ((EditText) use.findViewById(R.id.borehole_name_et)).setText("");
        for (int i = 0; i < ids.length; i++) {
            click(use.findViewById(R.id.commit_tv));
            waitForToast(fields[i][0]);
            ((EditText) use.findViewById(ids[i])).setText(fields[i][1]);
        }
        click(use.findViewById(R.id.commit_tv));
        waitForToast("请选择钻头属性");
        before = ShadowDialog.getLatestDialog();
        click(use.findViewById(R.id.bit_attr_layout));
        nextDialog(before);
        pick(1); // 修复钻头
        click(use.findViewById(R.id.commit_tv));
        waitUntil(use::isFinishing);

        // After the save the item is at status 120. The useConfirms document holds the picked
        // options as ids: "113" for the sales method at index 2 and "132" for the bit attribute at
        // index 1, along with the typed well name.
        assertEquals(120, Js.num(item("602"), "status"));
        JsonObject doc = docOf("useConfirms", "602", 120);
        assertEquals("113", Js.str(doc, "saleModeId"));
        assertEquals("塔里木油田", Js.str(doc, "oilField"));
        assertEquals("塔中62-H6", Js.str(doc, "wellName"));
        assertEquals("132", Js.str(doc, "bitAttribute"));
    }
}
