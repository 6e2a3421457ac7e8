/*
 * Shows the line items of one sale order, chosen by the headerId argument, as a selectable paged
 * list and starts batch actions on the selected items. initView reads headerId, hooks the
 * SmartRefreshLayout to this fragment and requests page 1 from the presenter. Results arrive
 * through the view callbacks showList, finishRefresh, finishLoadMore and showNoMoreData. page and
 * allData are shared state: every reload path sets page to 1 and clears allData before requesting,
 * while load-more increments page and showList appends. Selection is held by
 * OrderBatchOperationAdapter, whose id string and selected list feed the cancel-sign request and
 * the sales-return and use-confirm screens.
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
import com.pelvonor.app.ui.activity.order.OrderSalesReturnActivity;
import com.pelvonor.app.ui.activity.order.OrderUsedConfirmActivity;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperation3View;
import com.pelvonor.app.ui.presenter.order.OrderBatchOperation3Presenter;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderBatchOperation3Fragment extends BaseFragment<OrderBatchOperation3Presenter> implements IOrderBatchOperation3View, OnRefreshListener, OnLoadMoreListener {
    /**
     * Read from the arguments in initView and sent with every list request. It is also passed to
     * the use-confirm screen. It stays null when no arguments were set.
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
    @BindView(R.id.cancel_sign_layout)
    RelativeLayout cancelSignLayout;
    @BindView(R.id.sales_return_layout)
    RelativeLayout salesReturnLayout;
    @BindView(R.id.sure_layout)
    RelativeLayout sureLayout;

    /**
     * Tracks the select-all toggle. showList sets it back to false whenever a new batch is
     * rendered.
     */
    private boolean isSelectAll;


    private OrderBatchOperation3Presenter  presenter;
    /**
     * 1-based number of the next page to request. onLoadMore increments it, and every reload path
     * resets it to 1.
     */
    private  int page = 1;
    /**
     * Every item received since the last reload, in arrival order. The adapter is refilled from
     * this list on each showList.
     */
    private List<SaleOrderItemListBean> allData = new ArrayList<>();


    /**
     * Stores headerId in the argument bundle, so Android keeps it across fragment recreation and
     * initView can read it back.
     */
    public static OrderBatchOperation3Fragment newInstance(String headerId) {
        OrderBatchOperation3Fragment fragment = new OrderBatchOperation3Fragment();
        Bundle args = new Bundle();
        args.putString("headerId", headerId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_batch_operation_3;
    }

    @Override
    protected void initPresenter() {
        // The field set here is used by initView, the click handler, the refresh callbacks and the
        // message handler for all requests.
        presenter = new OrderBatchOperation3Presenter(getActivity(), this);
        presenter.init();
    }


    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            headerId = bundle.getString("headerId");
        }
        refreshLayout.setOnRefreshListener(OrderBatchOperation3Fragment.this);
        refreshLayout.setOnLoadMoreListener(OrderBatchOperation3Fragment.this);
        // Auto load-more only matters once load-more is enabled. Load-more starts disabled and is
        // turned on by showList once enough items are held.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);

        //线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list. The trailing 3 is what this fragment passes to
        // the adapter it shares with the other batch-operation fragment, which passes 4.
        orderBatchOperationAdapter = new OrderBatchOperationAdapter(getActivity(), new ArrayList<>(),3);
        mRecyclerView.setAdapter(orderBatchOperationAdapter);
        orderBatchOperationAdapter.setOnItemClick(new OrderBatchOperationAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SaleOrderItemListBean saleOrderItemListBean, int count) {
                // The adapter supplies the current selection count with each item click, and the
                // fragment only mirrors that count in the counter text.
                selectCountTv.setText(""+count);
            }
        });

        // Initial load: reset paging and drop any old items before asking for page 1.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page,headerId);
    }

    @OnClick({   R.id.select_all_iv,R.id.cancel_sign_layout, R.id.sales_return_layout, R.id.sure_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all_iv:
                isSelectAll = !isSelectAll;
                // selectAll applies the new state and returns a count, which becomes the displayed
                // selection total.
                selectCountTv.setText(""+ orderBatchOperationAdapter.selectAll(isSelectAll));
                if(isSelectAll) {
                    selectAllIv.setImageResource(R.mipmap.ic_selected);
                }else{
                    selectAllIv.setImageResource(R.mipmap.ic_select);
                }

                break;
            case R.id.cancel_sign_layout:
                // getIds is the emptiness test. A null or empty id string means nothing is
                // selected, so a toast is shown and no request or screen starts.
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())){
                    showToast("请选择单项");
                    return;
                }

                // showCancelSign reloads the list from page 1 after this request.
                presenter.cancelSign(orderBatchOperationAdapter.getIds());
                break;
            case R.id.sales_return_layout:
                //销售退货
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())){
                    showToast("请选择单项");
                    return;
                }
                // The selected items are wrapped in a SaleOrderItemBean and sent together with the
                // same id string that passed the check above.
                SaleOrderItemBean saleOrderItemBean = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                startActivity(new Intent(getActivity(), OrderSalesReturnActivity.class).putExtra("SaleOrderItemBean",saleOrderItemBean).putExtra("ids",orderBatchOperationAdapter.getIds()));
                break;
            case R.id.sure_layout:
                if (TextUtils.isEmpty(orderBatchOperationAdapter.getIds())){
                    showToast("请选择单项");
                    return;
                }
                SaleOrderItemBean saleOrderItemBean1 = new SaleOrderItemBean(orderBatchOperationAdapter.getSelectList());
                // Unlike the sales-return screen, the use-confirm screen also receives headerId.
                startActivity(new Intent(getActivity(), OrderUsedConfirmActivity.class).putExtra("SaleOrderItemBean",saleOrderItemBean1).putExtra("ids",orderBatchOperationAdapter.getIds()).putExtra("headerId",headerId));
                break;

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is appended to allData by showList rather than replacing the earlier
        // pages.
        page++;
        presenter.saleOrderItemList(page,headerId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page,headerId);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears any no-more-data state left by finishLoadMoreWithNoMoreData, so load-more works
        // again after a refresh.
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
        // Every rendered batch resets the counter, the select-all flag and its icon together, so
        // they stay consistent.
        selectCountTv.setText("0");
        isSelectAll = false;
        selectAllIv.setImageResource(R.mipmap.ic_select);
        allData.addAll(saleOrderItemList);
        // The threshold is on the total held, not on the page size. For example, a first page of 7
        // items keeps load-more off, while 10 items turn it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // The adapter receives allData as its index list and as the contents of getMyResults.
        // Clearing getMyResults before addAll stops earlier pages from appearing twice, and
        // notifyDataSetChanged redraws all rows.
        orderBatchOperationAdapter.setIndexList(allData);
        //多条目数据源重新设置
        orderBatchOperationAdapter.getMyResults().clear();
        orderBatchOperationAdapter.getMyResults().addAll(allData);
        orderBatchOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCancelSign() {
        // Same reset-and-reload as a pull-to-refresh: page 1 with allData emptied first.
        page = 1;
        allData.clear();
        presenter.saleOrderItemList(page,headerId);
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Both listed message types cause the same full reload from page 1. Any other type is
        // handled only by the base class.
        if (messageType.equals("refresh_order_batch_operation_list")){
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page,headerId);
        }else if (messageType.equals("order_cancel_user_confirm")){
            //重新刷新数据
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page,headerId);
        }
    }
}
