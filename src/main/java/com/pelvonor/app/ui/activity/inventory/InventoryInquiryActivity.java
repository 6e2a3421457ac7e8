/*
 * Searches inventory by a keyword and shows the paged results in a refreshable list. A search can
 * start from the keyboard's search action, the search icon or text, or a tapped history label, and
 * each trims the text, sets page to 1, clears allData and asks the presenter for page 1. The
 * presenter answers through the view callbacks: showList appends a page to allData and rebuilds
 * the adapter from it, and the other callbacks end the refresh or load-more states or show the
 * empty view. Pull-to-refresh and load-more reuse the last searchKey. The presenter also fills the
 * history flow layout and decides whether a touch should hide the keyboard.
 */
package com.pelvonor.app.ui.activity.inventory;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.InventoryInquiryAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.InventoryInquiryBean;
import com.pelvonor.app.ui.iView.inventory.InventoryInquiryView;
import com.pelvonor.app.ui.presenter.inventory.InventoryInquiryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InventoryInquiryActivity extends BaseActivity<InventoryInquiryPresenter> implements InventoryInquiryView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.no_search_Layout)
    LinearLayout noSearchLayout;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoDataLt;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initPresenter and used by every search, history and keyboard call below.
     */
    private InventoryInquiryPresenter presenter;
    /**
     * One-based page number, reset to 1 by every new search and refresh and increased only by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * The last trimmed keyword; refresh and load-more stop with a toast while it is null or empty.
     */
    private String searchKey;
    /**
     * Holds every row received since the last page-1 request, so each new query must clear it
     * before asking for page 1.
     */
    private List<InventoryInquiryBean> allData = new ArrayList<>();
    private InventoryInquiryAdapter inventoryInquiryAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_inventory_inquiry;
    }

    @Override
    protected void initPresenter() {
        presenter = new InventoryInquiryPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        //刷新加载控件
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is turned on by showList once at least 10 rows are held.
        refreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inventoryInquiryAdapter = new InventoryInquiryAdapter(this, new ArrayList<InventoryInquiryBean>());
        mRecyclerView.setAdapter(inventoryInquiryAdapter);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        searchHistoryLayout.setVisibility(View.GONE);
                        hideKeyboard();
                        page = 1;
                        allData.clear();
                        presenter.inventoryInquiry(page, searchKey);
                    } else {
                        showToast("请输入搜索条件");
                    }
                    // This runs after both branches, so the trimmed text goes to the history even
                    // when it is empty.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The presenter receives both layouts and the flow layout, so it can choose which one
        // shows and fill the history labels.
        presenter.showHistoryList(noSearchLayout, searchHistoryLayout, searchFlowlayout);
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                search();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    private void search() {
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchHistoryLayout.setVisibility(View.GONE);
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.inventoryInquiry(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }
        // As in the keyboard listener, the history is passed the text whether or not a search was
        // started.
        presenter.saveSearchHistory(searchEt.getText().toString().trim());
    }

    @Override
    public void onClickHistoryLabel(String s) {
        searchEt.setText(s);
        // Puts the cursor at the trimmed length, which is the end of the label unless it has
        // trailing spaces.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchHistoryLayout.setVisibility(View.GONE);
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.inventoryInquiry(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }
        // Unlike search(), a history tap does not save history again; the box loses focus once the
        // search starts.
        searchEt.clearFocus();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears any no-more-data flag left from the previous query so load-more works again after
        // page 1.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        mNoDataLt.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<InventoryInquiryBean> saleList) {
        mNoDataLt.setVisibility(View.GONE);
        allData.addAll(saleList);
        // This counts accumulated rows. For example, a first page of 8 rows gives 8 < 10 and
        // load-more stays off, while 10 rows turns it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is emptied and refilled with the whole of allData rather than only
        // the new page.
        inventoryInquiryAdapter.getMyResults().clear();
        inventoryInquiryAdapter.getMyResults().addAll(allData);
        inventoryInquiryAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This is checked only when a touch begins. The event is then always passed to super, so
        // normal dispatch continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, event, noSearchLayout, searchHistoryLayout, searchFlowlayout)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            // The page is advanced before the request, so the presenter receives the next page
            // number.
            page = page + 1;
            presenter.inventoryInquiry(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            // No request is made here, so the load-more animation has to be ended directly.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.inventoryInquiry(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            // As in onLoadMore, the refresh indicator is stopped because no request will end it.
            refreshLayout.finishRefresh();
        }
    }
}
