/*
 * Robolectric UI tests drive the spud-in screens end to end against a stub server on port 8080,
 * reseeded before each test. Each step follows a user: a test taps a view, launches the activity
 * that tap started through nextStarted, and waits for the list or toast the app shows next. The
 * static server store is shared state. Tests read it to check what a save or delete sent, and they
 * edit it directly to change what the next load returns. Helpers find rows by scrolling them into
 * view, pick a company or area through the search screen, and turn the wheels of picker dialogs.
 */
package com.pelvonor.app.ui.kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.kz.EditKzInfoActivity;
import com.pelvonor.app.ui.activity.kz.EditKzInfoItemActivity;
import com.pelvonor.app.ui.activity.kz.KZCustomerSearchActivity;
import com.pelvonor.app.ui.activity.kz.KZFilterActivity;
import com.pelvonor.app.ui.activity.kz.SpudInActivity;
import com.pelvonor.server.Js;
import com.pelvonor.server.StubServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Spud-in well records: list, filter, company/area pick, create, edit, batch delete. */
public class SpudInTest extends AppTestCase {

    /** Each job starts from the seeded records (1401-1422), so one job's writes don't move another's rows. */
    @Before
    public void freshServerAndLogin() throws Exception {
        // The new server binds the same port, so the old one has to stop before the seed file is
        // loaded again.
        server.stop();
        server = StubServer.start(8080, Paths.get("stubs/server/seed.json"));
        loginAs("demo", "demo123");
    }

    /**
     * The view is cast to TextView, so this also reads EditText fields such as platform_et, since
     * EditText is a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so it finds views anywhere in the activity's window.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, with no key events, so no search runs until a test taps the search
     * control.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Counts the adapter's items, not the laid-out rows. This throws if no adapter is set yet,
     * which is why the history check calls getAdapter itself.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Lets a frame pass, so the list lays out changed rows, as the screen does before a user sees them. */
    private static void frame() {
        // Advances the main looper by 50 ms, so posted layout and adapter work runs before a test
        // reads any holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row at that position, scrolled into sight first as a user would. */
    private static View at(RecyclerView list, int position) {
        frame();
        // A null holder means the row is not laid out, either off screen or not bound yet.
        // Scrolling and another frame bind it, and the later lookup relies on that.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            frame();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row whose view textId reads text. */
    private static View row(RecyclerView list, int textId, String text) {
        // Walks every position and scrolls each into view in turn. On a long list this moves the
        // scroll position, so later reads should use at again.
        for (int i = 0; i < count(list); i++) {
            View row = at(list, i);
            if (text.equals(text(row, textId))) return row;
        }
        // An AssertionError rather than null, so a missing row fails the test at the lookup.
        throw new AssertionError("no row " + text);
    }

    private static SpudInActivity openList() {
        SpudInActivity spud = launch(SpudInActivity.class, null);
        RecyclerView list = spud.findViewById(R.id.m_RecyclerView);
        // The first page holds 20 of the 22 seeded records, so this count marks the end of the
        // initial load.
        waitUntil(() -> count(list) == 20);
        return spud;
    }

    private static JsonObject record(String id) {
        // The tests rely on this giving null once a record is gone from the store, as the batch
        // delete checks show.
        return Js.byId(server.store().list("spudRecords"), id);
    }

    /** Opens the company or area search from that row, searches the key and taps the first answer. */
    private static void pick(Activity from, int rowId, String key) {
        click(from.findViewById(rowId));
        // The search screen must come from the intent that the row tap started, not from a fresh
        // launch, so that its result returns to the calling screen.
        KZCustomerSearchActivity search = launch(KZCustomerSearchActivity.class, nextStarted(from));
        type(search, R.id.search_et, key);
        click(search.findViewById(R.id.search_iv));
        RecyclerView rows = search.findViewById(R.id.company_RecyclerView);
        // Waits for the first answer to be bound as well as counted, because at would otherwise
        // scroll a list that is still empty.
        waitUntil(() -> count(rows) > 0 && rows.findViewHolderForAdapterPosition(0) != null);
        click(at(rows, 0));
        // A finishing search screen shows the tap handed its choice back.
        assertTrue(search.isFinishing());
    }

    private static void collect(View v, List<NumberPicker> wheels, List<TextView> texts) {
        // NumberPicker is itself a ViewGroup, so it is checked first. Otherwise the loop would
        // descend into it, and its inner text field would be taken as a label while the wheel was
        // never collected.
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            // Depth-first in child order, so the wheels come out left to right, and values[i]
            // turns wheel i.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, texts);
        } else if (v instanceof TextView) {
            texts.add((TextView) v);
        }
    }

    /** Turns the wheels of the open picker to these values, as a user scrolls them, and taps 确定 (shown in the app's gold). */
    private static void pickInLatestDialog(int... values) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels, texts);
        // setValueInternal is private to NumberPicker. Calling it with true notifies the picker's
        // value listener, as a scroll would, whereas setValue alone would not notify it.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0; i < values.length; i++) turn.invoke(wheels.get(i), values[i], true);
        for (TextView t : texts) {
            // Checks the colour of every label reading 确定 and taps it. The idle that follows lets
            // the dialog close and the screen apply the picked values.
            if ("确定".contentEquals(t.getText())) {
                assertEquals(t.getResources().getColor(R.color.color_DEB654), t.getCurrentTextColor());
                click(t);
            }
        }
        idle();
    }

    @Test
    public void listFromItsTileShowsRecordsPagesSearchesAndRefreshes() {
        MainActivity main = launch(MainActivity.class, null);
        // The tap goes to the tile's inner layout, which is the view that handles the click.
        click(row(main.findViewById(R.id.main_tools_RecyclerView), R.id.main_tools_tv, "开钻信息").findViewById(R.id.main_tools_layout));
        SpudInActivity spud = launch(SpudInActivity.class, nextStarted(main));
        RecyclerView list = spud.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> count(list) == 20);
        View second = at(list, 1);
        assertEquals("渤海钻探工程公司", text(second, R.id.company_tv));
        assertEquals("地区：靖边", text(second, R.id.area_tv));
        assertEquals("平台：靖边11-2平台", text(second, R.id.platform_tv));
        assertEquals("井号：靖11-2H2", text(second, R.id.well_num_tv));
        // Each record row holds its own list of well sections. Position 1 is the second section of
        // the second record.
        View section = at(second.findViewById(R.id.item_RecyclerView), 1);
        assertEquals("一开", text(section, R.id.well_section_tv));
        assertEquals("2024-05-25", text(section, R.id.spud_date_tv));
        assertEquals("将开钻", text(section, R.id.spud_status_tv));

        // a key typed but not searched: the next page still belongs to the last search
        type(spud, R.id.search_et, "苏里");
        // A large scroll reaches the list end and loads the next page. 20 plus the remaining 2
        // seeded records makes 22.
        list.scrollBy(0, 1000000);
        waitUntil(() -> count(list) == 22);

        click(spud.findViewById(R.id.search_tv));
        // Only the search tap applies the key, and it reloads from page 1: four records match.
        waitUntil(() -> count(list) == 4);
        assertEquals("地区：苏里格", text(at(list, 0), R.id.area_tv));

        // Removes record 1401 straight from the store to show that a refresh fetches the data
        // again. The four matches drop to three, and a different well comes first.
        server.store().list("spudRecords").remove(record("1401"));
        ((SmartRefreshLayout) spud.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> count(list) == 3);
        assertEquals("井号：苏17-3H2", text(at(list, 0), R.id.well_num_tv));
    }

    @Test
    public void filterShowsOnlyMatchingRecordsAndResetShowsAll() throws Exception {
        SpudInActivity spud = openList();
        RecyclerView list = spud.findViewById(R.id.m_RecyclerView);
        click(spud.findViewById(R.id.filter_layout));
        KZFilterActivity filter = launch(KZFilterActivity.class, nextStarted(spud));
        // Each pick adds to the selection rather than replacing it, so two companies and two areas
        // come back joined by commas.
        pick(filter, R.id.company_layout, "川庆");
        pick(filter, R.id.company_layout, "渤海");
        pick(filter, R.id.area_layout, "苏里格");
        pick(filter, R.id.area_layout, "靖边");
        assertEquals("川庆钻探工程公司,渤海钻探工程公司", text(filter, R.id.company_tv));
        assertEquals("苏里格,靖边", text(filter, R.id.area_tv));
        RecyclerView sections = filter.findViewById(R.id.well_section_RecyclerView);
        // The section options load from the server. The six options must be bound before row can
        // find 一开.
        waitUntil(() -> count(sections) == 6);
        click(row(sections, R.id.status_tv, "一开").findViewById(R.id.content_layout));
        click(row(filter.findViewById(R.id.state_RecyclerView), R.id.status_tv, "已完钻").findViewById(R.id.content_layout));
        click(filter.findViewById(R.id.time_start_tv));
        // The wheels take year, month and day in order. May 20 comes back formatted as 2024.05.20.
        pickInLatestDialog(2024, 5, 20);
        click(filter.findViewById(R.id.time_end_tv));
        pickInLatestDialog(2024, 5, 31);
        assertEquals("2024.05.20", text(filter, R.id.time_start_tv));
        assertEquals("2024.05.31", text(filter, R.id.time_end_tv));

        // companies and areas leave 1401, 1402, 1408; the section and status drop 1402, the dates 1408
        click(filter.findViewById(R.id.commit_tv));
        // One record, 苏10-1H1, passes every condition.
        waitUntil(() -> count(list) == 1);
        assertEquals("井号：苏10-1H1", text(at(list, 0), R.id.well_num_tv));

        click(spud.findViewById(R.id.filter_layout));
        KZFilterActivity again = launch(KZFilterActivity.class, nextStarted(spud));
        // The filter screen reopens with the last committed areas filled in.
        assertEquals("苏里格,靖边", text(again, R.id.area_tv));
        click(again.findViewById(R.id.reset_tv));
        assertEquals("", text(again, R.id.area_tv));
        // Reset alone is enough to bring back the first page of 20, with no commit tap.
        waitUntil(() -> count(list) == 20);
    }

    @Test
    public void companySearchKeepsHistoryAndThePicksComeBack() {
        SpudInActivity spud = openList();
        click(spud.findViewById(R.id.add_iv));
        EditKzInfoActivity edit = launch(EditKzInfoActivity.class, nextStarted(spud));
        click(edit.findViewById(R.id.company_layout));
        KZCustomerSearchActivity search = launch(KZCustomerSearchActivity.class, nextStarted(edit));
        assertEquals("钻井公司", text(search, R.id.title_tv));
        RecyclerView history = search.findViewById(R.id.history_RecyclerView);
        // No adapter means no history has been shown before the first search.
        assertNull(history.getAdapter());
        type(search, R.id.search_et, "钻探");
        click(search.findViewById(R.id.search_iv));
        RecyclerView rows = search.findViewById(R.id.company_RecyclerView);
        waitUntil(() -> count(rows) == 4);
        // Back leaves without a pick, yet the key searched for is already kept as history.
        click(search.findViewById(R.id.back_iv));

        // the typed key is kept: tapping it searches again
        click(edit.findViewById(R.id.company_layout));
        KZCustomerSearchActivity second = launch(KZCustomerSearchActivity.class, nextStarted(edit));
        RecyclerView kept = second.findViewById(R.id.history_RecyclerView);
        click(row(kept, R.id.history_tv, "钻探"));
        RecyclerView found = second.findViewById(R.id.company_RecyclerView);
        // Position 1 must be bound before at can tap it. The history tap fills the search field
        // and runs the search.
        waitUntil(() -> count(found) == 4 && found.findViewHolderForAdapterPosition(1) != null);
        assertEquals("钻探", text(second, R.id.search_et));
        click(at(found, 1));
        assertTrue(second.isFinishing());
        assertEquals("渤海钻探工程公司", text(edit, R.id.company_tv));

        // KA005 finds 川西 as its first answer. The company stays as it was, so an area pick does
        // not clear the company.
        pick(edit, R.id.area_layout, "KA005");
        assertEquals("川西", text(edit, R.id.area_tv));
        assertEquals("渤海钻探工程公司", text(edit, R.id.company_tv));
    }

    @Test
    public void createChecksEachFieldThenSavesARecordTheListShows() throws Exception {
        SpudInActivity spud = openList();
        click(spud.findViewById(R.id.add_iv));
        EditKzInfoActivity edit = launch(EditKzInfoActivity.class, nextStarted(spud));
        View save = edit.findViewById(R.id.agree_tv);
        // The save checks fields in a set order, company, area, platform, well number, then
        // sections, and reports only the first one missing. Each later tap therefore shows the
        // next toast.
        click(save);
        waitForToast("请选择钻井公司");
        pick(edit, R.id.company_layout, "川庆");
        click(save);
        waitForToast("请选择地区");
        pick(edit, R.id.area_layout, "威远");
        click(save);
        waitForToast("请输入平台");
        type(edit, R.id.platform_et, "威远40-1平台");
        click(save);
        waitForToast("请输入井号");
        type(edit, R.id.well_num_et, "威40-1H1");
        type(edit, R.id.remark_et, "新井");
        click(save);
        waitForToast("请添加井段");

        click(edit.findViewById(R.id.add_layout));
        EditKzInfoItemActivity item = launch(EditKzInfoItemActivity.class, nextStarted(edit));
        View commit = item.findViewById(R.id.commit_tv);
        click(commit);
        waitForToast("请选择井段");
        click(item.findViewById(R.id.well_section_layout));
        // The section picker opens as a dialog. It must be showing before its wheel is collected,
        // or the latest dialog could be an earlier one.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // One wheel set to 2 gives 二开.
        pickInLatestDialog(2);
        assertEquals("二开", text(item, R.id.well_section_tv));
        click(commit);
        waitForToast("请选择开钻日期");
        click(item.findViewById(R.id.date_layout));
        pickInLatestDialog(2024, 6, 3);
        click(commit);
        waitForToast("请选择状态");
        click(row(item.findViewById(R.id.state_RecyclerView), R.id.status_tv, "已开钻").findViewById(R.id.content_layout));
        click(commit);
        RecyclerView segments = edit.findViewById(R.id.m_RecyclerView);
        // Committing the item only adds a row to the edit screen. Nothing reaches the server until
        // the record is saved.
        assertEquals(1, count(segments));
        assertEquals("2024-06-03", text(at(segments, 0), R.id.spud_date_tv));
        assertEquals("已开钻", text(at(segments, 0), R.id.spud_status_tv));

        click(save);
        // 22 seeded records plus the new one.
        waitUntil(() -> server.store().list("spudRecords").size() == 23);
        // The store appends the new record at index 22, while the list shows it at position 0.
        JsonObject saved = server.store().list("spudRecords").get(22);
        // KC001 is the code that came with the 川庆 pick. Status 1 matches the 已开钻 choice.
        assertEquals("KC001", Js.str(saved, "customerCode"));
        assertEquals("威远", Js.str(saved, "areaName"));
        assertEquals("威40-1H1", Js.str(saved, "wellName"));
        assertEquals("新井", Js.str(saved, "remark"));
        JsonObject segment = saved.getAsJsonArray("wellSegments").get(0).getAsJsonObject();
        assertEquals("二开", Js.str(segment, "name"));
        assertEquals("2024-06-03", Js.str(segment, "startDrillTime"));
        assertEquals(1, Js.num(segment, "status"));
        waitUntil(edit::isFinishing);
        RecyclerView list = spud.findViewById(R.id.m_RecyclerView);
        // The list reloads after the edit screen closes, so the top row is polled until the new
        // well appears.
        waitUntil(() -> "井号：威40-1H1".equals(text(at(list, 0), R.id.well_num_tv)));
        assertEquals("平台：威远40-1平台", text(at(list, 0), R.id.platform_tv));
    }

    @Test
    public void editOpensARowWithItsSectionsSavesChangesAndRemovesASection() throws Exception {
        SpudInActivity spud = openList();
        RecyclerView list = spud.findViewById(R.id.m_RecyclerView);
        // Position 1 is record 1402, whose sections the following checks read.
        click(at(list, 1));
        EditKzInfoActivity edit = launch(EditKzInfoActivity.class, nextStarted(spud));
        assertEquals("编辑", text(edit, R.id.title_1_tv));
        assertEquals("渤海钻探工程公司", text(edit, R.id.company_tv));
        assertEquals("靖边11-2平台", text(edit, R.id.platform_et));
        RecyclerView segments = edit.findViewById(R.id.m_RecyclerView);
        assertEquals(2, count(segments));
        assertEquals("导管", text(at(segments, 0), R.id.well_section_tv));
        assertEquals("2024-05-22", text(at(segments, 0), R.id.spud_date_tv));

        type(edit, R.id.platform_et, "靖边11-2平台B");
        // only the date changes: the section keeps its status and its server id
        click(at(segments, 0));
        EditKzInfoItemActivity item = launch(EditKzInfoItemActivity.class, nextStarted(edit));
        click(item.findViewById(R.id.date_layout));
        pickInLatestDialog(2024, 5, 26);
        click(item.findViewById(R.id.commit_tv));
        assertEquals("2024-05-26", text(at(segments, 0), R.id.spud_date_tv));
        assertEquals("已开钻", text(at(segments, 0), R.id.spud_status_tv));

        click(at(segments, 1));
        EditKzInfoItemActivity second = launch(EditKzInfoItemActivity.class, nextStarted(edit));
        click(second.findViewById(R.id.delete_iv));
        // Deleting asks for confirmation. Only sure_tv removes the section, and only from the edit
        // screen's list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        assertEquals(1, count(segments));

        click(edit.findViewById(R.id.agree_tv));
        // The platform change is a sign that the save has reached the store.
        waitUntil(() -> "靖边11-2平台B".equals(Js.str(record("1402"), "platform")));
        // Still 22, so saving an opened row updates that record and adds none.
        assertEquals(22, server.store().list("spudRecords").size());
        JsonArray kept = record("1402").getAsJsonArray("wellSegments");
        assertEquals(1, kept.size());
        JsonObject segment = kept.get(0).getAsJsonObject();
        // 1502 is the kept section's own id. The section went back with its id, not as a new one.
        assertEquals("1502", Js.str(segment, "id"));
        assertEquals("2024-05-26", Js.str(segment, "startDrillTime"));
        assertEquals(1, Js.num(segment, "status"));
        // The list row shows the saved platform once the list has reloaded.
        waitUntil(() -> "平台：靖边11-2平台B".equals(text(at(list, 1), R.id.platform_tv)));
    }

    @Test
    public void batchModeCountsTheSelectionAndDeletesIt() {
        SpudInActivity spud = openList();
        RecyclerView list = spud.findViewById(R.id.m_RecyclerView);
        click(spud.findViewById(R.id.batch_tv));
        // Batch mode shows the bottom bar that holds select-all, the count and delete.
        assertEquals(View.VISIBLE, spud.findViewById(R.id.bottom_layout).getVisibility());
        click(spud.findViewById(R.id.delete_tv));
        // Delete with no rows selected shows a toast.
        waitForToast("请选择单项");

        TextView count = spud.findViewById(R.id.count_tv);
        click(spud.findViewById(R.id.select_all_iv));
        // Select-all counts the 20 loaded rows, not all 22 records. A second tap clears them.
        assertEquals("20", count.getText().toString());
        click(spud.findViewById(R.id.select_all_iv));
        assertEquals("0", count.getText().toString());
        // Rows 0 and 1 are records 1401 and 1402, the ones checked as gone below.
        click(at(list, 0).findViewById(R.id.select_iv));
        click(at(list, 1).findViewById(R.id.select_iv));
        assertEquals("2", count.getText().toString());

        click(spud.findViewById(R.id.delete_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        // 22 minus the 2 deleted.
        waitUntil(() -> server.store().list("spudRecords").size() == 20);
        assertNull(record("1401"));
        assertNull(record("1402"));
        waitUntil(() -> "井号：塔12-3H3".equals(text(at(list, 0), R.id.well_num_tv)));
        // The count goes back to 0 after the delete.
        assertEquals("0", count.getText().toString());
    }
}
