/*
 * Shows one header's sale order items as a paged, selectable list and lets the user close or ship
 * the selected ones. initView reads headerId from the arguments, wires the refresh layout and
 * adapter, and asks the presenter for page 1. The presenter answers through the view callbacks,
 * and showList appends each page to allData and pushes the whole accumulated list into the
 * adapter. Pull-to-refresh, a finished close and the broadcast refresh message all reset page to 1
 * and clear allData before reloading, while load-more only advances page. Close and delivery both
 * act on the adapter's selected ids and stop when none are selected.
 */
package com.pelvonor.app.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderBatchOperationAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.activity.order.OrderDeliveryActivity;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperation1View;
import com.pelvonor.app.ui.presenter.order.OrderBatchOperation1Presenter;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderBatchOperation1Fragment extends BaseFragment<OrderBatchOperation1Presenter> implements IOrderBatchOperation1View, OnRefreshListener, OnLoadMoreListener {
    private OrderBatchOperation1Presenter presenter;
    @BindView(R.id.m_RecyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout noDataLt;
    @BindView(R.id.select_all_iv)
    ImageView selectAllIv;
    @BindView(R.id.select_count_tv)
    TextView selectCountTv;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.fold_layout)
    RelativeLayout foldLayout;
    /**
     * Header key sent with every list request; stays null if the fragment was built without
     * arguments.
     */
    private String headerId;

    /**
     * Page number of the most recent list request, starting at 1; every full reload sets it back
     * to 1.
     */
    private int page = 1;
    /**
     * Every item loaded since the last reset, in arrival order; the adapter is refilled from this
     * list on each page.
     */
    private List<SaleOrderItemListBean> allData = new ArrayList<>();
    private OrderBatchOperationAdapter orderBatchOperationAdapter;

    /**
     * Puts headerId in the arguments bundle so that initView can read it back, including after the
     * system recreates the fragment.
     */
    public static OrderBatchOperation1Fragment newInstance(String headerId) {
        OrderBatchOperation1Fragment fragment = new OrderBatchOperation1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("headerId", headerId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_batch_operation_1;
    }

    @Override
    protected void initPresenter() {
        // initView sends the first request through presenter, so this must already have run.
        presenter = new OrderBatchOperation1Presenter(getActivity(), this);
        presenter.init();
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            headerId = arguments.getString("headerId");
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Auto load-more fetches the next page when the list reaches the bottom, but load-more
        // itself stays off until showList has seen at least 10 items.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // This screen builds the adapter with 1, where the sign screen passes 2.
        orderBatchOperationAdapter = new OrderBatchOperationAdapter(getActivity(), new ArrayList<>(), 1);
        mRecyclerView.setAdapter(orderBatchOperationAdapter);
        // Each item tap reports the adapter's new selection count, which is shown as is.
        orderBatchOperationAdapter.setOnItemClick(new OrderBatchOperationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SaleOrderItemListBean vo, int selectCount) {
                selectCountTv.setText("" + selectCount);
            }
        });
        // Clearing first keeps a repeated initView from appending page 1 onto items already held.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }


    /**
     * Tracks the select-all icon state; showList sets it back to false whenever new data arrives.
     */
    private boolean isSelectAll;

    @OnClick({R.id.select_all_iv, R.id.close_layout, R.id.fold_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_iv:
                // Flips the flag and lets the adapter select or clear every item; the count the
                // adapter returns is shown.
                isSelectAll = !isSelectAll;
                selectCountTv.setText("" + orderBatchOperationAdapter.selectAll(isSelectAll));
                if (isSelectAll) {
                    selectAllIv.setImageResource(R.mipmap.ic_selected);
                } else {
                    selectAllIv.setImageResource(R.mipmap.ic_select);
                }
                break;
            case R.id.close_layout://关闭销售订单
                // An empty id string means nothing is selected, so a toast asks for a selection
                // and nothing else happens.
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())) {
                    showToast("请选择单项");
                    return;
                }
                OperationTipDialog operationTipDialog = new OperationTipDialog(getActivity(), getActivity().getWindowManager(), "操作提示", "当前操作为关闭销售订单，销售订单关闭后将无法恢复，确认关闭吗？", "取消", "确定", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int flag) {
                        // Only flag 1 closes the orders; the presenter reports back through
                        // closeSaleOrder, and any other dialog result does nothing.
                        if (flag == 1) {
                            presenter.closeSaleOrder(orderBatchOperationAdapter.getIds());
                        }
                    }
                });
                break;
            case R.id.fold_layout://发货
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())) {
                    showToast("请选择单项");
                    return;
                }
                // Wraps the selected items in one bean and passes it, with the id string, to the
                // delivery screen.
                SaleOrderItemBean vo1 = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                startActivity(new Intent(getActivity(), OrderDeliveryActivity.class)
                        .putExtra("SaleOrderItemBean", vo1)
                        .putExtra("ids", orderBatchOperationAdapter.getIds()));
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only advances page and keeps allData, so the next showList appends. Example: after pages
        // 1 and 2 of 10 items each, this requests page 3.
        page++;
        presenter.saleOrderItemList(page, headerId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }

    @Override
    public void finishRefresh() {
        // Clears any no-more-data state left by an earlier load so load-more works again after the
        // refresh.
        refreshLayout.finishRefresh();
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
        // Ends the load-more and marks the list as having no further pages until finishRefresh
        // clears that state.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<SaleOrderItemListBean> list) {
        // New data replaces the adapter's list, so the selection count and select-all icon are
        // reset to match.
        selectCountTv.setText("0");
        isSelectAll = false;
        selectAllIv.setImageResource(R.mipmap.ic_select);
        allData.addAll(list);
        // The check uses the accumulated total, not this page: 8 items keep load-more off, while
        // 12 items after page 1 turn it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The index list and the displayed results both get allData, and then the whole list is
        // redrawn.
        orderBatchOperationAdapter.setIndexList(allData);
        orderBatchOperationAdapter.getMyResults().clear();
        orderBatchOperationAdapter.getMyResults().addAll(allData);
        orderBatchOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeSaleOrder() {
        // Called after the presenter closes orders; reloads from page 1 so the list shows their
        // current state.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Another screen can post this message to force the same full reload from page 1.
        if (message.equals("refresh_order_batch_operation_list")) {
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, headerId);
        }
    }
}
