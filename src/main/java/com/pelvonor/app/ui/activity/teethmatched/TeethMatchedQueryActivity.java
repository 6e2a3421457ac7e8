/*
 * Runs a search screen that looks up matched records by a typed key and shows the results in a
 * list. A search can start from the keyboard's search action, the search icon, the search text, a
 * tapped history label or pull-to-refresh. Each path trims the text, shows a toast if it is empty,
 * and otherwise passes the key to the presenter's toSearch. The presenter answers through
 * showSearchResult, showNoDataView and finishRefresh. It also stores and draws the search history
 * and decides when a touch should hide the keyboard, and the screenshot button asks for storage
 * permission before capturing.
 */
package com.pelvonor.app.ui.activity.teethmatched;

import android.Manifest;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.TeethMatchedQueryAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.TeethMatchedQueryResultBean;
import com.pelvonor.app.ui.iView.teethmatched.ITeethMatchedQueryView;
import com.pelvonor.app.ui.presenter.teethmatched.TeethMatchedQueryPresenter;
import com.pelvonor.app.utils.ScreenShotUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rx.Observer;

public class TeethMatchedQueryActivity extends BaseActivity<TeethMatchedQueryPresenter> implements ITeethMatchedQueryView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.screenshot_iv)
    ImageView screenshotIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.no_search_Layout)
    LinearLayout noSearchLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_Layout)
    LinearLayout noDataLayout;

    /**
     * Created in initPresenter; every handler below calls it, so it must be set before the views
     * get any input.
     */
    private TeethMatchedQueryPresenter presenter;
    /**
     * Holds the last trimmed key, and each search path overwrites it before searching.
     */
    private String searchKey;
    /**
     * Replaced with a new adapter for each result list rather than updated in place.
     */
    private TeethMatchedQueryAdapter teethMatchedQueryAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_teeth_matched_query;
    }

    @Override
    protected void initPresenter() {
        this.presenter = new TeethMatchedQueryPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(TeethMatchedQueryActivity.this);//刷新
        refreshLayout.setOnLoadMoreListener(TeethMatchedQueryActivity.this);//加载更多
        //设置  是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off, so pull-to-refresh is the only gesture that reaches this screen's
        // listeners; the auto-load flag matters only if load-more is turned on.
        refreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's search action; any other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        noDataLayout.setVisibility(View.GONE);
        // The presenter fills the flow layout with saved keys and chooses whether the history
        // panel or the empty-history panel is shown.
        presenter.showHistoryList(noSearchLayout, searchHistoryLayout, searchFlowlayout);
    }

    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.screenshot_iv, R.id.search_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.delete_iv:
                presenter.deleteSearchHistory(noSearchLayout, searchHistoryLayout, searchFlowlayout);
                break;
            case R.id.screenshot_iv:
                // The request shows the runtime permission dialog, and onNext receives whether
                // write access was granted.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The toast appears only when shotScreen reports success; a
                                    // failed capture shows nothing.
                                    if (ScreenShotUtils.shotScreen(TeethMatchedQueryActivity.this)) {
                                        showToast("截屏成功");
                                    }
                                } else {
                                    Toast.makeText(TeethMatchedQueryActivity.this,
                                            R.string.permission_request_denied,
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                break;
            // The search text and the search icon run the same search.
            case R.id.search_tv:
                search();
                break;
            case R.id.search_iv:
                search();
                break;
        }

    }

    private void search() {
        // Trimming turns whitespace-only input such as "   " into an empty key, which gets the
        // prompt toast instead of a search.
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            // The key is saved to history before the search runs, so it is recorded even if the
            // search returns nothing.
            this.presenter.saveSearchHistory(searchEt.getText().toString().trim());
            this.presenter.toSearch(searchKey);
        } else {
            showToast("请输入搜索条件");
        }

    }


    /**
     * Fills the box with the tapped key, hides the history and no-data panels, and searches
     * without saving the key to history again.
     */
    @Override
    public void onClickHistoryLabel(String historyKey) {
        searchEt.setText(historyKey);
        // Puts the caret after the trimmed text; for "ab " it lands at 2, which is still inside
        // the text.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            this.presenter.toSearch(searchKey);
        } else {
            showToast("请输入搜索条件");
        }
        // Clearing focus lets the keyboard close and stops the box from staying in edit mode after
        // the label tap.
        searchEt.clearFocus();
    }


    @Override
    public void showSearchResult(List<TeethMatchedQueryResultBean> resultBeanList) {
        teethMatchedQueryAdapter = new TeethMatchedQueryAdapter(this, resultBeanList);
        mRecyclerView.setAdapter(teethMatchedQueryAdapter);
        searchHistoryLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void showNoDataView() {
        searchHistoryLayout.setVisibility(View.GONE);
        hideKeyboard();
        noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            noDataLayout.setVisibility(View.GONE);
            if (this.presenter.isShouldHideKeyboard(v, ev, noSearchLayout, searchHistoryLayout, searchFlowlayout)) {
                this.presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            this.presenter.toSearch(searchKey);
        } else {
            showToast("请输入搜索条件");
            refreshLayout.finishRefresh();
        }
    }
}
