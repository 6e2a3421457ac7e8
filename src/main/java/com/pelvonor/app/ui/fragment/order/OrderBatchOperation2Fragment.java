/*
 * Lists one header's sale order items as a paged, selectable list and starts manpower or
 * electronic signing for the selected ones. initView reads headerId, wires the refresh layout and
 * adapter, and asks the presenter for page 1. The presenter answers through the view callbacks,
 * and showList appends each page to allData before refilling the adapter. Pull-to-refresh and the
 * two broadcast messages reset page and allData before reloading, while load-more only advances
 * page. The sign button opens a dialog whose choice leads to one of two signing screens;
 * electronic signing first needs both location permissions.
 */
package com.pelvonor.app.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderBatchOperationAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.dialog.SignWallDialog;
import com.pelvonor.app.ui.activity.order.ElectronicSignActivity;
import com.pelvonor.app.ui.activity.order.ManpowerSignActivity;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperation2View;
import com.pelvonor.app.ui.presenter.order.OrderBatchOperation2Presenter;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * 人力签单和电子签单页面
 */
public class OrderBatchOperation2Fragment extends BaseFragment<OrderBatchOperation2Presenter> implements IOrderBatchOperation2View, OnRefreshListener, OnLoadMoreListener {
    private OrderBatchOperation2Presenter presenter;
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
    @BindView(R.id.sign_layout)
    RelativeLayout signLayout;
    /**
     * Header key sent with every list request; null when no arguments were supplied.
     */
    private String headerId;

    /**
     * Page number of the most recent list request; every full reload sets it back to 1.
     */
    private int page = 1;
    /**
     * All items loaded since the last reset; each page is appended here and the adapter is
     * refilled from it.
     */
    private List<SaleOrderItemListBean> allData = new ArrayList<>();
    private OrderBatchOperationAdapter orderBatchOperationAdapter;

    /**
     * Stores headerId in the arguments bundle, which initView reads back.
     */
    public static OrderBatchOperation2Fragment newInstance(String headerId) {
        OrderBatchOperation2Fragment fragment = new OrderBatchOperation2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("headerId", headerId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_batch_operation_2;
    }

    @Override
    protected void initPresenter() {
        // Must run before initView, which calls presenter for the first page.
        presenter = new OrderBatchOperation2Presenter(getActivity(), this);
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
        // Load-more starts off and is switched on by showList once at least 10 items are held.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Built with 2, where the close/delivery screen passes 1.
        orderBatchOperationAdapter = new OrderBatchOperationAdapter(getActivity(), new ArrayList<>(), 2);
        mRecyclerView.setAdapter(orderBatchOperationAdapter);
        // Shows the selection count the adapter reports after each item tap.
        orderBatchOperationAdapter.setOnItemClick(new OrderBatchOperationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SaleOrderItemListBean vo, int selectCount) {
                selectCountTv.setText("" + selectCount);
            }
        });
        // Clearing before the first request keeps page 1 from being appended twice if initView
        // runs again.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }


    /**
     * Tracks the select-all icon state; reset to false by showList on new data.
     */
    private boolean isSelectAll;

    @OnClick({R.id.select_all_iv, R.id.sign_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_iv:
                isSelectAll = !isSelectAll;
                // The adapter selects or clears every item and returns the resulting count, which
                // is shown.
                selectCountTv.setText("" + orderBatchOperationAdapter.selectAll(isSelectAll));
                if (isSelectAll) {
                    selectAllIv.setImageResource(R.mipmap.ic_selected);
                } else {
                    selectAllIv.setImageResource(R.mipmap.ic_select);
                }
                break;
            case R.id.sign_layout://签单
                // An empty id string means no item is selected, so a toast asks for one and the
                // dialog is not opened.
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())) {
                    showToast("请选择单项");
                    return;
                }
                SignWallDialog signWallDialog = new SignWallDialog(getActivity(), getActivity().getWindowManager());
                signWallDialog.show();
                signWallDialog.onClickListener(new SignWallDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int flag) {
                        // Flag 1 goes straight to manpower signing, and flag 2 goes to electronic
                        // signing after a permission check; any other flag does nothing.
                        switch (flag) {
                            case 1://人力签单
                                // The selected items travel as one bean together with the id
                                // string, the same pair the electronic path sends.
                                SaleOrderItemBean vo1 = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                                startActivity(new Intent(getActivity(), ManpowerSignActivity.class)
                                        .putExtra("SaleOrderItemBean", vo1)
                                        .putExtra("ids", orderBatchOperationAdapter.getIds()));
                                break;
                            case 2://电子签单
                                RxPermissions rxPermissions = new RxPermissions(getActivity());
                                // RxPermissions emits true only when both coarse and fine location
                                // are granted; the selection is read again at that point, not when
                                // the dialog was tapped.
                                rxPermissions.request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            SaleOrderItemBean vo = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                                            startActivity(new Intent(getActivity(), ElectronicSignActivity.class)
                                                    .putExtra("SaleOrderItemBean", vo)
                                                    .putExtra("ids", orderBatchOperationAdapter.getIds()));
                                        } else {
                                            // With either permission refused, the user only sees a
                                            // toast and stays on this screen.
                                            Toast.makeText(getActivity(), R.string.permission_request_denied, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                break;

                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps allData so the next page is appended. Example: after two pages of 10, this asks
        // for page 3.
        page++;
        presenter.saleOrderItemList(page, headerId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A full reload discards everything held and starts again at page 1.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, headerId);
    }

    @Override
    public void finishRefresh() {
        // Clears a previous no-more-data state so load-more can run again after refreshing.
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
        // Marks the end of the data so further load-more attempts stop until the next refresh.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<SaleOrderItemListBean> list) {
        // The adapter list is about to be replaced, so the count text and select-all state are
        // reset first.
        selectCountTv.setText("0");
        isSelectAll = false;
        selectAllIv.setImageResource(R.mipmap.ic_select);
        allData.addAll(list);
        // Gated on the running total: 9 items keep load-more off, while 20 after two pages keep it
        // on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter gets allData as both its index list and its displayed results, then redraws
        // everything.
        orderBatchOperationAdapter.setIndexList(allData);
        orderBatchOperationAdapter.getMyResults().clear();
        orderBatchOperationAdapter.getMyResults().addAll(allData);
        orderBatchOperationAdapter.notifyDataSetChanged();
    }


    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Both messages cause the same full reload from page 1, so signing screens can refresh
        // this list after they finish.
        if (message.equals("refresh_order_batch_operation_list")) {
            Log.e(TAG, "handleMessage: ----------------");
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, headerId);
        } else if (message.equals("order_cancel_sign")) {
            Log.e(TAG, "handleMessage:**********************-");
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, headerId);
        }
    }
}
