/*
 * Tests the field tools against the test server: order query, inventory inquiry and cutter
 * matching. Each case logs in, types a key, taps search_tv and polls the shared m_RecyclerView
 * until a row count is reached. Scrolling to the end loads the next page, and the refresh layout's
 * footer text signals the last page. Taps on rows capture the started Intent, which the test then
 * launches itself to check the detail, filter or table screen. The cutter case also captures the
 * screenshot bytes written to the media store and records what the table draws on a custom Canvas.
 */
package com.pelvonor.app.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.inventory.InventoryInquiryActivity;
import com.pelvonor.app.ui.activity.orderQuery.OrderQueryActivity;
import com.pelvonor.app.ui.activity.orderQuery.OrderQueryDetailActivity;
import com.pelvonor.app.ui.activity.orderQuery.OrderQueryFilterActivity;
import com.pelvonor.app.ui.activity.teethmatched.TeethMatchedQueryActivity;
import com.pelvonor.app.ui.activity.teethmatched.TeethMatchedQueryTableActivity;
import com.pelvonor.app.utils.UserManager;
import com.pelvonor.server.Js;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The field tools: order query with its detail and filter, inventory inquiry, cutter matching and its table. */
public class FieldToolsTest extends AppTestCase {

    /**
     * Runs before every test, so the screens talk to the test server as the demo user.
     */
    @Before
    public void login() {
        loginAs("demo", "demo123");
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the id is not a TextView, so only text views are passed
        // here.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // Null for a row that is not laid out, which is why the tests scroll to a position and
        // idle before tapping it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity) {
        // Every screen tested here uses the id m_RecyclerView for its main list.
        return ((RecyclerView) activity.findViewById(R.id.m_RecyclerView)).getAdapter().getItemCount();
    }

    private static void search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(key);
        click(activity.findViewById(R.id.search_tv));
    }

    /** Drags the list to its end, as a user does to load the next page. */
    private static void scrollToEnd(Activity activity) {
        // 100000 px is far past any page's length, so one call reaches the end and triggers the
        // load of the next page; idle() runs the pending work.
        activity.findViewById(R.id.m_RecyclerView).scrollBy(0, 100000);
        idle();
    }

    /** The refresh layout's footer or header text. */
    private static boolean shows(Activity activity, String label) {
        // Looks only at the layout's direct children and needs the exact text; nested text views
        // are not found.
        ViewGroup layout = activity.findViewById(R.id.refreshLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void orderQueryFindsOrdersPageByPageAndOpensTheirTimeline() {
        OrderQueryActivity query = launch(OrderQueryActivity.class, null);
        // Two spaces count as no key and produce the same toast as an empty box.
        search(query, "  ");
        waitForToast("请输入搜索条件");

        search(query, "PV2401");
        // Pages hold 20 rows: the second page adds the last 2 (22 in all), and the third scroll
        // finds nothing more, so the footer shows 没有更多数据了.
        waitUntil(() -> rows(query) == 20);
        RecyclerView list = query.findViewById(R.id.m_RecyclerView);
        View second = row(list, 1);
        assertEquals("PV2401002", text(second, R.id.series_tv));
        assertEquals("SO2024040002", text(second, R.id.sn_tv));
        assertEquals("1001010102", text(second, R.id.pn_tv));
        assertEquals("已提交", text(second, R.id.status_tv));
        scrollToEnd(query);
        waitUntil(() -> rows(query) == 22);
        scrollToEnd(query);
        waitUntil(() -> shows(query, "没有更多数据了"));

        // Row 1 may have scrolled out of view during load-more, and tapping it needs its holder
        // bound.
        list.scrollToPosition(1);
        idle();
        click(row(list, 1));
        Intent next = nextStarted(query);
        // The detail is launched with the captured Intent, and its decor view serves as the root
        // for the lookups.
        View detail = launch(OrderQueryDetailActivity.class, next).getWindow().getDecorView();
        assertEquals("PV2401002", text(detail, R.id.serial_num_tv));
        assertEquals("311.2mm S619", text(detail, R.id.sm_tv));
        assertEquals("PDC钻头", text(detail, R.id.series_tv));
        assertEquals("塔里木油田分公司", text(detail, R.id.customer_tv));
        assertEquals("2024-05-28", text(detail, R.id.delivery_time_tv));
        RecyclerView flow = detail.findViewById(R.id.flow_RecyclerView);
        // The timeline lists newest first: row 0 is 提交 and row 1 is 创建. A step without a
        // department line hides content2_tv entirely.
        View newest = row(flow, 0);
        assertEquals("提交", text(newest, R.id.title_tv));
        assertEquals("2024-04-04", text(newest, R.id.date_tv));
        assertEquals("10:00:00", text(newest, R.id.time_tv));
        assertEquals("提交人：王工", text(newest, R.id.content_tv));
        assertEquals("部门：销售部", text(newest, R.id.content2_tv));
        View first = row(flow, 1);
        assertEquals("创建", text(first, R.id.title_tv));
        assertEquals("创建人：王工", text(first, R.id.content_tv));
        assertEquals(View.GONE, first.findViewById(R.id.content2_tv).getVisibility());

        // a submission memo with no second part leaves the second line empty
        for (JsonObject order : server.store().list("unineSales")) {
            if ("PV2401008".equals(Js.str(order, "sn"))) {
                order.getAsJsonArray("lines").get(1).getAsJsonObject().addProperty("memo", "提交人：李工");
            }
        }
        search(query, "PV2401008");
        waitUntil(() -> rows(query) == 1);
        click(row(list, 0));
        View submitted = row(launch(OrderQueryDetailActivity.class, nextStarted(query)).findViewById(R.id.flow_RecyclerView), 0);
        assertEquals("提交人：李工", text(submitted, R.id.content_tv));
        // Unlike the 创建 row, this row leaves the second line visible but empty.
        assertEquals("", text(submitted, R.id.content2_tv));
    }

    @Test
    public void orderQueryFilterOpensAndItsBackClosesIt() {
        OrderQueryActivity query = launch(OrderQueryActivity.class, null);
        // Tapping the filter area starts the filter screen, and that screen's back button finishes
        // it.
        click(query.findViewById(R.id.filter_layout));
        Intent next = nextStarted(query);
        assertEquals(OrderQueryFilterActivity.class.getName(), next.getComponent().getClassName());
        OrderQueryFilterActivity filter = launch(OrderQueryFilterActivity.class, next);
        click(filter.findViewById(R.id.back_iv));
        assertTrue(filter.isFinishing());
    }

    @Test
    public void inventoryInquirySearchesKeepsHistoryPagesAndRefreshes() {
        InventoryInquiryActivity inventory = launch(InventoryInquiryActivity.class, null);
        // Before any search, the placeholder layout is shown.
        assertEquals(View.VISIBLE, inventory.findViewById(R.id.no_search_Layout).getVisibility());
        search(inventory, "");
        waitForToast("请输入搜索条件");
        // A refused empty search saves nothing, so the stored history stays empty.
        assertEquals("", UserManager.getIns().getInventorySearchHistory());

        search(inventory, "CT");
        waitUntil(() -> rows(inventory) == 20);
        assertEquals("CT", UserManager.getIns().getInventorySearchHistory());
        RecyclerView list = inventory.findViewById(R.id.m_RecyclerView);
        // Row 0 is expected to show the first inventory record in store order, with a prefix on
        // each field.
        JsonObject stock = server.store().list("inventory").get(0);
        View first = row(list, 0);
        assertEquals("料号：" + Js.str(stock, "code"), text(first, R.id.pn_tv));
        assertEquals("规格：" + Js.str(stock, "specs"), text(first, R.id.model_tv));
        assertEquals("存储地点：" + Js.str(stock, "storeAddressName"), text(first, R.id.address_tv));
        assertEquals("数量：" + Js.num(stock, "qty"), text(first, R.id.count_tv));
        scrollToEnd(inventory);
        waitUntil(() -> rows(inventory) == 22);
        scrollToEnd(inventory);
        waitUntil(() -> shows(inventory, "没有更多数据了"));

        SmartRefreshLayout refresh = inventory.findViewById(R.id.refreshLayout);
        // A refresh reloads from page one, back to 20 rows, and the header returns to its idle
        // 下拉可以刷新 label.
        refresh.autoRefresh();
        waitUntil(() -> rows(inventory) == 20 && shows(inventory, "下拉可以刷新"));

        // a new screen offers the saved key; tapping it searches again
        InventoryInquiryActivity again = launch(InventoryInquiryActivity.class, null);
        ViewGroup tags = again.findViewById(R.id.search_flowlayout);
        // Only CT was ever searched successfully, so one tag is offered.
        assertEquals(1, tags.getChildCount());
        click(tags.getChildAt(0));
        waitUntil(() -> rows(again) == 20);
        assertEquals("CT", ((EditText) again.findViewById(R.id.search_et)).getText().toString());

        // Clears the toasts recorded so far, so the wait below needs a new toast rather than the
        // one shown earlier.
        ShadowToast.reset();
        search(again, "");
        waitForToast("请输入搜索条件");
        ((SmartRefreshLayout) again.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(shows(again, "下拉可以刷新"));
        assertEquals("CT", UserManager.getIns().getInventorySearchHistory());
    }

    @Test
    public void cutterMatchingListsBitsWithCuttersSavesAShotAndOpensTheTable() {
        // Grants storage writes up front so saving the screenshot does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TeethMatchedQueryActivity teeth = launch(TeethMatchedQueryActivity.class, null);
        // The key joins a part number and a serial with ';', and the whole string is stored as
        // history.
        search(teeth, "1001010102;PR2405003");
        // Waits for an adapter, since rows() would fail on a list that has none yet.
        waitUntil(() -> ((RecyclerView) teeth.findViewById(R.id.m_RecyclerView)).getAdapter() != null);
        assertEquals(2, rows(teeth));
        assertEquals("1001010102;PR2405003", UserManager.getIns().getTeethMatchedHistory());
        RecyclerView list = teeth.findViewById(R.id.m_RecyclerView);
        View bit = row(list, 0);
        assertEquals("PV2401005", text(bit, R.id.sn_tv));
        assertEquals("料号：1001010102", text(bit, R.id.pn_tv));
        // Tapping the header expands the row; it is fetched again because the expanded row may be
        // rebound.
        click(bit.findViewById(R.id.header_layout));
        bit = row(list, 0);
        assertEquals(View.VISIBLE, bit.findViewById(R.id.unfold_layout).getVisibility());
        RecyclerView cutters = bit.findViewById(R.id.item_RecyclerView);
        assertEquals(3, cutters.getAdapter().getItemCount());
        View cutter = row(cutters, 0);
        assertEquals("CT1913A", text(cutter, R.id.sn_tv));
        assertEquals("45", text(cutter, R.id.count_tv));
        assertEquals("主切削齿", text(cutter, R.id.content_2_tv));
        list.scrollToPosition(1);
        idle();
        click(row(list, 1).findViewById(R.id.header_layout));
        RecyclerView other = row(list, 1).findViewById(R.id.item_RecyclerView);
        assertEquals("CT1613A", text(row(other, 0), R.id.sn_tv));
        assertEquals(1, other.getAdapter().getItemCount());

        // the gallery is the device's: the test takes what the screen writes into it
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Makes the URI of the inserted image predictable, so the stream registered for it
        // receives the saved bytes.
        shadowOf(teeth.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(teeth.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        click(teeth.findViewById(R.id.screenshot_iv));
        waitForToast("截屏成功");
        // The decoded image must match the window's decor view in size, so the shot covers the
        // whole screen.
        Bitmap shot = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(teeth.getWindow().getDecorView().getWidth(), shot.getWidth());
        assertEquals(teeth.getWindow().getDecorView().getHeight(), shot.getHeight());

        list.scrollToPosition(0);
        idle();
        click(row(list, 0).findViewById(R.id.table_iv));
        Intent next = nextStarted(teeth);
        assertEquals(TeethMatchedQueryTableActivity.class.getName(), next.getComponent().getClassName());
        TeethMatchedQueryTableActivity table = launch(TeethMatchedQueryTableActivity.class, next);
        List<String> texts = new ArrayList<>();
        // A one-element array, because the anonymous Canvas below can only capture effectively
        // final locals.
        int[] images = {0};
        // Records instead of painting: text passed to drawText is collected and both drawBitmap
        // overloads are counted; other draw calls fall through to the real canvas.
        Canvas recorder = new Canvas(Bitmap.createBitmap(4000, 2000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                images[0]++;
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                images[0]++;
            }
        };
        table.findViewById(R.id.my_smart_table).draw(recorder);
        // Checks the table drawn for bit 0: the header 刀翼号, column labels 1# to 20#, 25 cells
        // reading "1", and 20 × 25 = 500 drawn images.
        assertTrue(texts.contains("刀翼号"));
        for (int i = 1; i <= 20; i++) {
            assertTrue(texts.contains(i + "#"));
        }
        assertEquals(25, texts.stream().filter("1"::equals).count());
        assertEquals(20 * 25, images[0]);
    }
}
