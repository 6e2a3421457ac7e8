/*
 * Drives the quotation screens end to end: each test logs in as a role, launches activities, taps
 * views, and then checks both the screen text and the records in the server's store. Private
 * helpers wrap the user steps: typing, following the next started activity, the wheel picker,
 * confirmation dialogs, and customer and item searches. Further helpers read results: row counts,
 * bound rows, texts and the newest stored record. The server is restarted before every test, so
 * drafts, deletions and search history from one test never reach the next. Within a test, history
 * does carry over between launches of the same screen.
 */
package com.pelvonor.app.ui.quotation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.MainActivity;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.app.ui.activity.quotation.ClientSelectActivity;
import com.pelvonor.app.ui.activity.quotation.EditQuotationDetailActivity;
import com.pelvonor.app.ui.activity.quotation.NewQuotationDetailActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationAuditListActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationDetailActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationItemDetailActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationListActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationSearchActivity;
import com.pelvonor.server.Js;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Quotation jobs, each from its screen through the app's own code to the server replacement. */
public class QuotationTest extends AppTestCase {

    /** each job starts from the seed */
    @Before
    public void freshServer() throws Exception {
        // The stop must come first so the start comes back with only the seed in the store.
        stopServer();
        startServer();
    }

    @Test
    public void listShowsRightsPagesRefreshesAndOpensDetail() {
        // The "sales" user sees 5 quotations and the add button, but no entry to the audit list.
        loginAs("sales", "sales123");
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.person_iv));
        tap(main.findViewById(R.id.quoted_price_tv));
        QuotationListActivity list = next(main, QuotationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.quotation_RecyclerView);
        // The wait covers both the row count and the button's visibility, since both come from
        // loading the list and the user's rights.
        waitUntil(() -> count(rows) == 5 && list.findViewById(R.id.add_quotation_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.to_audit_quotation_layout).getVisibility());

        // The auditor sees the opposite: no add button, the audit entry, a first page of 10 rows
        // and an unread count of "4".
        loginAs("auditor", "audit123");
        QuotationListActivity audit = launch(QuotationListActivity.class, null);
        RecyclerView all = audit.findViewById(R.id.quotation_RecyclerView);
        waitUntil(() -> count(all) == 10 && "4".equals(text(audit, R.id.unread_quotation_tv)));
        assertEquals(View.VISIBLE, audit.findViewById(R.id.to_audit_quotation_layout).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.add_quotation_iv).getVisibility());
        // An oversized scroll reaches the bottom and loads the next page, 10 + 2 = 12. A refresh
        // then reloads from the first page, so the count falls back to 10.
        all.scrollBy(0, 100000);
        waitUntil(() -> count(all) == 12);
        ((SmartRefreshLayout) audit.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil(() -> count(all) == 10);
        all.scrollToPosition(0);
        // The newest quotation, "BJ20240512012" awaiting audit, sits on top, and tapping it starts
        // the detail with id "1012".
        assertEquals("单号：BJ20240512012", text(row(all, 0), R.id.sn_tv));
        assertEquals("待审核", text(row(all, 0), R.id.status_tv));
        tap(row(all, 0));
        assertEquals("1012", nextStarted(audit).getStringExtra("id"));
    }

    @Test
    public void searchChecksTheKeyFindsMatchesAndKeepsHistory() {
        loginAs("demo", "demo123");
        QuotationSearchActivity search = launch(QuotationSearchActivity.class, null);
        RecyclerView rows = search.findViewById(R.id.quotation_RecyclerView);
        // Before any search, the no-search layout shows; an empty key only raises a toast.
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_search_Layout).getVisibility());
        tap(search.findViewById(R.id.search_iv));
        waitForToast("请输入搜索条件");
        type(search, R.id.search_et, "塔里木");
        tap(search.findViewById(R.id.search_iv));
        // The customer key "塔里木" matches 4 quotations, a full number matches 1, and an unknown key
        // matches none and shows the no-data view.
        waitUntil(() -> count(rows) == 4);
        type(search, R.id.search_et, "BJ20240510011");
        tap(search.findViewById(R.id.search_iv));
        waitUntil(() -> count(rows) == 1);
        type(search, R.id.search_et, "无此客户");
        tap(search.findViewById(R.id.search_iv));
        waitUntil(() -> count(rows) == 0 && search.findViewById(R.id.no_data_lt).getVisibility() == View.VISIBLE);

        QuotationSearchActivity again = launch(QuotationSearchActivity.class, null);
        TagFlowLayout tags = again.findViewById(R.id.search_flowlayout);
        // The relaunched screen shows the three keys, newest first. Index 2 is therefore "塔里木",
        // the first key searched, and tapping it finds the same 4 rows again, with "1011" first.
        assertEquals(3, tags.getChildCount());
        assertEquals("无此客户", ((TextView) tags.getChildAt(0)).getText().toString());
        tap(tags.getChildAt(2));
        RecyclerView found = again.findViewById(R.id.quotation_RecyclerView);
        waitUntil(() -> count(found) == 4);
        tap(row(found, 0));
        assertEquals("1011", nextStarted(again).getStringExtra("id"));
    }

    @Test
    public void newQuotationChecksItsFieldsComputesAmountsSavesADraftAndSubmits() {
        loginAs("sales", "sales123");
        QuotationListActivity list = launch(QuotationListActivity.class, null);
        waitUntil(() -> list.findViewById(R.id.add_quotation_iv).getVisibility() == View.VISIBLE);
        tap(list.findViewById(R.id.add_quotation_iv));
        // The first header dialog is only closed through close_iv, which must dismiss it; the next
        // tap opens a fresh one.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.close_iv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(list.findViewById(R.id.add_quotation_iv));
        Dialog header = ShadowDialog.getLatestDialog();
        // Next with no customer chosen is refused with a toast, and the dialog stays up.
        tap(header.findViewById(R.id.next_tv));
        waitForToast("请选择客户");
        ClientSelectActivity customers = openCustomers(list, header);
        // Each search replaces the previous result. pickFoundCustomer waits for the single "长庆"
        // match, so the earlier "塔里木" row cannot be taken. Both keys reappear later in this test
        // as customer history, newest first.
        searchCustomer(customers, "塔里木");
        RecyclerView first = customers.findViewById(R.id.company_RecyclerView);
        waitUntil(() -> count(first) == 1 && "塔里木油田分公司".equals(text(row(first, 0), R.id.company_name_tv)));
        searchCustomer(customers, "长庆");
        pickFoundCustomer(customers, "长庆油田分公司");
        assertEquals("长庆油田分公司", text(header, R.id.client_tv));
        // Choosing the customer fills in its tax, "增值税13%", before anything else is picked.
        assertEquals("增值税13%", text(header, R.id.tax_tv));
        // This bill type is stored as billType 1 on the draft.
        tap(header.findViewById(R.id.type_2_layout));
        tap(header.findViewById(R.id.currency_layout));
        // Index 1 of the currency wheel is "美元", saved as currencySymbol "$" and shown as the
        // prefix of row totals.
        pick(1);
        assertEquals("美元", text(header, R.id.currency_tv));
        tap(header.findViewById(R.id.tax_layout));
        pick(1);
        assertEquals("增值税9%", text(header, R.id.tax_tv));
        // Toggling the switch makes the unit price exclude tax: the row editor shows "否" and the
        // draft stores taxPrice false.
        tap(header.findViewById(R.id.switch_iv));
        ((EditText) header.findViewById(R.id.remark_et)).setText("出口试报价");
        tap(header.findViewById(R.id.next_tv));
        NewQuotationDetailActivity detail = next(list, NewQuotationDetailActivity.class);
        assertEquals("长庆油田分公司", text(detail, R.id.company_tv));
        // Neither save nor submit works on a quotation without rows.
        tap(detail.findViewById(R.id.agree_tv));
        waitForToast("请至少添加一条明细");

        tap(detail.findViewById(R.id.add_layout));
        EditQuotationDetailActivity edit = next(detail, EditQuotationDetailActivity.class);
        assertEquals("否", text(edit, R.id.tax_price_tv));
        assertEquals("增值税9%", text(edit, R.id.tax_compose_tv));
        // The row editor checks its fields in a fixed order: item, customer spec, series,
        // quantity, zero quantity and unit price. Each saveExpecting fills only enough to reach
        // the next check.
        saveExpecting(edit, "请选择料号");
        pickItem(edit, "1001010101");
        assertEquals("215.9mm S516", text(edit, R.id.sm_tv));
        saveExpecting(edit, "请输入客户规格型号");
        type(edit, R.id.client_sm_et, "8-1/2\" S516");
        saveExpecting(edit, "请选择系列");
        tap(edit.findViewById(R.id.series_layout));
        pick(0);
        saveExpecting(edit, "请输入数量");
        type(edit, R.id.count_et, "0");
        saveExpecting(edit, "数量不能为0");
        type(edit, R.id.count_et, "3");
        saveExpecting(edit, "请输入单价");
        type(edit, R.id.unit_price_et, "100");
        // Worked amounts with the 9% tax picked above: 3 × 100 = 300.00 without tax, 300 × 0.09 =
        // 27.00 tax, and 327.00 in total.
        assertEquals("300.00", text(edit, R.id.no_tax_amount_tv));
        assertEquals("27.00", text(edit, R.id.tax_amount_tv));
        assertEquals("327.00", text(edit, R.id.tax_price_amount_tv));
        tap(edit.findViewById(R.id.save_tv));
        assertTrue(edit.isFinishing());
        RecyclerView rows = detail.findViewById(R.id.m_RecyclerView);
        assertEquals("$ 327.00", text(row(rows, 0), R.id.total_price_tv));

        tap(row(rows, 0).findViewById(R.id.edit_iv));
        EditQuotationDetailActivity change = next(detail, EditQuotationDetailActivity.class);
        assertEquals("编辑", text(change, R.id.title_tv));
        // 3 × 88.88 = 266.64; the tax of 23.9976 rounds to 24.00, the taxAmount saved below;
        // 266.64 + 24.00 = 290.64.
        type(change, R.id.unit_price_et, "88.88");
        assertEquals("290.64", text(change, R.id.tax_price_amount_tv));
        tap(change.findViewById(R.id.save_tv));
        // Editing replaces the row in place, so there is still one row.
        assertEquals(1, count(rows));
        assertEquals("$ 290.64", text(row(rows, 0), R.id.total_price_tv));

        // refuse_tv in this editor saves the quotation as a draft, status 0, rather than
        // submitting it.
        tap(detail.findViewById(R.id.refuse_tv));
        waitUntil(detail::isFinishing);
        JsonObject draft = newest("quotations");
        assertEquals(0, Js.num(draft, "status"));
        assertEquals(1, Js.num(draft, "billType"));
        // The customer picked as "长庆油田分公司" is saved by its id "201".
        assertEquals("201", Js.str(draft, "customerId"));
        assertEquals("$", Js.str(draft, "currencySymbol"));
        assertEquals("0.09", Js.str(draft, "taxRate"));
        assertFalse(Js.bool(draft, "taxPrice"));
        assertEquals("出口试报价", Js.str(draft, "remark"));
        assertEquals("290.64", Js.str(draft, "taxTotalAmount"));
        JsonObject saved = newest("quotationRows");
        // The saved row points to its quotation through headerId.
        assertEquals(Js.str(draft, "id"), Js.str(saved, "headerId"));
        assertEquals("88.88", Js.str(saved, "unitPrice"));
        assertEquals("24.00", Js.str(saved, "taxAmount"));
        // After the draft is saved, the header dialog is gone and the list reloads with 6 rows,
        // the 5 seeded ones plus the draft.
        waitUntil(() -> !header.isShowing() && count(list.findViewById(R.id.quotation_RecyclerView)) == 6);

        // a second one, its customer from the search history, submitted at once
        tap(list.findViewById(R.id.add_quotation_iv));
        Dialog second = ShadowDialog.getLatestDialog();
        // Opening the picker and going back checks that back_iv leaves without a choice. The
        // second opening then shows the history.
        tap(openCustomers(list, second).findViewById(R.id.back_iv));
        ClientSelectActivity again = openCustomers(list, second);
        RecyclerView history = again.findViewById(R.id.history_RecyclerView);
        assertEquals("长庆", text(row(history, 0), R.id.history_tv));
        assertEquals("塔里木", text(row(history, 1), R.id.history_tv));
        // Tapping the history row "长庆" runs that search again, so its single result can be picked.
        tap(row(history, 0));
        pickFoundCustomer(again, "长庆油田分公司");
        tap(second.findViewById(R.id.next_tv));
        NewQuotationDetailActivity submit = next(list, NewQuotationDetailActivity.class);
        tap(submit.findViewById(R.id.add_layout));
        EditQuotationDetailActivity line = next(submit, EditQuotationDetailActivity.class);
        pickItem(line, "1002020101");
        type(line, R.id.client_sm_et, "8-1/2\" HJ517");
        tap(line.findViewById(R.id.series_layout));
        pick(1);
        type(line, R.id.count_et, "2");
        type(line, R.id.unit_price_et, "56.78");
        tap(line.findViewById(R.id.save_tv));
        // Submitting straight from the editor stores status 10 instead of the draft's 0.
        tap(submit.findViewById(R.id.agree_tv));
        waitUntil(submit::isFinishing);
        JsonObject submitted = newest("quotations");
        assertEquals(10, Js.num(submitted, "status"));
        // 113.56 is exactly 2 × 56.78. This header's tax switch was left untouched, and nothing is
        // added on top of the unit price, unlike the 9% added in the first quotation.
        assertEquals("113.56", Js.str(submitted, "taxTotalAmount"));
    }

    @Test
    public void detailShowsAndEditsADraftDeletesRowsAndDraftsAndClosesAQuotedOne() {
        loginAs("sales", "sales123");
        // Draft "1010" has 2 rows and a tax-inclusive total of "¥ 330.03"; its first row is item
        // "1002020101".
        QuotationDetailActivity detail = open("1010");
        RecyclerView rows = detail.findViewById(R.id.quotation_RecyclerView);
        waitUntil(() -> count(rows) == 2);
        assertEquals("草稿", text(detail, R.id.status_header_tv));
        assertEquals("西南油气田分公司", text(detail, R.id.company_header_tv));
        assertEquals("¥ 330.03", text(detail, R.id.tax_Total_Amount_header_tv));
        assertEquals("1002020101", text(row(rows, 0), R.id.pn_tv));

        // header: the unit price no longer includes tax; rows: the first deleted, the second changed
        tap(detail.findViewById(R.id.edit_iv));
        Dialog header = ShadowDialog.getLatestDialog();
        assertEquals("编辑报价单", text(header, R.id.title_tv));
        tap(header.findViewById(R.id.switch_iv));
        tap(header.findViewById(R.id.next_tv));
        NewQuotationDetailActivity editor = next(detail, NewQuotationDetailActivity.class);
        RecyclerView lines = editor.findViewById(R.id.m_RecyclerView);
        waitUntil(() -> count(lines) == 2);
        // After the switch, the first row's total is recomputed to "¥ 327.00" before any row is
        // changed.
        assertEquals("¥ 327.00", text(row(lines, 0), R.id.total_price_tv));
        tap(row(lines, 0).findViewById(R.id.edit_iv));
        EditQuotationDetailActivity first = next(editor, EditQuotationDetailActivity.class);
        // Deleting from the row editor asks for confirmation first; after the sure button the
        // editor's list has 1 row left.
        tap(first.findViewById(R.id.delete_iv));
        confirm("明细删除后将无法恢复，确认删除吗？");
        assertEquals(1, count(lines));
        tap(row(lines, 0).findViewById(R.id.edit_iv));
        EditQuotationDetailActivity second = next(editor, EditQuotationDetailActivity.class);
        type(second, R.id.count_et, "5");
        // Setting the remaining row's quantity to 5 brings its total to "54.55".
        assertEquals("54.55", text(second, R.id.tax_price_amount_tv));
        tap(second.findViewById(R.id.save_tv));
        // Submitting from the editor finishes it, and the detail screen reloads: status "已提交", 1
        // row, total "¥ 54.55".
        tap(editor.findViewById(R.id.agree_tv));
        waitUntil(() -> editor.isFinishing() && "已提交".equals(text(detail, R.id.status_header_tv)));
        waitUntil(() -> count(rows) == 1 && "¥ 54.55".equals(text(detail, R.id.tax_Total_Amount_header_tv)));
        // In the store, the header has status 10 and taxPrice false. Row "1113", the deleted first
        // row, is gone, and row "1114" holds quantity 5.
        JsonObject edited = server.store().need("quotations", "1010", "");
        assertEquals(10, Js.num(edited, "status"));
        assertFalse(Js.bool(edited, "taxPrice"));
        assertNull(Js.byId(server.store().list("quotationRows"), "1113"));
        assertEquals(5, Js.num(server.store().need("quotationRows", "1114", ""), "quantity"));

        // delete one row of a draft
        loginAs("demo", "demo123");
        QuotationDetailActivity one = open("1009");
        RecyclerView oneRows = one.findViewById(R.id.quotation_RecyclerView);
        waitUntil(() -> count(oneRows) == 1);
        // On the detail screen itself, a row's delete link removes it after confirmation, and the
        // total falls to "¥ 0.00".
        tap(row(oneRows, 0).findViewById(R.id.delete_layout));
        confirm("明细删除后将无法恢复，确认删除吗？");
        waitUntil(() -> count(oneRows) == 0 && "¥ 0.00".equals(text(one, R.id.tax_Total_Amount_header_tv)));
        assertNull(Js.byId(server.store().list("quotationRows"), "1112"));

        // delete a draft from its rows editor, after the confirmation
        QuotationDetailActivity gone = open("1011");
        // Waits for the edit button, which shows only once the draft has loaded.
        waitUntil(() -> gone.findViewById(R.id.edit_iv).getVisibility() == View.VISIBLE);
        tap(gone.findViewById(R.id.edit_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.next_tv));
        NewQuotationDetailActivity goneEditor = next(gone, NewQuotationDetailActivity.class);
        // delete_iv in the rows editor removes the whole quotation: both the editor and the detail
        // finish, and record "1011" is gone from the store.
        tap(goneEditor.findViewById(R.id.delete_iv));
        confirm("明细删除后将无法恢复，确认删除吗？");
        waitUntil(() -> goneEditor.isFinishing() && gone.isFinishing());
        assertNull(Js.byId(server.store().list("quotations"), "1011"));

        // close a quoted one, after the confirmation
        QuotationDetailActivity quoted = open("1001");
        // Quotation "1001" has already been quoted, so it shows the close button and its U9
        // number.
        waitUntil(() -> quoted.findViewById(R.id.close_iv).getVisibility() == View.VISIBLE);
        assertEquals("U9Q1001", text(quoted, R.id.u9_sn_tv));
        tap(quoted.findViewById(R.id.close_iv));
        confirm("确认关闭该报价单吗？");
        waitForToast("关闭成功");
        waitUntil(() -> "已关闭".equals(text(quoted, R.id.status_header_tv)));
        // Closing shows a toast and "已关闭", and stores status 50.
        assertEquals(50, Js.num(server.store().need("quotations", "1001", ""), "status"));
    }

    @Test
    public void auditPassesToQuotedWithAU9NumberAndRejects() {
        loginAs("auditor", "audit123");
        QuotationListActivity list = launch(QuotationListActivity.class, null);
        // The auditor's list shows 4 unread quotations and stays open underneath. This lets the
        // test see its count drop as the audit list acts.
        waitUntil(() -> "4".equals(text(list, R.id.unread_quotation_tv)));
        tap(list.findViewById(R.id.to_audit_quotation_iv));
        QuotationAuditListActivity audit = next(list, QuotationAuditListActivity.class);
        RecyclerView rows = audit.findViewById(R.id.quotation_RecyclerView);
        waitUntil(() -> count(rows) == 4);
        assertEquals("单号：BJ20240512012", text(row(rows, 0), R.id.sn_tv));
        // Passing the top quotation "1012" from the audit list drops that list to 3 rows and the
        // unread count to "3", and sets the stored status to 30.
        tap(row(rows, 0).findViewById(R.id.agree_tv));
        waitUntil(() -> count(rows) == 3 && "3".equals(text(list, R.id.unread_quotation_tv)));
        JsonObject passed = server.store().need("quotations", "1012", "");
        assertEquals(30, Js.num(passed, "status"));

        assertEquals("单号：BJ20240428008", text(row(rows, 0), R.id.sn_tv));
        tap(row(rows, 0));
        QuotationDetailActivity pending = next(audit, QuotationDetailActivity.class);
        waitUntil(() -> "待审核".equals(text(pending, R.id.status_header_tv)));
        // A quotation awaiting audit opens with the bottom buttons visible. Refusing it finishes
        // the detail, leaves 2 rows and 2 unread, and stores status 21.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.bottom_layout).getVisibility());
        tap(pending.findViewById(R.id.refuse_tv));
        waitUntil(() -> pending.isFinishing() && count(rows) == 2 && "2".equals(text(list, R.id.unread_quotation_tv)));
        assertEquals(21, Js.num(server.store().need("quotations", "1008", ""), "status"));

        QuotationDetailActivity quoted = open("1012");
        waitUntil(() -> "已报价".equals(text(quoted, R.id.status_header_tv)));
        // The passed quotation now has a U9 number starting with "U9", and its detail shows the
        // same number.
        assertTrue(Js.str(passed, "u9OddNum").startsWith("U9"));
        assertEquals(Js.str(passed, "u9OddNum"), text(quoted, R.id.u9_sn_tv));
        QuotationDetailActivity rejected = open("1008");
        waitUntil(() -> "已拒绝".equals(text(rejected, R.id.status_header_tv)));
    }

    @Test
    public void rowDetailShowsTheRowOfTheQuotation() {
        loginAs("demo", "demo123");
        QuotationDetailActivity detail = open("1007");
        RecyclerView rows = detail.findViewById(R.id.quotation_RecyclerView);
        waitUntil(() -> count(rows) == 2);
        tap(row(rows, 0));
        QuotationItemDetailActivity item = next(detail, QuotationItemDetailActivity.class);
        // Row "1001010102" is shown with its full fields.
        assertEquals("1001010102", text(item, R.id.pn_tv));
        assertEquals("PDC钻头", text(item, R.id.product_name_tv));
        assertEquals("311.2mm S619", text(item, R.id.sm_tv));
        assertEquals("12-1/4\" S619", text(item, R.id.client_sm_tv));
        assertEquals("3", text(item, R.id.count_tv));
        // Worked with 13% and a tax-inclusive unit price: 3 × 123,456.78 = 370,370.34; dividing by
        // 1.13 gives 327,761.36 without tax; the difference, 42,608.98, is the tax.
        assertEquals("¥ 123,456.78", text(item, R.id.unit_price_tv));
        assertEquals("增值税13%", text(item, R.id.tax_Compose_Name_tv));
        assertEquals("¥ 327,761.36", text(item, R.id.no_tax_amount_tv));
        assertEquals("¥ 42,608.98", text(item, R.id.tax_amount_tv));
        assertEquals("¥ 370,370.34", text(item, R.id.tax_price_amount_tv));
    }

    // ---- steps a user takes ----

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Runs pending main-looper work, so anything the screen derives from the new text, such as
        // the amounts, is shown before the next read.
        idle();
    }

    /** the activity that from started last, launched with its intent */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // Fails at once if the last started intent targets another screen, before launching it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    private static QuotationDetailActivity open(String id) {
        // The detail screen needs only the id extra to load a quotation.
        return launch(QuotationDetailActivity.class, new Intent().putExtra("id", id));
    }

    /** the picker stand-in: turn its wheel to the index, then 确定 */
    private static void pick(int index) {
        // The picker dialog appears only after the tap is processed, so the wait needs a latest
        // dialog that is showing and contains a NumberPicker.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null
                && ShadowDialog.getLatestDialog().isShowing());
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, NumberPicker.class).setValue(index);
        tap(findText(root, "确定"));
    }

    /** answers the latest OperationTipDialog with its sure button, checking its message */
    private static void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is checked before the sure button is tapped, so a different dialog fails the
        // test instead of being answered.
        assertEquals(message, text(dialog, R.id.message_tv));
        tap(dialog.findViewById(R.id.sure_tv));
    }

    private static ClientSelectActivity openCustomers(Activity list, Dialog header) {
        // The header dialog belongs to the list screen, so the customer picker is looked up as
        // started by that screen.
        tap(header.findViewById(R.id.client_Layout));
        return next(list, ClientSelectActivity.class);
    }

    private static void searchCustomer(ClientSelectActivity select, String key) {
        type(select, R.id.search_et, key);
        tap(select.findViewById(R.id.search_tv));
    }

    /** the one customer found, once its name shows */
    private static void pickFoundCustomer(ClientSelectActivity select, String name) {
        RecyclerView found = select.findViewById(R.id.company_RecyclerView);
        // Waiting for exactly one row with the expected name keeps a stale result from an earlier
        // search from being picked.
        waitUntil(() -> count(found) == 1 && name.equals(text(row(found, 0), R.id.company_name_tv)));
        tap(row(found, 0));
        // Choosing a customer finishes the picker and returns the choice to the header dialog.
        assertTrue(select.isFinishing());
    }

    private static void pickItem(EditQuotationDetailActivity edit, String code) {
        tap(edit.findViewById(R.id.pn_layout));
        UnineSearchActivity search = next(edit, UnineSearchActivity.class);
        type(search, R.id.search_et, code);
        tap(search.findViewById(R.id.search_tv));
        RecyclerView found = search.findViewById(R.id.company_RecyclerView);
        waitUntil(() -> count(found) == 1);
        tap(row(found, 0));
        // The chosen item's code must then appear on the editor.
        assertEquals(code, text(edit, R.id.pn_tv));
    }

    private static void saveExpecting(EditQuotationDetailActivity edit, String message) {
        tap(edit.findViewById(R.id.save_tv));
        waitForToast(message);
        // A screen that is still open shows that the save was refused, not just that a toast
        // appeared.
        assertFalse(edit.isFinishing());
    }

    // ---- what the screen shows and the server holds ----

    private static int count(RecyclerView rv) {
        // Counts 0 while no adapter is set, so waitUntil conditions can poll a list before its
        // first load without failing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int position) {
        // Idles first so layout binds the holders. findViewHolderForAdapterPosition returns null
        // for a position that is not laid out, and reading itemView would then throw.
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** the last row the server added to that list */
    private static JsonObject newest(String name) {
        List<JsonObject> rows = server.store().list(name);
        // Assumes the list holds at least one record; on an empty list, get(-1) throws.
        return rows.get(rows.size() - 1);
    }
}
