/*
 * Shows a paged list of allocation records with pull-to-refresh and load-more, and opens the
 * search, batch and new-allocation screens. Each page the presenter returns is appended to
 * allData, and showTopicList then copies that whole list into the adapter. A reset comes from
 * pull-to-refresh, refreshAllotList or three message types in handleMessage. Each reset sets page
 * back to 1 and clears allData before requesting, so the next response replaces the list instead
 * of extending it. Tapping a row passes its id to the presenter's allocationStatusHandler.
 */
package com.pelvonor.app.ui.activity.allot;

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
import com.pelvonor.app.adapter.AllotListAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.ui.iView.allot.IAllotListView;
import com.pelvonor.app.ui.presenter.allot.AllotListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllotListActivity extends BaseActivity<AllotListPresenter> implements IAllotListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.batch_tv)
    TextView batchTv;
    @BindView(R.id.allot_add_iv)
    ImageView allotAddIv;
    @BindView(R.id.allot_RecyclerView)
    RecyclerView allotRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AllotListPresenter presenter;
    /**
     * Page to request, counted from 1; onLoadMore advances it before asking for the next page.
     */
    private int page = 1;
    private AllotListAdapter allotListAdapter;
    /**
     * All rows received since the last reset; showTopicList rebuilds the adapter's own list from
     * it on every response.
     */
    private List<AllocationListBean> allData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_allot_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new AllotListPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能(非必须)
        // Load-more starts off, and only showTopicList switches it on once at least ten rows have
        // arrived.
        refreshLayout.setEnableLoadMore(false);
        //布局管理器对象
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        allotRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with its own empty list, and rows reach it only through
        // showTopicList.
        allotListAdapter = new AllotListAdapter(this, new ArrayList<AllocationListBean>());
        allotRecyclerView.setAdapter(allotListAdapter);
        allotListAdapter.setOnItemClick(new AllotListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, AllocationListBean allocationListBean, int type, int position) {
                // Only the record id is used; the click type and position are ignored.
                presenter.allocationStatusHandler(allocationListBean.getId());
            }
        });
        page = 1;
        // Clearing before the request keeps the first response from being appended to stale rows;
        // the adapter still shows the old rows until that response arrives.
        allData.clear();
        presenter.allocationList(page);
    }


    @OnClick({R.id.back_iv, R.id.search_layout, R.id.batch_tv, R.id.allot_add_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_layout:
                startActivity(AllotSearchActivity.class);
                break;
            case R.id.batch_tv:
                startActivity(BatchAllotListActivity.class);
                break;
            case R.id.allot_add_iv:
                startActivity(NewAllotActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        presenter.allocationList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        allData.clear();
        presenter.allocationList(page);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Resets the no-more-data state, so a list refreshed after reaching its end can page
        // again.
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
        // Ends the current load and blocks further load-more until finishRefresh resets the state.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showTopicList(List<AllocationListBean> topicIndexList) {
        allData.addAll(topicIndexList);
        // The check uses the accumulated total, not this page's size. Page 1 with 7 rows disables
        // load-more and with 10 rows enables it; a second page of 3 makes 13 and keeps it enabled,
        // so the end of data then depends on showNoMoreData.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Replaces the adapter's contents with the full accumulated list and redraws every row,
        // instead of inserting only the new rows.
        allotListAdapter.getMyResults().clear();
        allotListAdapter.getMyResults().addAll(allData);
        allotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAllotList() {
        page = 1;
        allData.clear();
        presenter.allocationList(page);
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // All three message types cause the same page-1 reload as onRefresh; any other type is
        // handled only by super.handleMessage.
        if (messageType.equals("refresh_allot_list")) {
            page = 1;
            allData.clear();
            presenter.allocationList(page);
        } else if (messageType.equals("delete_allot_order")) {
            page = 1;
            allData.clear();
            presenter.allocationList(page);
        } else if (messageType.equals("refresh_batch_allot_list")) {
            page = 1;
            allData.clear();
            presenter.allocationList(page);
        }
    }
}
