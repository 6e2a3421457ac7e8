/*
 * Exercises the stock allocation screens end to end. It covers the list with paging and refresh,
 * search with history, and creating and editing allocations through place and serial pickers. It
 * also covers item and draft deletion, read-only details, batch transfer-in, and product search
 * with highlighted matches. Each test restarts the server replacement from the seed and logs in as
 * demo, so store changes never carry from one test to the next. Screens are driven through their
 * real views. Results are checked on screen and in the store's allocations and allocationItems
 * lists through stored and serialsOf. open and openNext chain screens as the app starts them, and
 * the pick helpers build on them.
 */
package com.pelvonor.app.ui.allot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.allot.AllotDetailActivity;
import com.pelvonor.app.ui.activity.allot.AllotListActivity;
import com.pelvonor.app.ui.activity.allot.AllotOrderDetailActivity;
import com.pelvonor.app.ui.activity.allot.AllotSearchActivity;
import com.pelvonor.app.ui.activity.allot.BatchAllotListActivity;
import com.pelvonor.app.ui.activity.allot.NewAllotActivity;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.server.Js;
import com.pelvonor.server.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stock allocation jobs through the real screens against the server replacement, whose seed holds
 * allocations 1201 (demo's draft), 1202 and 1205 (demo's, transferred out), 1203 (another user's) and 1204.
 */
public class AllotTest extends AppTestCase {
    /**
     * Controllers of screens still in play. open prunes the finished ones and closeScreens
     * destroys the rest.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** each job starts from the seed; screens of a finished job leave the event bus */
    @Before
    public void freshServerAndUser() throws Exception {
        // Stops the shared server and starts a new one from the seed file on the same port 8080.
        // The static server field that stored and serialsOf read is replaced.
        server.stop();
        server = StubServer.start(8080, Paths.get("stubs/server/seed.json"));
        loginAs("demo", "demo123");
    }

    @After
    public void closeScreens() {
        // Destroys every controller still listed; open has already destroyed and removed the
        // finished ones.
        for (ActivityController<?> c : opened) c.destroy();
    }

    /** opens a screen; those that finished are destroyed first, as the system would */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Walks with an explicit iterator so entries can be removed during the walk without a
        // ConcurrentModificationException.
        for (Iterator<ActivityController<?>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<?> done = it.next();
            // Only screens that called finish are destroyed. Screens still open stay, since later
            // steps return to them, for example the detail screen after an edit.
            if (done.get().isFinishing()) {
                done.destroy();
                it.remove();
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** opens the screen that from started, with the intent it was given */
    @SuppressWarnings("unchecked")
    private Activity openNext(Activity from, Class<? extends Activity> expected) {
        Intent next = nextStarted(from);
        // Fails with both class names if the screen started something other than the expected one.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open((Class<Activity>) expected, next);
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static void waitRows(RecyclerView rv, int n) {
        // Waits for an exact count, so a list that overshoots keeps the wait going rather than
        // passing.
        waitUntil(() -> count(rv) == n);
    }

    private static View row(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition finds only bound rows. Scrolling to i and idling 100 ms
        // lets the list lay that row out first; a row far down would otherwise give null.
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
    }

    /**
     * Tests use assertNull on this to check a deletion, so a missing id is expected to give null.
     */
    private static JsonObject stored(String list, String id) {
        return Js.byId(server.store().list(list), id);
    }

    /**
     * Keeps the store's list order, so comparisons with List.of also check the order of the items.
     */
    private static List<String> serialsOf(String allocationId) {
        List<String> sns = new ArrayList<>();
        for (JsonObject i : server.store().list("allocationItems")) {
            if (allocationId.equals(Js.str(i, "allocationId"))) sns.add(Js.str(i, "serialNum"));
        }
        return sns;
    }

    /** the text a search row shows in the highlight colour */
    private static String highlighted(TextView tv) {
        // Requires exactly one colour span. For "PV2403001" searched with "PV2403", the span runs
        // from 0 to 6 and "PV2403" is returned.
        Spanned s = (Spanned) tv.getText();
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        return s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString();
    }

    /** picks a storage place in AddressSearchActivity, opened by the place row of the allocation form */
    private void pickPlace(NewAllotActivity form, int placeRow, String name, String refusal) {
        // Opens the address search from the tapped row, waits for its four places and clicks the
        // first row whose name matches. With a refusal expected, the toast must show and the
        // search stays open. Otherwise the search must have finished, passing the choice back to
        // the form.
        tap(form.findViewById(placeRow));
        Activity search = openNext(form, com.pelvonor.app.ui.activity.AddressSearchActivity.class);
        RecyclerView rv = list(search, R.id.company_RecyclerView);
        waitRows(rv, 4);
        for (int i = 0; i < 4; i++) {
            if (name.equals(text(row(rv, i), R.id.company_name_tv))) {
                click(row(rv, i));
                break;
            }
        }
        if (refusal != null) {
            waitForToast(refusal);
            assertFalse(search.isFinishing());
        } else {
            assertTrue(search.isFinishing());
            idle();
        }
    }

    /** picks the product of that serial number for a row of the form, through the SN search of the out place */
    private void pickSn(NewAllotActivity form, int formRow, String sn) {
        // Tapping a row's SN field starts the serial search for that row.
        tap(row(list(form, R.id.m_RecyclerView), formRow).findViewById(R.id.sn_et));
        Activity search = openNext(form, UnineSearchActivity.class);
        RecyclerView rv = list(search, R.id.company_RecyclerView);
        // the stock at the out place comes first; the search replaces it
        waitUntil(() -> count(rv) > 0);
        ((EditText) search.findViewById(R.id.search_et)).setText(sn);
        click(search.findViewById(R.id.search_tv));
        // Waits for one row holding exactly that serial, so a key that still matches several rows
        // keeps it polling.
        waitUntil(() -> count(rv) == 1 && sn.equals(text(row(rv, 0), R.id.sn_name_tv)));
        click(row(rv, 0));
        assertTrue(search.isFinishing());
        idle();
        // The chosen serial must be written back into the same form row.
        assertEquals(sn, text(row(list(form, R.id.m_RecyclerView), formRow), R.id.sn_et));
    }

    /** chooses 是 (0) or 否 (1) in the repair picker of a row of the form */
    private static void pickRepair(NewAllotActivity form, int formRow, int option) {
        click(row(list(form, R.id.m_RecyclerView), formRow).findViewById(R.id.repair_layout));
        // The picker is searched for inside the dialog's decor view. setValue picks the option,
        // and the 确定 button is found by its text, not by an id.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(option);
        ArrayList<View> ok = new ArrayList<>();
        picker.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(ok.get(0));
    }

    @Test
    public void listPagesRefreshesOpensAnAllocationAndTransfersInTheApplicantsItems() {
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.allot_tv));
        AllotListActivity screen = (AllotListActivity) openNext(main, AllotListActivity.class);
        RecyclerView rv = list(screen, R.id.allot_RecyclerView);
        // The first page holds 10 rows.
        waitRows(rv, 10);
        // 12 items in all: scrolling to the end loads the oldest allocation's two
        row(rv, 0);
        rv.scrollBy(0, 100000);
        waitRows(rv, 12);
        assertEquals("PA2404002", text(row(rv, 11), R.id.title_tv));
        // reaching the end asked for a further, empty page: pull to refresh once that has ended
        SmartRefreshLayout pull = screen.findViewById(R.id.refreshLayout);
        // autoRefresh is called as the wait condition until it reports that a refresh started. The
        // refresh then reloads page one, back to 10 rows.
        waitUntil(pull::autoRefresh);
        waitRows(rv, 10);

        // newest first: 1205's PA2405007 (demo's, transferred out), PA2405008 (in), 1203's (another user's)
        View mine = row(rv, 0);
        assertEquals("PA2405007", text(mine, R.id.title_tv));
        assertEquals("已调出", text(mine, R.id.status_tv));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.fold_iv).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.fold_iv).getVisibility());
        assertEquals("已调出", text(row(rv, 2), R.id.status_tv));
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.fold_iv).getVisibility());

        // Transfer-in updates the row in place: the status text changes and the icon hides. Store
        // item 1311 moves to status 40 with a U9 in-number filled, and the count stays 10.
        click(row(rv, 0).findViewById(R.id.fold_iv));
        waitUntil(() -> "已调入".equals(text(row(rv, 0), R.id.status_tv)));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.fold_iv).getVisibility());
        JsonObject item = stored("allocationItems", "1311");
        assertEquals(40, Js.num(item, "status"));
        assertFalse(Js.empty(Js.str(item, "u9InNum")));
        assertEquals(10, count(rv));

        // Row 2 holds allocation 1203, which opens the order detail with its id as the "id" extra.
        click(row(rv, 2));
        Intent detail = nextStarted(screen);
        assertEquals(AllotOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1203", detail.getStringExtra("id"));
    }

    @Test
    public void searchAsksForAKeyFindsMatchesAndKeepsTheKeyInHistory() {
        AllotSearchActivity search = open(AllotSearchActivity.class, null);
        // Before any search the empty-search layout is shown, and a search with an empty key is
        // refused with a toast.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_search_Layout).getVisibility());
        click(search.findViewById(R.id.search_iv));
        waitForToast("请输入搜索条件");

        ((EditText) search.findViewById(R.id.search_et)).setText("PR2404");
        click(search.findViewById(R.id.search_iv));
        RecyclerView rv = list(search, R.id.allot_RecyclerView);
        waitRows(rv, 2);
        assertEquals("PR2404001", text(row(rv, 0), R.id.title_tv));
        assertEquals("PR2404002", text(row(rv, 1), R.id.title_tv));

        // A second search screen lists the first key in its history exactly once. Clicking the tag
        // fills the field and runs the search again, with the same two results.
        AllotSearchActivity again = open(AllotSearchActivity.class, null);
        TagFlowLayout history = again.findViewById(R.id.search_flowlayout);
        assertEquals(1, history.getChildCount());
        assertEquals("PR2404", ((TextView) history.getChildAt(0)).getText().toString());
        click(history.getChildAt(0));
        RecyclerView found = list(again, R.id.allot_RecyclerView);
        waitRows(found, 2);
        assertEquals("PR2404", ((EditText) again.findViewById(R.id.search_et)).getText().toString());
    }

    @Test
    public void createPicksPlacesAndSerialsThenSavesADraftAndSubmitsAnother() {
        NewAllotActivity form = open(NewAllotActivity.class, null);
        // The out place is picked first. Choosing it again as the in place is refused and keeps
        // the search open; a different place is then accepted.
        pickPlace(form, R.id.tune_out_layout, "库尔勒库", null);
        pickPlace(form, R.id.fold_layout, "库尔勒库", "调入地点与调出地点不能相同!");
        pickPlace(form, R.id.fold_layout, "西安成品库", null);
        assertEquals("库尔勒库", text(form.getWindow().getDecorView(), R.id.tune_out_tv));
        assertEquals("西安成品库", text(form.getWindow().getDecorView(), R.id.fold_tv));

        // add_layout appends an empty item row to the form.
        tap(form.findViewById(R.id.add_layout));
        // the SN search lists only what is in stock at the out place (6102: five products)
        tap(row(list(form, R.id.m_RecyclerView), 0).findViewById(R.id.sn_et));
        UnineSearchActivity stock = (UnineSearchActivity) openNext(form, UnineSearchActivity.class);
        // Before any key is typed, the five products at the out place are listed, and the header
        // names that place in full-width brackets.
        waitRows(list(stock, R.id.company_RecyclerView), 5);
        assertEquals("（库尔勒库）", text(stock.getWindow().getDecorView(), R.id.address_tv));
        // Back closes this stock view without choosing; pickSn then opens the search again for the
        // same row.
        click(stock.findViewById(R.id.back_iv));
        pickSn(form, 0, "PR2405003");

        // an HB item going to 6101 needs the repair choice
        View first = row(list(form, R.id.m_RecyclerView), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.repair_layout).getVisibility());
        // With no repair choice made, saving is refused with the prompt toast.
        tap(form.findViewById(R.id.refuse_tv));
        waitForToast("请选择是否修复");
        // Option 0 is 是.
        pickRepair(form, 0, 0);
        assertEquals("是", text(row(list(form, R.id.m_RecyclerView), 0), R.id.repair_tv));
        ((EditText) form.findViewById(R.id.remark_et)).setText("回西安修复");
        // refuse_tv saves a draft, which the store keeps with status 0. agree_tv, after the
        // confirm dialog, submits with status 20.
        tap(form.findViewById(R.id.refuse_tv));
        waitUntil(form::isFinishing);

        // The new allocation is the last in the store's list. The picks 库尔勒库 and 西安成品库 arrive as
        // place ids 162 and 161.
        JsonObject draft = server.store().list("allocations").get(server.store().list("allocations").size() - 1);
        assertEquals(0, Js.num(draft, "status"));
        assertEquals("162", Js.str(draft, "outStoreAddressId"));
        assertEquals("161", Js.str(draft, "inStoreAddressId"));
        assertEquals("回西安修复", Js.str(draft, "remark"));
        JsonObject draftItem = server.store().list("allocationItems").get(server.store().list("allocationItems").size() - 1);
        assertEquals("PR2405003", Js.str(draftItem, "serialNum"));
        assertTrue(Js.bool(draftItem, "repair"));

        // editing that draft: a new HB row with its repair choice is sent once
        AllotOrderDetailActivity detail = open(AllotOrderDetailActivity.class, new Intent().putExtra("id", Js.str(draft, "id")));
        waitRows(list(detail, R.id.allot_RecyclerView), 1);
        tap(detail.findViewById(R.id.edit_iv));
        // The edit form loads the draft's one row, so the row added next has index 1.
        NewAllotActivity edit = (NewAllotActivity) openNext(detail, NewAllotActivity.class);
        waitRows(list(edit, R.id.m_RecyclerView), 1);
        tap(edit.findViewById(R.id.add_layout));
        pickSn(edit, 1, "PR2405004");
        pickRepair(edit, 1, 1);
        tap(edit.findViewById(R.id.refuse_tv));
        waitUntil(edit::isFinishing);
        // The draft keeps both serials in order. The last stored item has repair false, from
        // option 1 (否).
        assertEquals(List.of("PR2405003", "PR2405004"), serialsOf(Js.str(draft, "id")));
        JsonObject editedItem = server.store().list("allocationItems").get(server.store().list("allocationItems").size() - 1);
        assertFalse(Js.bool(editedItem, "repair"));

        NewAllotActivity second = open(NewAllotActivity.class, null);
        pickPlace(second, R.id.tune_out_layout, "成都库", null);
        pickPlace(second, R.id.fold_layout, "库尔勒库", null);
        tap(second.findViewById(R.id.add_layout));
        pickSn(second, 0, "PV2403001");
        // agree_tv asks for confirmation. After 确认 the stored allocation has status 20 and a U9
        // out-number.
        tap(second.findViewById(R.id.agree_tv));
        confirmDialog();
        waitUntil(second::isFinishing);
        JsonObject submitted = server.store().list("allocations").get(server.store().list("allocations").size() - 1);
        assertEquals(20, Js.num(submitted, "status"));
        assertFalse(Js.empty(Js.str(submitted, "u9OutNum")));
        assertEquals(List.of("PV2403001"), serialsOf(Js.str(submitted, "id")));

        // an earlier HB row without the repair choice stops the submit as well
        NewAllotActivity third = open(NewAllotActivity.class, null);
        pickPlace(third, R.id.tune_out_layout, "库尔勒库", null);
        pickPlace(third, R.id.fold_layout, "西安成品库", null);
        tap(third.findViewById(R.id.add_layout));
        pickSn(third, 0, "PR2405003");
        tap(third.findViewById(R.id.add_layout));
        pickSn(third, 1, "PV2402001");
        // Counting toasts around the tap shows the submit raised exactly one new toast, and that
        // toast is the repair prompt for row 0.
        int toasts = ShadowToast.shownToastCount();
        tap(third.findViewById(R.id.agree_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择是否修复", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editADraftsRowsAndPlaceThenDeleteAnItemAndTheDraft() {
        // 1201 is demo's draft with two items, so the detail shows 草稿 and edit opens the form
        // titled 编辑 with both rows.
        AllotOrderDetailActivity detail = open(AllotOrderDetailActivity.class, new Intent().putExtra("id", "1201"));
        RecyclerView items = list(detail, R.id.allot_RecyclerView);
        waitRows(items, 2);
        assertEquals("草稿", text(detail.getWindow().getDecorView(), R.id.status_tv));
        tap(detail.findViewById(R.id.edit_iv));
        NewAllotActivity form = (NewAllotActivity) openNext(detail, NewAllotActivity.class);
        RecyclerView rows = list(form, R.id.m_RecyclerView);
        waitRows(rows, 2);
        assertEquals("编辑", text(form.getWindow().getDecorView(), R.id.title_1_tv));

        // Changes the in place, replaces row 0's serial, and adds a third row whose serial is
        // picked twice.
        pickPlace(form, R.id.fold_layout, "成都库", null);
        pickSn(form, 0, "PV2401001");
        tap(form.findViewById(R.id.add_layout));
        // a second serial on the new row replaces the first one
        pickSn(form, 2, "PV2401002");
        pickSn(form, 2, "PV2401003");
        tap(form.findViewById(R.id.refuse_tv));
        waitUntil(form::isFinishing);

        JsonObject header = stored("allocations", "1201");
        // 成都库 is stored as in-place id 163, and the allocation stays a draft.
        assertEquals("163", Js.str(header, "inStoreAddressId"));
        assertEquals(0, Js.num(header, "status"));
        // Row 0 keeps its item id 1301 with the new serial, row 1 is untouched, and the third row
        // holds only the second pick.
        assertEquals(List.of("PV2401001", "PA2405002", "PV2401003"), serialsOf("1201"));
        assertEquals("PV2401001", Js.str(stored("allocationItems", "1301"), "serialNum"));
        // The detail screen left open behind the form must show the save: three rows and the new
        // in place.
        waitUntil(() -> count(items) == 3 && "调入地点：成都库".equals(text(detail.getWindow().getDecorView(), R.id.in_address_tv)));

        // Deleting row 1 after confirmation removes its item from the store. The remaining rows
        // close up, so PV2401003 moves to index 1.
        click(row(items, 1).findViewById(R.id.delete_layout));
        confirmDialog();
        waitUntil(() -> serialsOf("1201").size() == 2);
        waitForToast("删除成功");
        waitRows(items, 2);
        assertEquals("PV2401003", text(row(items, 1), R.id.serial_num_tv));

        // Deleting the whole draft removes the header and all its items, and closes the detail.
        tap(detail.findViewById(R.id.delete_iv));
        confirmDialog();
        waitUntil(detail::isFinishing);
        assertNull(stored("allocations", "1201"));
        assertTrue(serialsOf("1201").isEmpty());
    }

    @Test
    public void detailAndItemDetailShowTheSavedAllocationWithItsU9Numbers() {
        // 1205 is transferred out, so its detail is read-only: the edit and delete icons are gone.
        AllotOrderDetailActivity detail = open(AllotOrderDetailActivity.class, new Intent().putExtra("id", "1205"));
        RecyclerView items = list(detail, R.id.allot_RecyclerView);
        waitRows(items, 2);
        View top = detail.getWindow().getDecorView();
        assertEquals("已调出", text(top, R.id.status_tv));
        assertEquals("调出地点：西安成品库", text(top, R.id.out_address_tv));
        assertEquals("调入地点：成都库", text(top, R.id.in_address_tv));
        assertEquals("备注：部分已调入", text(top, R.id.remark_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.edit_iv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.delete_iv).getVisibility());
        assertEquals("已调入", text(row(items, 1), R.id.status_tv));

        // The transferred-in row's item detail shows both U9 numbers and no delete icon.
        click(row(items, 1));
        AllotDetailActivity item = (AllotDetailActivity) openNext(detail, AllotDetailActivity.class);
        View v = item.getWindow().getDecorView();
        assertEquals("PA2405008", text(v, R.id.title_tv));
        assertEquals("已调入", text(v, R.id.status_value_tv));
        assertEquals("DB20240508005", text(v, R.id.sn_tv));
        assertEquals("U9DC20240508004", text(v, R.id.u9_out_sn_tv));
        assertEquals("U9DR20240510002", text(v, R.id.u9_in_sn_tv));
        assertEquals(View.GONE, item.findViewById(R.id.delete_iv).getVisibility());

        // Row 0, still transferred out, shows only the out number and hides the in-number layout.
        click(row(items, 0));
        AllotDetailActivity out = (AllotDetailActivity) openNext(detail, AllotDetailActivity.class);
        assertEquals("U9DC20240508004", text(out.getWindow().getDecorView(), R.id.u9_out_sn_tv));
        assertEquals(View.GONE, out.findViewById(R.id.u9_in_sn_layout).getVisibility());
    }

    @Test
    public void batchTransferInRunsOnTheSelectedOrAllItemsAndRefusesAnEmptySelection() {
        BatchAllotListActivity batch = open(BatchAllotListActivity.class, null);
        RecyclerView rv = list(batch, R.id.allot_RecyclerView);
        // demo's transferred-out items: 1311 of 1205, then 1303-1306 of 1202 (1203's are another user's)
        waitRows(rv, 5);
        // Transfer-in with nothing selected is refused with a toast.
        click(batch.findViewById(R.id.fold_layout));
        waitForToast("请选择调拨单");

        // With two rows selected, transfer-in moves 1311 and 1303 to status 40 while 1304 stays at
        // 20. Three rows remain and the count resets to 0.
        click(row(rv, 0).findViewById(R.id.select_iv));
        click(row(rv, 1).findViewById(R.id.select_iv));
        assertEquals("2", text(batch.getWindow().getDecorView(), R.id.select_count_tv));
        click(batch.findViewById(R.id.fold_layout));
        waitRows(rv, 3);
        assertEquals(40, Js.num(stored("allocationItems", "1311"), "status"));
        assertEquals(40, Js.num(stored("allocationItems", "1303"), "status"));
        assertEquals(20, Js.num(stored("allocationItems", "1304"), "status"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(batch.getWindow().getDecorView(), R.id.select_count_tv));

        // Select-all picks the three remaining rows. Afterwards the list is empty and 1202, with
        // all its items in, reaches status 40 itself.
        click(batch.findViewById(R.id.select_all_iv));
        assertEquals("3", text(batch.getWindow().getDecorView(), R.id.select_count_tv));
        click(batch.findViewById(R.id.fold_layout));
        waitRows(rv, 0);
        for (String id : new String[]{"1304", "1305", "1306"}) {
            assertEquals(40, Js.num(stored("allocationItems", id), "status"));
        }
        assertEquals(40, Js.num(stored("allocations", "1202"), "status"));
    }

    @Test
    public void productSearchFindsBySerialPartNumberAndOilFieldWithTheMatchHighlighted() {
        // Type 0 searches serials; the list fills with stock before any key is typed.
        UnineSearchActivity bySn = open(UnineSearchActivity.class, new Intent().putExtra("type", 0));
        RecyclerView sns = list(bySn, R.id.company_RecyclerView);
        waitUntil(() -> count(sns) > 0);
        ((EditText) bySn.findViewById(R.id.search_et)).setText("PV2403");
        click(bySn.findViewById(R.id.search_tv));
        waitRows(sns, 3);
        TextView sn = row(sns, 0).findViewById(R.id.sn_name_tv);
        assertEquals("PV2403001", sn.getText().toString());
        // Only the matched prefix is coloured.
        assertEquals("PV2403", highlighted(sn));
        assertEquals("1002020101", text(row(sns, 0), R.id.code_tv));

        UnineSearchActivity byPn = open(UnineSearchActivity.class, new Intent().putExtra("type", 1));
        ((EditText) byPn.findViewById(R.id.search_et)).setText("hb0101");
        click(byPn.findViewById(R.id.search_tv));
        RecyclerView pns = list(byPn, R.id.company_RecyclerView);
        waitRows(pns, 2);
        TextView pn = row(pns, 1).findViewById(R.id.sn_name_tv);
        assertEquals("HB01010102", pn.getText().toString());
        assertEquals("HB0101", highlighted(pn));

        // Type 3 lists oil fields: six before any key, one after the key 塔里木, which is also the
        // coloured part.
        UnineSearchActivity byField = open(UnineSearchActivity.class, new Intent().putExtra("type", 3));
        RecyclerView fields = list(byField, R.id.company_RecyclerView);
        waitRows(fields, 6);
        ((EditText) byField.findViewById(R.id.search_et)).setText("塔里木");
        click(byField.findViewById(R.id.search_tv));
        waitRows(fields, 1);
        TextView field = row(fields, 0).findViewById(R.id.sn_name_tv);
        assertEquals("塔里木油田", field.getText().toString());
        assertEquals("塔里木", highlighted(field));
    }
}
