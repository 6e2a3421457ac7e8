/*
 * Shows a paged list of sales orders with pull-to-refresh and load-more. Tapping an item opens its
 * details, either directly or through an order-flow dialog. SalesOrderPresenter fetches a page by
 * number and reports back through the ISalesOrderView methods, and showTopicList appends each page
 * to allData and copies the whole list into the adapter. Every reload path (initView, onRefresh
 * and the "refresh_order_list" message) resets page to 1 and clears allData before requesting,
 * while onLoadMore only advances page.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SalesOrderAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.dialog.NewOrderDialog;
import com.pelvonor.app.dialog.OrderFlowDialog;
import com.pelvonor.app.ui.iView.order.ISalesOrderView;
import com.pelvonor.app.ui.presenter.order.SalesOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SalesOrderActivity extends BaseActivity<SalesOrderPresenter> implements ISalesOrderView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.order_RecyclerView)
    RecyclerView orderRecyclerView;

    /**
     * initView calls saleList on this, so initPresenter must have set it before initView runs.
     */
    private SalesOrderPresenter presenter;
    /**
     * The number of the most recently requested page; 1 is the first page.
     */
    private int page = 1;
    private SalesOrderAdapter salesOrderAdapter;
    /**
     * Holds every item loaded since the last reset; the adapter receives a copy of its contents
     * after each page.
     */
    private List<SaleListBean> allData = new ArrayList<>();
    /**
     * Kept so handleMessage can dismiss it; it stays null until the add button is first tapped.
     */
    private NewOrderDialog newOrderDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_sales_order;
    }

    @Override
    protected void initPresenter() {
        presenter = new SalesOrderPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is switched on by showTopicList once at least 10 items are
        // held; with auto load-more on, reaching the bottom then fetches the next page.
        refreshLayout.setEnableLoadMore(false);

        orderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        salesOrderAdapter = new SalesOrderAdapter(this, new ArrayList<>());
        orderRecyclerView.setAdapter(salesOrderAdapter);

        salesOrderAdapter.setOnItemClick(new SalesOrderAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, SaleListBean saleListBean, int position, int type) {
                switch (type) {
                    case 0:
                        startActivity(new Intent(SalesOrderActivity.this, OrderDetailActivity.class).putExtra("id", saleListBean.getId()));
                        break;
                    case 1:
                        OrderFlowDialog orderFlowDialog = new OrderFlowDialog(SalesOrderActivity.this, getWindowManager(), saleListBean);
                        orderFlowDialog.show();
                        orderFlowDialog.onClickListener(new OrderFlowDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                // The dialog's own type argument is ignored, so any click reported
                                // by the dialog opens the same details.
                                startActivity(new Intent(SalesOrderActivity.this, OrderDetailActivity.class).putExtra("id", saleListBean.getId()));
                            }
                        });
                        break;
                }
            }
        });

        // Requests the first page when the screen is built.
        page = 1;
        allData.clear();
        presenter.saleList(page);
    }

    @OnClick({R.id.back_iv, R.id.search_layout, R.id.add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_layout:
                startActivity(OrderSearchActivity.class);
                break;
            case R.id.add_iv:
                //新建订单选择
                newOrderDialog = new NewOrderDialog(this, getWindowManager());
                newOrderDialog.show();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, so after page 1 a load-more asks the
        // presenter for page 2.
        page++;
        presenter.saleList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // allData is cleared before the request so the incoming first page replaces the list
        // instead of being appended to it.
        allData.clear();
        presenter.saleList(page);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data state that showNoMoreData may have set, so the refreshed list
        // can load further pages again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {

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
        allData.addAll(saleList);
        // The threshold counts all accumulated items, not only this page: a first page of 7 turns
        // load-more off, a first page of 10 turns it on, and from then on it stays on, with the
        // end of the list reported through showNoMoreData.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // The adapter's own list is refilled from allData rather than replaced, and then the whole
        // list is redrawn.
        salesOrderAdapter.getMyResults().clear();
        salesOrderAdapter.getMyResults().addAll(allData);
        salesOrderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // On this message, any open new-order dialog is closed and the list reloads from page 1,
        // the same way as a pull-to-refresh.
        if (messageType.equals("refresh_order_list")) {
            if (newOrderDialog != null && newOrderDialog.isShowing()) {
                newOrderDialog.dismiss();
            }
            page = 1;
            allData.clear();
            presenter.saleList(page);
        }
    }
}
