/*
 * Searches sales orders by keyword and shows the results in a paged, pull-to-refresh list. A
 * search starts from the keyboard's search action, the search icon or a tapped history label. Each
 * of these sets searchKey, resets page to 1, clears allData and asks the presenter for that page.
 * The presenter answers through showTopicList, which appends the page to allData and refills the
 * adapter from it. Load-more advances page and refresh restarts at page 1, both reusing the last
 * submitted searchKey. Saving and showing search history, and deciding when to hide the keyboard,
 * are left to the presenter.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SalesOrderAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.dialog.OrderFlowDialog;
import com.pelvonor.app.ui.iView.order.IOrderSearchView;
import com.pelvonor.app.ui.presenter.order.OrderSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单搜索列表页
 */
public class OrderSearchActivity extends BaseActivity<OrderSearchPresenter> implements IOrderSearchView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.order_RecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoDataLt;

    private OrderSearchPresenter presenter;

    /**
     * 1-based page number. Every new search and every refresh resets it to 1; only load-more
     * advances it.
     */
    private int page = 1;
    /**
     * Holds every page loaded so far for the current keyword; the adapter's list is rebuilt from
     * it on each delivery.
     */
    private List<SaleListBean> allData = new ArrayList<>();
    private SalesOrderAdapter salesOrderAdapter;
    /**
     * Last submitted keyword. Refresh and load-more use this value, not whatever is currently
     * typed in the field.
     */
    private String searchKey;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderSearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showTopicList has accumulated at least 10 results.
        refreshLayout.setEnableLoadMore(false);

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        salesOrderAdapter = new SalesOrderAdapter(this, new ArrayList<SaleListBean>());
        orderRecyclerView.setAdapter(salesOrderAdapter);
        salesOrderAdapter.setOnItemClick(new SalesOrderAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, final SaleListBean saleListBean, int position, int type) {
                // Type 0 opens the order detail directly. Type 1 first shows the flow dialog, and
                // any click in that dialog opens the same detail by the same id.
                switch (type) {
                    case 0:
                        startActivity(new Intent(OrderSearchActivity.this, OrderDetailActivity.class).putExtra("id", saleListBean.getId()));
                        break;
                    case 1:
                        OrderFlowDialog orderFlowDialog = new OrderFlowDialog(OrderSearchActivity.this, getWindowManager(), saleListBean);
                        orderFlowDialog.show();
                        orderFlowDialog.onClickListener(new OrderFlowDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                startActivity(new Intent(OrderSearchActivity.this, OrderDetailActivity.class).putExtra("id", saleListBean.getId()));
                            }
                        });
                        break;
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        searchHistoryLayout.setVisibility(View.GONE);
                        hideKeyboard();
                        // The reset comes before the request, so the new keyword's rows are not
                        // appended after the previous keyword's rows.
                        page = 1;
                        allData.clear();
                        presenter.saleList(page, searchKey);
                    } else {
                        showToast("请输入搜索条件");
                    }
                    //保存搜索历史
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // Fills the history flow layout once when the screen opens.
        presenter.showHistoryList(searchHistoryLayout, searchFlowlayout);
    }

    @OnClick({R.id.close_iv, R.id.search_iv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_iv:
                // Same steps as the keyboard search action, so both entry points behave alike.
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchHistoryLayout.setVisibility(View.GONE);
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.saleList(page, searchKey);
                } else {
                    showToast("请输入搜索条件");
                }
                //保存搜索历史
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
            case R.id.close_iv:
                // Clears only the text; searchKey and the listed results stay, so refresh still
                // repeats the old keyword.
                searchEt.setText("");
                break;
            case R.id.cancel_tv:
                hideKeyboard();
                finish();
                break;
        }
    }

    @Override
    public void onClickHistoryLabel(String historyKey) {
        searchEt.setText(historyKey);
        // Puts the cursor after the inserted keyword.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchHistoryLayout.setVisibility(View.GONE);
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.saleList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }
        // Dropping focus after a history search keeps the keyboard from coming back up on the
        // field.
        searchEt.clearFocus();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Resets any earlier no-more-data state, so a refreshed list can page again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // The old rows are not cleared here; showTopicList hides this view again on the next
        // delivery.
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
    public void showTopicList(List<SaleListBean> saleList) {
        mNoDataLt.setVisibility(View.GONE);
        allData.addAll(saleList);
        // The threshold is applied to the accumulated total, not to the page just delivered. For
        // example, a first page of 7 rows leaves load-more off, while 10 rows turn it on. A second
        // page of 3 then makes 13, so load-more stays on, and the end of the data is only marked
        // through showNoMoreData.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is emptied and refilled with every row, so each page re-renders the
        // whole list.
        salesOrderAdapter.getMyResults().clear();
        salesOrderAdapter.getMyResults().addAll(allData);
        salesOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is examined. The presenter decides from the focused view and
        // the history views whether to hide the keyboard, and the event is still passed on to
        // super either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev, searchHistoryLayout, searchFlowlayout)) {
                //隐藏键盘
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a keyword, load-more does not advance page; it shows a toast and ends.
        if (!TextUtils.isEmpty(searchKey)) {
            page++;
            presenter.saleList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            // Refresh repeats the last keyword from page 1, discarding the pages collected so far.
            page = 1;
            allData.clear();
            presenter.saleList(page, searchKey);
        } else {
            refreshLayout.finishRefresh();
            showToast("请输入搜索条件");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }
}
