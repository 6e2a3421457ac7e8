/*
 * Searches allocation orders by keyword. The keyboard search action, the search icon and a tapped
 * history tag each trim the box text, reset to page 1 and ask the presenter for results. Results
 * come back through showTopicList, showEmptyView and the refresh and load-more finishers. The
 * presenter also keeps the search history, fills the tag layout and decides whether a touch should
 * hide the keyboard. Pages pile up in allData and are copied into the adapter. Refresh, load-more
 * and the "refresh_allot_list" message all reuse the last submitted searchKey.
 */
package com.pelvonor.app.ui.activity.allot;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.AllotListAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.ui.iView.allot.IAllotSearchView;
import com.pelvonor.app.ui.presenter.allot.AllotSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AllotSearchActivity extends BaseActivity<AllotSearchPresenter> implements IAllotSearchView, OnRefreshListener, OnLoadMoreListener {
    private AllotSearchPresenter presenter;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.allot_RecyclerView)
    RecyclerView allotRecyclerView;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.no_search_Layout)
    LinearLayout noSearchLayout;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoDataLt;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * 1-based result page; each new search or reload resets it to 1.
     */
    private int page = 1;
    /**
     * Last trimmed box text taken by a search action, which may be empty. Every reload checks that
     * it is non-empty before querying.
     */
    private String searchKey;
    /**
     * Rows gathered across pages for the current keyword; cleared whenever page returns to 1.
     */
    private List<AllocationListBean> allData = new ArrayList<>();
    private AllotListAdapter allotListAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_allot_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new AllotSearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showTopicList holds at least 10 rows.
        refreshLayout.setEnableLoadMore(false);
        allotRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        allotListAdapter = new AllotListAdapter(this, new ArrayList<>());
        allotRecyclerView.setAdapter(allotListAdapter);
        allotListAdapter.setOnItemClick(new AllotListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, AllocationListBean allocationListBean, int type, int position) {
                // Every click type sends the order id to allocationStatusHandler, whatever the type
                // or position.
                presenter.allocationStatusHandler(allocationListBean.getId());
            }
        });
        //搜索框的键盘搜索键点击回调
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索键
                    // Only a non-empty keyword hides the history, closes the keyboard and queries
                    // page 1; empty text only shows a prompt.
                    searchKey = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        searchHistoryLayout.setVisibility(View.GONE);
                        hideKeyboard();
                        page = 1;
                        allData.clear();
                        presenter.allocationList(page, searchKey);
                    } else {
                        showToast("请输入搜索条件");
                    }
                    // saveSearchHistory runs on every search-key press with the trimmed text, even
                    // when that text is empty.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    // Returning true consumes the search action. Other editor actions return
                    // false, so their default handling goes on.
                    return true;
                }
                return false;
            }
        });
        //历史搜索
        presenter.showHistoryList(noSearchLayout, searchHistoryLayout, searchFlowlayout);
    }

    @OnClick({R.id.cancel_tv, R.id.close_iv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                hideKeyboard();
                finish();
                break;
            case R.id.close_iv:
                // Clearing the box leaves searchKey and the shown results alone. If "A" was
                // searched and the box is then cleared, a pull-to-refresh still queries "A".
                searchEt.setText("");
                break;
            case R.id.search_iv:
                // Same flow as the keyboard search key, including saving history for empty text.
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchHistoryLayout.setVisibility(View.GONE);
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.allocationList(page, searchKey);
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onClickHistoryLabel(String historyKey) {
        searchEt.setText(historyKey);
        //让光标跳到最后显示
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        // A tapped tag runs the search directly without calling saveSearchHistory again.
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchHistoryLayout.setVisibility(View.GONE);
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.allocationList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }
        // Dropping focus keeps the keyboard from reopening on the search box.
        searchEt.clearFocus();
    }
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // Only showTopicList hides this view again, when the next non-empty delivery arrives.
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
        // Any delivered page hides the empty view before the rows are added.
        mNoDataLt.setVisibility(View.GONE);
        allData.addAll(topicIndexList);
        // The threshold counts accumulated rows, not the page size. For example, 8 rows disable
        // load-more and 10 or more enable it.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        allotListAdapter.getMyResults().clear();
        allotListAdapter.getMyResults().addAll(allData);
        allotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshAllotList() {
        // Reruns the last keyword from page 1; with no keyword it only prompts.
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.allocationList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }
    }


    /**
     * 按下时若点击位置需要隐藏软键盘，则隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each gesture is judged once at its start. The event
        // still reaches super, so views keep receiving touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev, noSearchLayout, searchHistoryLayout, searchFlowlayout, mNoDataLt)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no keyword, the footer's loading state is ended right away so it does not stay
        // spinning, and page is not advanced.
        if(!TextUtils.isEmpty(searchKey)){
            page = page + 1;
            presenter.allocationList(page, searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // With no keyword, the refresh header is closed at once instead of waiting for a response
        // that never comes.
        if(!TextUtils.isEmpty(searchKey)){
            page = 1;
            allData.clear();
            presenter.allocationList(page, searchKey);
        }else{
            showToast("请输入搜索条件");
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Only "refresh_allot_list" is handled here; it reruns the current search from page 1.
        if(messageType.equals("refresh_allot_list")){
            if(!TextUtils.isEmpty(searchKey)){
                page = 1;
                allData.clear();
                presenter.allocationList(page, searchKey);
            }else{
                showToast("请输入搜索条件");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity, after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

}
