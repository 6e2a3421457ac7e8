/*
 * Searches sales orders by keyword and shows them in a paged list with pull-to-refresh, and opens
 * an order's detail screen from a row. toSearch stores the keyword and starts a page-1 query.
 * Refresh and load more repeat or extend that query through presenter.saleList, and the presenter
 * reports through the view methods below. Every page is appended to allData and the adapter is
 * refilled from it, so page 1 must always pair with an emptied allData. A row click either opens
 * the detail screen at once or first shows an order-flow dialog whose click opens it.
 */
package com.pelvonor.app.ui.fragment.mainSearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SalesOrderAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.dialog.OrderFlowDialog;
import com.pelvonor.app.ui.activity.order.OrderDetailActivity;
import com.pelvonor.app.ui.iView.ISearchSaleOrderView;
import com.pelvonor.app.ui.presenter.SearchSaleOrderPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchSaleOrderFragment extends BaseFragment<SearchSaleOrderPresenter> implements ISearchSaleOrderView,OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoDataLt;
    /**
     * Last page requested, counting from 1.
     */
    private int page = 1;
    private SalesOrderAdapter salesOrderAdapter;
    private SearchSaleOrderPresenter presenter;
    private String searchKey ;
    /**
     * All rows for the current keyword across pages, and the source for the adapter's list.
     */
    private List<SaleListBean> allData = new ArrayList<>();
    public static SearchSaleOrderFragment newInstance() {
        Bundle args = new Bundle();
        SearchSaleOrderFragment fragment = new SearchSaleOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_sale_order;
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchSaleOrderPresenter(getActivity(),this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Off until at least 10 rows are held; showTopicList switches it.
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        salesOrderAdapter = new SalesOrderAdapter(getActivity(),new ArrayList<>());
        mRecyclerView.setAdapter(salesOrderAdapter);
        salesOrderAdapter.setOnItemClick(new SalesOrderAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, SaleListBean saleListBean, int position, int type) {
                // The fourth listener argument chooses the action: 0 opens the detail screen, 1
                // shows the dialog, and any other value does nothing.
                switch (type){
                    case 0:
                        // The detail screen receives the row's id under the "id" extra.
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", saleListBean.getId()));
                        break;
                    case 1:
                        OrderFlowDialog orderFlowDialog = new OrderFlowDialog(getActivity(),getActivity().getWindowManager(), saleListBean);
                        orderFlowDialog.show();
                        orderFlowDialog.onClickListener(new OrderFlowDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                // Whatever type the dialog passes, its click opens the same detail
                                // screen for the row the dialog was built from.
                                startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("id", saleListBean.getId()));
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(!TextUtils.isEmpty(searchKey)){
            // Raised before the call, so the request after page 1 asks for page 2.
            page ++;
            presenter.saleList(page,searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(!TextUtils.isEmpty(searchKey)){
            page = 1 ;
            // Emptied first so the new first page replaces the old rows. The screen keeps showing
            // them until showTopicList runs.
            allData.clear();
            presenter.saleList(page,searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Undoes the state set by showNoMoreData, so a new first page can load more again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // Only makes the placeholder visible; the next showTopicList hides it.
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
        // Judged on the accumulated count. A first page of 7 keeps load more off, while 10 and
        // then 4 gives 14 and keeps it on.
        if(allData.size()<10){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is cleared and refilled from allData each time, so it always equals
        // the accumulated rows.
        salesOrderAdapter.getMyResults().clear();
        salesOrderAdapter.getMyResults().addAll(allData);
        salesOrderAdapter.notifyDataSetChanged();
    }

    public void toSearch(String searchKey) {
        // Stored even when empty. In that case no request is sent, the current rows remain, and
        // refresh or load more show a toast and end at once.
        this.searchKey = searchKey;
        if(!TextUtils.isEmpty(searchKey)){
            page = 1 ;
            allData.clear();
            presenter.saleList(page,searchKey);}
    }
}
