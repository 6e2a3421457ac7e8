/*
 * Shows the line items of one sale order in a paged, pull-to-refresh list and launches the
 * per-item actions. newInstance packs a status filter and the order bean into the arguments, and
 * initView unpacks them, wires up the refresh layout and adapter, and requests page 1 through the
 * presenter. The presenter answers through the view callbacks. showTopicList appends each page to
 * allData and pushes the whole accumulated list to the adapter, while finishRefresh,
 * finishLoadMore and showNoMoreData end the refresh layout's spinners. Item removal, order
 * closing, pull-to-refresh and four message types all restart loading at page 1 after clearing
 * allData.
 */
package com.pelvonor.app.ui.fragment.order;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderDetailAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.dialog.SignWallDialog;
import com.pelvonor.app.ui.activity.order.ElectronicSignActivity;
import com.pelvonor.app.ui.activity.order.ManpowerSignActivity;
import com.pelvonor.app.ui.activity.order.OrderDeliveryActivity;
import com.pelvonor.app.ui.activity.order.OrderItemDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderOldProductsRecyclingActivity;
import com.pelvonor.app.ui.activity.order.OrderResaleRecoveryActivity;
import com.pelvonor.app.ui.activity.order.OrderSalesReturnActivity;
import com.pelvonor.app.ui.activity.order.OrderUsedConfirmActivity;
import com.pelvonor.app.ui.iView.order.IOrderDetailFragmentView;
import com.pelvonor.app.ui.presenter.order.OrderDetailFragmentPresenter;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class OrderDetailFragment extends BaseFragment<OrderDetailFragmentPresenter> implements IOrderDetailFragmentView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.order_RecyclerView)
    SwipeMenuRecyclerView orderRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OrderDetailAdapter orderDetailAdapter;
    private OrderDetailFragmentPresenter presenter;
    /**
     * Next page number to request, where 1 is the first page. onLoadMore advances it and every
     * reload resets it.
     */
    private int page = 1;

    /**
     * Status filter sent with every list request. It is read from the arguments with getInt, so a
     * missing key reads as 0.
     */
    private Integer status;

    /**
     * Every item loaded since the last reset, across all pages; the adapter is always refilled
     * from this list.
     */
    private List<SaleOrderItemListBean> allData = new ArrayList<>();

    /**
     * Scratch list reused on each item click to build the SaleOrderItemBean handed to the action
     * screens.
     */
    private List<SaleOrderItemListBean> sendList = new ArrayList<>();

    /**
     * Order id read from the order bean. It is sent with each list request and also passed to the
     * user-confirm screen.
     */
    private String headerId;

    /**
     * status is unboxed by putInt, so passing null throws NullPointerException.
     */
    public static OrderDetailFragment newInstance(Integer status, SaleOrderInfoBean saleOrderInfoBean) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putInt("status",status);
        args.putSerializable("saleOrderInfoBean",saleOrderInfoBean);
        fragment.setArguments(args);
        return fragment;
    }


    private SaleOrderInfoBean saleOrderInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initPresenter() {
        // The presenter is created with this fragment as its view, so list results come back
        // through the callbacks below. init runs right after construction.
        presenter = new OrderDetailFragmentPresenter(getActivity(), this);
        presenter.init();
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            status = bundle.getInt("status");
            saleOrderInfoBean = (SaleOrderInfoBean) bundle.getSerializable("saleOrderInfoBean");
            headerId = saleOrderInfoBean.getId();
        }else {
            showToast("数据异常");
            getActivity().finish();
        }

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled, and showTopicList enables it once at least ten items have
        // accumulated. Auto load-more then fetches the next page when the list is scrolled to its
        // end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        orderRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, and showTopicList fills its backing list in place.
        orderDetailAdapter = new OrderDetailAdapter(getActivity(), new ArrayList<SaleOrderItemListBean>());
        orderRecyclerView.setAdapter(orderDetailAdapter);

        orderDetailAdapter.setOnItemClick(new OrderDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, final SaleOrderItemListBean saleOrderItemListBean, int type, int position) {
                // Replacing sendList's contents means every action screen receives a list holding
                // only the clicked item.
                sendList.clear();
                sendList.add(saleOrderItemListBean);
                final SaleOrderItemBean saleOrderItemBean = new SaleOrderItemBean(sendList);
                // type comes from the adapter's item buttons. Only codes 0 to 10 are handled, and
                // any other value does nothing.
                switch (type) {
                    case 0:
                        //查看
                        startActivity(new Intent(getActivity(), OrderItemDetailActivity.class)
                                .putExtra("SaleOrderInfoBean", saleOrderInfoBean)
                                .putExtra("SaleOrderItemListBean", saleOrderItemListBean));
                        break;
                    // The position is passed on, but the deleteOrderItem callback below reloads
                    // the whole list from page 1 rather than using it.
                    case 1:
                        //移除
                        presenter.deleteSaleOrderItem(saleOrderItemListBean.getId(),position);
                        break;
                    case 2:
                        //取消签收
                        presenter.cancelSign(saleOrderItemListBean.getId());
                        break;
                    case 3:
                        //取消用户确认
                        presenter.cancelUserConfirm(saleOrderItemListBean.getId());
                        break;
                    case 4:
                        //销售退货
                        startActivity(new Intent(getActivity(), OrderSalesReturnActivity.class)
                                .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                .putExtra("ids",saleOrderItemListBean.getId()));
                        break;
                    case 5:
                        //转售回收
                        startActivity(new Intent(getActivity(), OrderResaleRecoveryActivity.class)
                                .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                .putExtra("ids",saleOrderItemListBean.getId()));
                        break;
                    // Delivery needs a store address id on the single item. An empty or null id
                    // shows a no-stock toast instead of opening the screen.
                    case 6:
                        //发货
                        if (!TextUtils.isEmpty(saleOrderItemBean.getItemList().get(0).getStoreAddressId())){
                            startActivity(new Intent(getActivity(), OrderDeliveryActivity.class)
                                    .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                    .putExtra("ids",saleOrderItemListBean.getId()));
                        }else showToast("无库存");
                        break;
                    case 7:
                        //签收
                        SignWallDialog signWallDialog = new SignWallDialog(getActivity(),getActivity().getWindowManager());
                        signWallDialog.show();
                        signWallDialog.onClickListener(new SignWallDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                // The sign dialog reports 1 for manual signing and 2 for
                                // electronic signing; other values are ignored.
                                switch (type){
                                    case 1:
                                        //人工签收
                                        startActivity(new Intent(getActivity(), ManpowerSignActivity.class)
                                                .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                                .putExtra("ids",saleOrderItemListBean.getId()));
                                        break;
                                    case 2:
                                        //电子签约
                                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                                        // Both location permissions are requested together, and
                                        // onNext receives true only when all are granted.
                                        // Otherwise a denial toast is shown and electronic signing
                                        // is not opened.
                                        rxPermissions
                                                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                                .subscribe(new Observer<Boolean>() {
                                                    // Completion and errors are ignored, so a failed
                                                    // permission request opens nothing and shows
                                                    // nothing.
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }

                                                    @Override
                                                    public void onNext(Boolean aBoolean) {
                                                        if (aBoolean) {
                                                            startActivity(new Intent(getActivity(), ElectronicSignActivity.class)
                                                                    .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                                                    .putExtra("ids",saleOrderItemListBean.getId()));
                                                        } else {
                                                            Toast.makeText(getActivity(), R.string.permission_request_denied, Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                                });
                                        break;
                                }
                            }
                        });
                        break;
                    case 8:
                        //旧机回收
                        startActivity(new Intent(getActivity(), OrderOldProductsRecyclingActivity.class)
                                .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                .putExtra("ids",saleOrderItemListBean.getId()));
                        break;
                    // Unlike the other action screens, user confirmation also receives the order's
                    // header id.
                    case 9:
                        //用户确认
                        startActivity(new Intent(getActivity(), OrderUsedConfirmActivity.class)
                                .putExtra("SaleOrderItemBean", saleOrderItemBean)
                                .putExtra("ids",saleOrderItemListBean.getId())
                                .putExtra("headerId",headerId));
                        break;
                    // A confirmation dialog is shown first, and only a callback type of 1 calls
                    // closeSaleOrder; any other type leaves the order open.
                    case 10:
                        //关闭销售订单，二次确认
                        OperationTipDialog operationTipDialog = new OperationTipDialog(getActivity(),getActivity().getWindowManager(),
                                "操作提示","当前操作为关闭销售订单，销售订单关闭后将无法恢复，确认关闭吗？",
                                "取消","确定",false);
                        operationTipDialog.show();
                        operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                if(type == 1){
                                    presenter.closeSaleOrder(saleOrderItemListBean.getId());
                                }
                            }
                        });
                        break;
                }
            }
        });

        // Initial load. Clearing allData first keeps showTopicList from appending to stale rows.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, status, headerId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so after page 1 the next call asks for page 2,
        // and its rows are appended to allData.
        page++;
        presenter.saleOrderItemList(page, status, headerId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing allData before requesting page 1 makes the next showTopicList replace the list
        // instead of adding to it.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, status, headerId);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data flag, so after a refresh further pages can load again even if an
        // earlier load reached the end.
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Does nothing, so no separate empty-state view is shown from here.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void finishLoadMore() {

        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Ends the load spinner and marks the end of the data, so auto load-more stops until
        // finishRefresh clears the flag.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void showTopicList(List<SaleOrderItemListBean> saleOrderItemList) {
        // Appends rather than replaces, which is why every reload clears allData before requesting
        // page 1.
        allData.addAll(saleOrderItemList);
        // The threshold counts all accumulated rows, not just the latest page. A first page of 7
        // rows keeps load-more off, while 10 rows turn it on, and it stays on as later pages add
        // more.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // The adapter's list is emptied, refilled from allData and fully redrawn, so the adapter
        // always mirrors allData.
        orderDetailAdapter.getMyResults().clear();
        orderDetailAdapter.getMyResults().addAll(allData);
        orderDetailAdapter.notifyDataSetChanged();
    }


    /**
     * position is not used here; the list reloads from page 1, so paging starts over after the
     * removal.
     */
    @Override
    public void deleteOrderItem(int position) {
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, status, headerId);
    }

    /**
     * Reloads from page 1 once the presenter reports the order closed, so the item rows are
     * fetched again.
     */
    @Override
    public void closeSaleOrder() {
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page, status, headerId);
    }

    @Override
    protected void handleMessage(String messageType) {
        // The base class sees the message first. The four types below all reload from page 1, and
        // any other type reaches only the base class.
        super.handleMessage(messageType);
        // equals is called on messageType, so a null message throws NullPointerException.
        if(messageType.equals("refresh_order_detail")){
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, status, headerId);
        }else if(messageType.equals("refresh_order_batch_operation_list")){
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, status, headerId);
        }else if(messageType.equals("order_cancel_sign")){
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, status, headerId);
        }else if(messageType.equals("order_cancel_user_confirm")){
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, status, headerId);
        }
    }
}
