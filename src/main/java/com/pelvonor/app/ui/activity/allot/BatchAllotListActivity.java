/*
 * Shows a paged list of allocation records with search, pull-to-refresh, load-more,
 * multi-selection and a status action on one record or on a batch of records. The presenter
 * fetches pages through allocationList(page, searchKey) and reports back through showTopicList,
 * finishRefresh, finishLoadMore and showNoMoreData. Pages build up in allData, and the whole list
 * is pushed to the adapter each time. Every reload path sets page to 1 and clears allData before
 * it sends a request, so the next showTopicList rebuilds the list from scratch. refreshAllotList
 * and a "refresh_allot_list" message also restart from page one.
 */
package com.pelvonor.app.ui.activity.allot;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.BatchAllotListAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.ui.iView.allot.IBatchAllotListView;
import com.pelvonor.app.ui.presenter.allot.BatchAllotListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：批量调拨管理--列表</p>
 */
public class BatchAllotListActivity extends BaseActivity<BatchAllotListPresenter> implements IBatchAllotListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.select_all_iv)
    ImageView selectAllIv;
    @BindView(R.id.select_count_tv)
    TextView selectCountTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.select_layout)
    LinearLayout selectLayout;
    @BindView(R.id.allot_RecyclerView)
    RecyclerView allotRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fold_layout)
    RelativeLayout foldLayout;

    /**
     * One-based page number: onLoadMore increments it, and every reload path resets it to 1.
     */
    private int page = 1;
    /**
     * Stays null until the first search or refresh, so the initial request in initView passes
     * null.
     */
    private String searchKey;
    private BatchAllotListPresenter presenter;
    /**
     * Rows from every page loaded since the last reset; each showTopicList appends to it and hands
     * it to the adapter.
     */
    private List<AllocationListBean> allData = new ArrayList<>();
    private BatchAllotListAdapter batchAllotListAdapter ;
    /**
     * Toggled by the select-all icon; refreshAllotList is the only place that resets it to false.
     */
    private boolean isSelectAll;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_batch_allot_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new BatchAllotListPresenter(this,this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showTopicList finds at least 10 accumulated rows.
        refreshLayout.setEnableLoadMore(false);
        allotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows reach it only through showTopicList.
        batchAllotListAdapter = new BatchAllotListAdapter(this,new ArrayList<>());
        allotRecyclerView.setAdapter(batchAllotListAdapter);
        batchAllotListAdapter.setOnItemClick(new BatchAllotListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(AllocationListBean allocationEntity,int position,int type,int count) {
                // Type 0 writes the reported count into the selection label, type 1 asks the
                // presenter to change the status of that single record by id, and any other type
                // is ignored.
                switch(type){
                    case 0:
                        selectCountTv.setText(""+count);
                        break;
                    case 1:
                        presenter.allocationStatusHandler(allocationEntity.getId());
                        break;
                }

            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.allocationList(page, searchKey);
                    return true;
                }
                return false;
            }
        });
        // The first load runs with searchKey still null, before the user has entered anything.
        page = 1;
        allData.clear();
        presenter.allocationList(page, searchKey);
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.select_all_iv, R.id.complete_tv, R.id.fold_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                hideKeyboard();
                page = 1;
                allData.clear();
                presenter.allocationList(page, searchKey);
                break;
            case R.id.select_all_iv:
                isSelectAll=!isSelectAll;
                // selectAll returns the number shown in the count label, and the icon then follows
                // the new flag value.
                selectCountTv.setText(batchAllotListAdapter.selectAll(isSelectAll)+"");
                if(isSelectAll){
                    selectAllIv.setImageResource(R.mipmap.ic_selected);
                }else{
                    selectAllIv.setImageResource(R.mipmap.ic_select);
                }
                break;
            case R.id.complete_tv:
                finish();
                break;
            case R.id.fold_layout:
                // The batch action passes the adapter's getIds result to the same presenter method
                // used for a single record.
                presenter.allocationStatusHandler(batchAllotListAdapter.getIds());
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page uses the last submitted key, not unsubmitted text in the box.
            page++;
            presenter.allocationList(page, searchKey);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Unlike onLoadMore, a refresh re-reads the box, so text that was typed but never
        // submitted becomes the new key.
        searchKey = searchEt.getText().toString().trim();
        page = 1;
        allData.clear();
        presenter.allocationList(page, searchKey);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears a previous no-more-data state so load-more can fire again after a fresh first
        // page.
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
    public void showTopicList(List<AllocationListBean> topicIndexList) {
        allData.addAll(topicIndexList);
        // The check uses the running total: a first page of 8 rows leaves load-more off, and after
        // a second page the total of 18 turns it on, where it stays until allData is cleared.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter gets allData through setIndexList and also a refilled getMyResults list, and
        // both are set before notifyDataSetChanged.
        batchAllotListAdapter.setIndexList(allData);
        batchAllotListAdapter.getMyResults().clear();
        batchAllotListAdapter.getMyResults().addAll(allData);
        batchAllotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAllotList() {
        // Resets the selection label, flag and icon because the list is about to be rebuilt
        // without any selection.
        selectCountTv.setText("0");
        isSelectAll = false;
        selectAllIv.setImageResource(R.mipmap.ic_select);
        searchKey = searchEt.getText().toString().trim();
        page = 1;
        allData.clear();
        presenter.allocationList(page, searchKey);
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Base handling runs first; this message then reloads page one with the current box text,
        // the same as onRefresh.
        if(messageType.equals("refresh_allot_list")){
            searchKey = searchEt.getText().toString().trim();
            page = 1;
            allData.clear();
            presenter.allocationList(page, searchKey);
        }
    }
}
