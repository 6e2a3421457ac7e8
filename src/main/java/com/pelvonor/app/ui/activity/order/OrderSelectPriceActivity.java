/*
 * Runs one of three lists, picked by the "type" extra, and fills it either from server pages or,
 * for types 1 and 3, from lists cached on MyApplication that are filtered by item code. On the
 * server path, initView or onRefresh sets page to 1 and clears that type's accumulator before
 * asking the presenter. onLoadMore asks for the next page. The presenter then calls back the
 * show*List methods, which append rows and set load-more by a 20-row total. It also calls
 * finishRefresh, finishLoadMore, showNoMoreData and showEmptyView to drive the refresh layout's
 * state.
 */
package com.pelvonor.app.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderSelectPriceAdapter;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.UnineTurnkeyBean;
import com.pelvonor.app.ui.iView.order.IOrderSelectPriceView;
import com.pelvonor.app.ui.presenter.order.OrderSelectPricePresenter;
import com.pelvonor.app.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists quotations, turnkey contracts or sales contracts, chosen by the "type" extra. Pages from
 * the server accumulate in allQuotationData, allTurnkeyData and allContractData, and the adapter
 * is refilled from them in full.
 */
public class OrderSelectPriceActivity extends BaseActivity<OrderSelectPricePresenter> implements IOrderSelectPriceView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data_Layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    /**
     * Any other value, including 0 when the extra is absent, matches no switch case in initView,
     * onLoadMore or onRefresh, so nothing is requested or shown.
     */
    private int type; //1：报价，2：总包合同，3：销售合同
    private OrderSelectPriceAdapter orderSelectPriceAdapter;
    private OrderSelectPricePresenter presenter;
    /**
     * One-based page number of the most recent request. It is reset to 1 before the first page,
     * and incremented before each further page is requested.
     */
    private int page = 1;
    private String customerCode;
    private String itemCode;
    private String id;
    /**
     * Only the list that matches type is used. It holds every row received since the last reset,
     * and the adapter's own list is cleared and refilled from it after each change.
     */
    private List<UnineQuotationBean> allQuotationData = new ArrayList<>();
    private List<UnineTurnkeyBean> allTurnkeyData = new ArrayList<>();
    private List<UnineContractBean> allContractData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_select_price;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed as the view, so the presenter's results come back through the
        // IOrderSelectPriceView methods below.
        presenter = new OrderSelectPricePresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // customerCode, itemCode and id go unchanged into every request; the turnkey request uses
        // only customerCode.
        type = getIntent().getIntExtra("type", 0);
        customerCode = getIntent().getStringExtra("customerCode");
        itemCode = getIntent().getStringExtra("itemCode");
        id = getIntent().getStringExtra("id");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts off and is switched on only by the show*List methods once 20 or more
        // rows have accumulated.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        switch (type) {
            case 1:   //报价
                titleTextView.setText("报价");
                orderSelectPriceAdapter = new OrderSelectPriceAdapter(this, new ArrayList<>(), type, "");
                mRecyclerView.setAdapter(orderSelectPriceAdapter);
                // With no cached quotations, page 1 comes from the server with pull-to-refresh on.
                // Otherwise only cached rows whose code equals itemCode exactly are shown, refresh
                // is turned off, and load-more stays off from above, so the list is just that
                // filtered cache.
                if (MyApplication.getInstance().getQuotationBeanList() == null || MyApplication.getInstance().getQuotationBeanList().size() <= 0) {
                    refreshLayout.setEnableRefresh(true);
                    page = 1;
                    allQuotationData.clear();
                    presenter.unineQuotation(page, customerCode, itemCode, id);
                } else {
                    refreshLayout.setEnableRefresh(false);
                    List<UnineQuotationBean> data = new ArrayList<>();
                    for (int i = 0; i < MyApplication.getInstance().getQuotationBeanList().size(); i++) {
                        if (itemCode.equals(MyApplication.getInstance().getQuotationBeanList().get(i).getCode())) {
                            data.add(MyApplication.getInstance().getQuotationBeanList().get(i));
                        }
                    }
                    allQuotationData.addAll(data);
                    orderSelectPriceAdapter.getQuotationList().clear();
                    orderSelectPriceAdapter.getQuotationList().addAll(allQuotationData);
                    orderSelectPriceAdapter.notifyDataSetChanged();
                    // On this cached path the empty view is shown here when the filter matched
                    // nothing; on the server path showEmptyView does it.
                    if (allQuotationData.size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                titleTextView.setText("总包合同");
                orderSelectPriceAdapter = new OrderSelectPriceAdapter(this, new ArrayList<>(), type, 0);
                mRecyclerView.setAdapter(orderSelectPriceAdapter);
                page = 1;
                allTurnkeyData.clear();
                presenter.unineTurnkey(page, customerCode);
                break;
            case 3:
                titleTextView.setText("销售合同");
                orderSelectPriceAdapter = new OrderSelectPriceAdapter(this, new ArrayList<>(), type);
                mRecyclerView.setAdapter(orderSelectPriceAdapter);
                // Same split as the quotation case: with no cached contracts, it pages from the
                // server; otherwise it filters the cache.
                if (MyApplication.getInstance().getUnineContractBeanList() == null || MyApplication.getInstance().getUnineContractBeanList().size() <= 0) {
                    refreshLayout.setEnableRefresh(true);
                    page = 1;
                    allContractData.clear();
                    presenter.unineContract(page, customerCode, itemCode, id);
                } else {
                    // Cached contracts are matched against StringUtils.beforeEight(itemCode), not
                    // itemCode itself. An itemCode shorter than 8 characters skips the filter and
                    // only shows a toast, which leaves the list empty and the no-data layout
                    // hidden.
                    if (itemCode.length() >= 8) {
                        refreshLayout.setEnableRefresh(false);
                        List<UnineContractBean> data = new ArrayList<>();
                        for (int i = 0; i < MyApplication.getInstance().getUnineContractBeanList().size(); i++) {
                            if (StringUtils.beforeEight(itemCode).equals(MyApplication.getInstance().getUnineContractBeanList().get(i).getCode())) {
                                data.add(MyApplication.getInstance().getUnineContractBeanList().get(i));
                            }
                        }
                        allContractData.addAll(data);
                        orderSelectPriceAdapter.getContractList().clear();
                        orderSelectPriceAdapter.getContractList().addAll(allContractData);
                        orderSelectPriceAdapter.notifyDataSetChanged();
                        if (allContractData.size() == 0) {
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast("数据异常");
                    }
                }
                break;
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }


    /**
     * Increments the page before requesting it, so the first load-more asks for page 2. The
     * response is appended by showQuotationList, showTurnkeyList or showContractList.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        switch (type) {
            case 1:
                page++;
                presenter.unineQuotation(page, customerCode, itemCode, id);
                break;
            case 2:
                page++;
                presenter.unineTurnkey(page, customerCode);
                break;
            case 3:
                page++;
                presenter.unineContract(page, customerCode, itemCode, id);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The accumulator is cleared before the request, so the show*List call that follows
        // rebuilds the list from page 1 alone. Without the clear, the old rows would stay ahead of
        // the refreshed ones as duplicates.
        switch (type) {
            case 1:
                page = 1;
                allQuotationData.clear();
                presenter.unineQuotation(page, customerCode, itemCode, id);
                break;
            case 2:
                page = 1;
                allTurnkeyData.clear();
                presenter.unineTurnkey(page, customerCode);
                break;
            case 3:
                page = 1;
                allContractData.clear();
                presenter.unineContract(page, customerCode, itemCode, id);
                break;
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clearing the no-more-data flag lets load-more fire again after an earlier
        // showNoMoreData.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // It only makes the layout visible; show*List hides it again once its accumulator holds
        // any row.
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Ends the load with the footer in its no-more-data state, and it stays there until
        // finishRefresh clears the flag.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showQuotationList(List<UnineQuotationBean> topicIndexList) {
        // The 20-row check is on the running total, not the page size. If the first page brings 12
        // rows, load-more is turned off. If page 1 brings 20 and page 2 brings 7, the total is 27
        // and load-more stays on, so the list only stops through showNoMoreData.
        allQuotationData.addAll(topicIndexList);
        if (allQuotationData.size() > 0) noDataLayout.setVisibility(View.GONE);
        if (allQuotationData.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        orderSelectPriceAdapter.getQuotationList().clear();
        orderSelectPriceAdapter.getQuotationList().addAll(allQuotationData);
        orderSelectPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTurnkeyList(List<UnineTurnkeyBean> topicIndexList) {
        // Same append, threshold and refill steps as showQuotationList, applied to turnkey rows.
        allTurnkeyData.addAll(topicIndexList);
        if (allTurnkeyData.size() > 0) noDataLayout.setVisibility(View.GONE);
        if (allTurnkeyData.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        orderSelectPriceAdapter.getTurnkeyList().clear();
        orderSelectPriceAdapter.getTurnkeyList().addAll(allTurnkeyData);
        orderSelectPriceAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContractList(List<UnineContractBean> topicIndexList) {
        // Same append, threshold and refill steps as showQuotationList, applied to contract rows.
        allContractData.addAll(topicIndexList);
        if (allContractData.size() > 0) noDataLayout.setVisibility(View.GONE);
        if (allContractData.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        orderSelectPriceAdapter.getContractList().clear();
        orderSelectPriceAdapter.getContractList().addAll(allContractData);
        orderSelectPriceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button @OnClick handler to this activity's
        // views.
        ButterKnife.bind(this);
    }
}
