/*
 * Shows the line items of one sale order as a selectable, paged list and offers a second set of
 * batch actions on the selection: cancel user confirmation, recycle old products and resale
 * recovery. initView takes headerId from the arguments, attaches refresh and load-more listeners
 * and asks the presenter for page 1. List data comes back through showList, which appends to
 * allData and refills the adapter. Every reload path resets page to 1 and clears allData first,
 * and load-more only increments page. The adapter owns the selection; its id string gates each
 * action and, with the selected list, is sent to the presenter or to the next screen.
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
import com.pelvonor.app.ui.activity.order.OrderOldProductsRecyclingActivity;
import com.pelvonor.app.ui.activity.order.OrderResaleRecoveryActivity;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperation4View;
import com.pelvonor.app.ui.presenter.order.OrderBatchOperation4Presenter;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderBatchOperation4Fragment extends BaseFragment<OrderBatchOperation4Presenter> implements IOrderBatchOperation4View, OnRefreshListener, OnLoadMoreListener {
    /**
     * Order header id sent with every list request. It stays null if the fragment was created
     * without arguments.
     */
    private String headerId;

    @BindView(R.id.m_RecyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    private OrderBatchOperationAdapter orderBatchOperationAdapter;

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
    @BindView(R.id.left_layout)
    RelativeLayout leftLayout;
    @BindView(R.id.resale_recovery_layout)
    RelativeLayout resaleRecoveryLayout;
    @BindView(R.id.recycling_old_layout)
    RelativeLayout recyclingOldLayout;

    /**
     * Select-all toggle, reset to false by each showList.
     */
    private boolean isSelectAll;

    private OrderBatchOperation4Presenter presenter;

    /**
     * Page to request next. It starts at 1, grows by one per load-more and returns to 1 on every
     * reload.
     */
    private int page = 1;
    /**
     * Accumulates all pages since the last reload. The adapter is refilled from this list each
     * time, not given only the new page.
     */
    private List<SaleOrderItemListBean> allData = new ArrayList<>();
    /**
     * Bound like the other layouts even though it is declared after the paging fields.
     */
    @BindView(R.id.cancel_sure_layout)
    RelativeLayout cancelSureLayout;

    /**
     * headerId goes into the argument bundle, so it survives recreation and is read back in
     * initView.
     */
    public static OrderBatchOperation4Fragment newInstance(String headerId) {
        OrderBatchOperation4Fragment fragment = new OrderBatchOperation4Fragment();
        Bundle args = new Bundle();
        args.putString("headerId", headerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_batch_operation_4;
    }

    @Override
    protected void initPresenter() {
        // Stored in the field used by initView, the click handler, the refresh callbacks and the
        // message handler.
        presenter = new OrderBatchOperation4Presenter(getActivity(), this);
        presenter.init();
    }


    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            headerId = bundle.getString("headerId");
        }
        refreshLayout.setOnRefreshListener(OrderBatchOperation4Fragment.this);
        refreshLayout.setOnLoadMoreListener(OrderBatchOperation4Fragment.this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showList finds at least 10 items held. Auto load-more then
        // calls onLoadMore when the list end is reached.
        refreshLayout.setEnableLoadMore(false);

        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The 4 passed here is what sets this fragment apart from the other user of the same
        // adapter, which passes 3.
        orderBatchOperationAdapter = new OrderBatchOperationAdapter(getActivity(), new ArrayList<>(), 4);
        mRecyclerView.setAdapter(orderBatchOperationAdapter);
        orderBatchOperationAdapter.setOnItemClick(new OrderBatchOperationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SaleOrderItemListBean saleOrderItemListBean, int count) {
                // Mirrors the selection count the adapter passes with each item click.
                selectCountTv.setText("" + count);
            }
        });

        // Initial load of page 1 with emptied data.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }

    @OnClick({R.id.select_all_iv, R.id.recycling_old_layout, R.id.cancel_sure_layout, R.id.resale_recovery_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_iv:
                isSelectAll = !isSelectAll;
                // The count returned by selectAll becomes the displayed total.
                selectCountTv.setText("" + orderBatchOperationAdapter.selectAll(isSelectAll));
                if (isSelectAll) {
                    selectAllIv.setImageResource(R.mipmap.ic_selected);
                } else {
                    selectAllIv.setImageResource(R.mipmap.ic_select);
                }

                break;
            case R.id.cancel_sure_layout:
                // A null or empty id string from the adapter means no selection, so the user gets
                // a toast and no request is sent.
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())) {
                    showToast("请选择单项");
                    return;
                }

                // showCancelUserConfirm reloads from page 1 after this request.
                presenter.cancelUserConfirm(orderBatchOperationAdapter.getIds());
                break;
            case R.id.recycling_old_layout:
                //回收旧品
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())) {
                    showToast("请选择单项");
                    return;
                }
                // Recycling gets the selected items as a SaleOrderItemBean plus the id string, but
                // not headerId.
                SaleOrderItemBean saleOrderItemBean1 = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                startActivity(new Intent(getActivity(), OrderOldProductsRecyclingActivity.class).putExtra("SaleOrderItemBean", saleOrderItemBean1).putExtra("ids", orderBatchOperationAdapter.getIds()));
                break;
            case R.id.resale_recovery_layout:
                //转卖
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())) {
                    showToast("请选择单项");
                    return;
                }
                // Resale recovery receives the same two extras as recycling.
                SaleOrderItemBean saleOrderItemBean = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                startActivity(new Intent(getActivity(), OrderResaleRecoveryActivity.class).putExtra("SaleOrderItemBean", saleOrderItemBean).putExtra("ids", orderBatchOperationAdapter.getIds()));
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // showList appends this page to the earlier ones in allData.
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
        refreshLayout.finishRefresh();
        // Resets a no-more-data state from an earlier load-more, so paging can resume after the
        // refresh.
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
    public void showList(List<SaleOrderItemListBean> saleOrderItemList) {
        // Each new batch clears the counter, the select-all flag and its icon.
        selectCountTv.setText("0");
        isSelectAll = false;
        selectAllIv.setImageResource(R.mipmap.ic_select);
        allData.addAll(saleOrderItemList);
        // The threshold counts all held items. For example, a first page of 8 items leaves
        // load-more off, and 12 items enable it.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // allData becomes the adapter's index list and replaces the contents of getMyResults. The
        // clear stops earlier pages from being added again, and notifyDataSetChanged redraws every
        // row.
        orderBatchOperationAdapter.setIndexList(allData);
        //多条目数据源重新设置
        orderBatchOperationAdapter.getMyResults().clear();
        orderBatchOperationAdapter.getMyResults().addAll(allData);
        orderBatchOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelUserConfirm() {
        // Same reset-and-reload as a pull-to-refresh.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }


    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Only this message type triggers a reload here. Everything else goes to the base class
        // alone.
        if (messageType.equals("refresh_order_batch_operation_list")) {
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, headerId);
        }
    }
}
