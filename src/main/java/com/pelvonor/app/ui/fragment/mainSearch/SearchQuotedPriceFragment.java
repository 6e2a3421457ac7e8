/*
 * Runs a keyword search over quoted-price records and lists the results with pull-to-refresh and
 * paging. toSearch supplies the keyword, and refresh and load more reuse it when they call
 * presenter.quotedList with a page number. The presenter answers through finishRefresh,
 * finishLoadMore, showNoMoreData, showEmptyView or showTopicList. Results collect in allData,
 * which is copied into the adapter each time, so a page-1 request must always come with an emptied
 * allData. Rows have no click handling here.
 */
package com.pelvonor.app.ui.fragment.mainSearch;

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
import com.pelvonor.app.adapter.QuotationListAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.ui.iView.ISearchQuotedPriceView;
import com.pelvonor.app.ui.presenter.SearchQuotedPricePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchQuotedPriceFragment extends BaseFragment<SearchQuotedPricePresenter> implements ISearchQuotedPriceView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.order_RecyclerView)
    RecyclerView orderRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoDataLt;
    /**
     * Page last asked for, starting at 1.
     */
    private int page = 1;
    /**
     * Rows gathered from every page of the current query; the adapter's list mirrors it.
     */
    private List<QuotedListBean> allData = new ArrayList<>();
    private SearchQuotedPricePresenter presenter;
    private QuotationListAdapter quotationListAdapter;
    private String searchKey;

    public static SearchQuotedPriceFragment newInstance() {
        Bundle args = new Bundle();
        SearchQuotedPriceFragment fragment = new SearchQuotedPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_quoted_price;
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchQuotedPricePresenter(getActivity(), this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load more stays off until the rows received reach 10. Auto load more only takes effect
        // once it is on.
        refreshLayout.setEnableLoadMore(false);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        quotationListAdapter = new QuotationListAdapter(getActivity(), new ArrayList<>());
        orderRecyclerView.setAdapter(quotationListAdapter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(!TextUtils.isEmpty(searchKey)){
            // Incremented first, so after pages 1 and 2 the next request asks for page 3.
            page ++;
            presenter.quotedList(page,searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(!TextUtils.isEmpty(searchKey)){
            page = 1 ;
            // Emptied ahead of the request so the incoming first page is not added after old rows.
            allData.clear();
            presenter.quotedList(page, searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Resets the no-more-data flag left by showNoMoreData, letting a new query page again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // Shown here and hidden by the next showTopicList; the adapter's rows are not touched.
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
    public void showTopicList(List<QuotedListBean> topicIndexList) {
        mNoDataLt.setVisibility(View.GONE);
        allData.addAll(topicIndexList);
        // Decided on the total so far. A first page of 6 rows turns load more off, while pages of
        // 10 and 3 make 13 and keep it on.
        if(allData.size()<10){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is refilled from allData, not appended to, so it holds exactly the
        // accumulated rows.
        quotationListAdapter.getMyResults().clear();
        quotationListAdapter.getMyResults().addAll(allData);
        quotationListAdapter.notifyDataSetChanged();
    }

    public void toSearch(String searchKey) {
        // An empty key is still stored, so refresh and load more then show a toast and end. No
        // request is made and the list is left as is.
        this.searchKey = searchKey;
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.quotedList(page, searchKey);
        }
    }
}
