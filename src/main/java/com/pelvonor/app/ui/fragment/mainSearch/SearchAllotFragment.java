/*
 * Searches allocation records by a keyword and shows them in a paged, pull-to-refresh list. A host
 * calls toSearch with the keyword, and refresh and load-more gestures reuse it. Each of these asks
 * the presenter for one page, and the presenter reports back through the view methods here. Pages
 * build up in allData, which is copied whole into the adapter on every result, so page and allData
 * must move together: a page-1 request always goes with an emptied list. Tapping a row passes the
 * row's id to the presenter's status handler, and refreshAllotList reloads from page 1.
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
import com.pelvonor.app.adapter.AllotListAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.ui.iView.ISearchAllotView;
import com.pelvonor.app.ui.presenter.SearchAllotPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchAllotFragment extends BaseFragment<SearchAllotPresenter> implements ISearchAllotView,OnRefreshListener,OnLoadMoreListener {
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
     * One-based page number last requested. Load more raises it, and every new query resets it to
     * 1.
     */
    private int page = 1;
    private AllotListAdapter allotListAdapter;
    private SearchAllotPresenter presenter;
    private String searchKey;
    /**
     * Every row received since the last page-1 query. The adapter's own list is rebuilt from it
     * each time and is never appended to.
     */
    private List<AllocationListBean> allData = new ArrayList<>();
    public static SearchAllotFragment newInstance() {
        Bundle args = new Bundle();
        SearchAllotFragment fragment = new SearchAllotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_allot;
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchAllotPresenter(getActivity(),this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load more starts off and is turned on by showTopicList only once at least 10 rows have
        // arrived, so an empty or short first result shows no load-more footer.
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        allotListAdapter = new AllotListAdapter(getActivity(),new ArrayList<>());
        mRecyclerView.setAdapter(allotListAdapter);
        allotListAdapter.setOnItemClick(new AllotListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, AllocationListBean allocationListBean, int type, int position) {
                // Only the row's id goes to the presenter; the type and position arguments are
                // ignored.
                presenter.allocationStatusHandler(allocationListBean.getId());
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(!TextUtils.isEmpty(searchKey)){
            // The page is raised before the request, so the first load more after a page-1 query
            // asks for page 2.
            page ++;
            presenter.allocationList(page,searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(!TextUtils.isEmpty(searchKey)){
            page = 1 ;
            // Cleared before the request so the coming page replaces the old rows instead of
            // adding to them. The adapter still shows the old rows until showTopicList runs.
            allData.clear();
            presenter.allocationList(page,searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data state set by showNoMoreData, so load more works again after a
        // new first page.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // Only shows the placeholder; showTopicList hides it again when rows come in.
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
    public void showTopicList(List<AllocationListBean> topicIndexList) {
        mNoDataLt.setVisibility(View.GONE);
        allData.addAll(topicIndexList);
        // The check is on the running total, not on this page. A first page of 8 rows leaves load
        // more off, while pages of 10 and then 5 give 15 and keep it on.
        if(allData.size()<10){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        // Clearing the adapter's list and refilling it from allData keeps the two in step, so both
        // hold the same rows after every result.
        allotListAdapter.getMyResults().clear();
        allotListAdapter.getMyResults().addAll(allData);
        allotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAllotList() {
        // Same page-1 reload as onRefresh, but no refresh gesture is in progress, so the empty-key
        // branch has no refresh animation to end.
        if(!TextUtils.isEmpty(searchKey)){
            page = 1 ;
            allData.clear();
            presenter.allocationList(page,searchKey);
        }else{
            showToast("请输入搜索条件");
        }
    }

    public void toSearch(String searchKey) {
        // The key is stored even when empty. Later refresh or load-more gestures then show a toast
        // and end instead of querying, and the current rows stay on screen.
        this.searchKey = searchKey;
        if(!TextUtils.isEmpty(searchKey)){
            page = 1 ;
            allData.clear();
            presenter.allocationList(page,searchKey);
        }
    }
}
