/*
 * Tests the main search screen as the demo user. Each case launches the activity, enters a key,
 * taps a search button and waits for the lists in the tab pages to fill. Helpers find a view
 * inside a page by its fragment class and count adapter rows. They also read row text and tap the
 * first row to capture the Intent it starts. One case covers the empty-key toast, which pages each
 * tab searches, and that switching tabs reruns the current key. The other covers how history tags
 * are ordered, deduplicated and capped across launches.
 */
package com.pelvonor.app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvonor.app.AppTestCase;
import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.MainSearchActivity;
import com.pelvonor.app.ui.activity.allot.AllotOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.activity.quotation.QuotationDetailActivity;
import com.pelvonor.app.ui.fragment.mainSearch.SearchAllotFragment;
import com.pelvonor.app.ui.fragment.mainSearch.SearchQuotedPriceFragment;
import com.pelvonor.app.ui.fragment.mainSearch.SearchSaleOrderFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MainSearchTest extends AppTestCase {

    /**
     * Runs before every test, so each launched screen talks to the test server as the demo user.
     */
    @Before
    public void login() {
        loginAs("demo", "demo123");
    }

    /** The view of that id in the page of that fragment class, or null while the page has no view. */
    private static <T extends View> T inPage(MainSearchActivity a, Class<? extends Fragment> page, int id) {
        // Only fragments the manager currently holds are scanned, and a page whose view is not yet
        // created is skipped, so the caller gets null instead of an exception; if several match,
        // the first with a view is used.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        }
        return null;
    }

    /**
     * A missing list counts as -1, so a wait for 0 or any other count keeps polling rather than
     * failing on a null page.
     */
    private static int rows(RecyclerView list) {
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * position must be on screen.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Taps row 0 and returns whatever Intent the activity started, so callers check the target
     * class and "id" extra without launching it.
     */
    private static Intent openRow(MainSearchActivity a, RecyclerView list) {
        click(list.findViewHolderForAdapterPosition(0).itemView);
        return nextStarted(a);
    }

    /**
     * The button is either search_iv or search_tv; the first test shows both run a search.
     */
    private static void search(MainSearchActivity a, String key, int button) {
        ((EditText) a.findViewById(R.id.search_et)).setText(key);
        click(a.findViewById(button));
    }

    private static void select(XTabLayout tabs, int position) {
        // idle() lets the tab switch and the reload it triggers run before the caller starts
        // waiting.
        tabs.getTabAt(position).select();
        idle();
    }

    @Test
    public void aKeySearchesTheTabsOfThePageAndTabsRerunIt() {
        MainSearchActivity a = launch(MainSearchActivity.class, null);
        // An empty key must not search; only the toast is expected.
        search(a, "", R.id.search_iv);
        waitForToast("请输入搜索条件");

        // page 报价 searches quotations and orders, search_tv like search_iv
        search(a, "长庆", R.id.search_tv);
        // Looked up once; the wait below polls these same list objects until both pages are
        // filled.
        RecyclerView quoted = inPage(a, SearchQuotedPriceFragment.class, R.id.order_RecyclerView);
        RecyclerView orders = inPage(a, SearchSaleOrderFragment.class, R.id.m_RecyclerView);
        waitUntil(() -> rows(quoted) == 4 && rows(orders) == 2);
        assertEquals("单号：BJ20240503009", rowText(quoted, 0, R.id.sn_tv));
        assertEquals("单号：XS202405060001", rowText(orders, 0, R.id.sn_tv));
        // The 调拨 page has no view yet while 报价 is shown, so inPage returns null.
        assertNull(inPage(a, SearchAllotFragment.class, R.id.m_RecyclerView));
        Intent detail = openRow(a, quoted);
        assertEquals(QuotationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1009", detail.getStringExtra("id"));
        detail = openRow(a, orders);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("id"));

        // switching to 调拨 re-runs the key there: no allocation matches 长庆
        XTabLayout tabs = a.findViewById(R.id.search_TabLayout);
        // Index 2 is the 调拨 tab, and selecting it searches again with 长庆 still in the box.
        select(tabs, 2);
        waitUntil(() -> inPage(a, SearchAllotFragment.class, R.id.no_data_lt).getVisibility() == View.VISIBLE);

        // on page 调拨 a key searches orders and allocations
        search(a, "西安", R.id.search_iv);
        RecyclerView allots = inPage(a, SearchAllotFragment.class, R.id.m_RecyclerView);
        // Both conditions must hold in the same poll: ten allocations and an empty order page.
        waitUntil(() -> rows(allots) == 10
                && inPage(a, SearchSaleOrderFragment.class, R.id.no_data_lt).getVisibility() == View.VISIBLE);
        assertEquals("PA2405007", rowText(allots, 0, R.id.title_tv));
        detail = openRow(a, allots);
        assertEquals(AllotOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1205", detail.getStringExtra("id"));

        // back on 报价 the quotations are searched with the new key
        select(tabs, 0);
        // The list is looked up again on each poll, because returning to the tab reloads the page.
        waitUntil(() -> inPage(a, SearchQuotedPriceFragment.class, R.id.no_data_lt).getVisibility() == View.VISIBLE
                && rows(inPage(a, SearchQuotedPriceFragment.class, R.id.order_RecyclerView)) == 0);
    }

    @Test
    public void historyShowsTenNewestWithoutRepeatsAndATagSearches() {
        MainSearchActivity a = launch(MainSearchActivity.class, null);
        // Twelve searches with k3 repeated. Expected history, newest first: 长庆, k10, k9, k8 … k2.
        // k3 keeps its first position instead of moving up, and with eleven distinct keys the
        // oldest, k1, is dropped at the cap of ten.
        for (String key : new String[]{"k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8", "k3", "k9", "k10", "长庆"}) {
            search(a, key, R.id.search_iv);
        }

        // A fresh launch shows the history only if the keys were saved, not just held by the first
        // screen.
        MainSearchActivity again = launch(MainSearchActivity.class, null);
        TagFlowLayout tags = again.findViewById(R.id.label_flowlayout);
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_Layout).getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("长庆", "k10", "k9", "k8", "k7", "k6", "k5", "k4", "k3", "k2"), shown);

        // Tapping a tag must fill the box, hide the history and run the search, which yields the
        // same four quotations.
        click(tags.getChildAt(0));
        assertEquals("长庆", ((EditText) again.findViewById(R.id.search_et)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.search_history_Layout).getVisibility());
        RecyclerView quoted = inPage(again, SearchQuotedPriceFragment.class, R.id.order_RecyclerView);
        waitUntil(() -> rows(quoted) == 4);
    }
}
