/*
 * Searches quotations by a typed or history keyword and shows the paged results with
 * pull-to-refresh and load-more. A new search can start from the keyboard search action, the
 * search icon or a history label. Each one trims the field into searchKey, hides the history panel
 * and keyboard, resets page to 1, clears allData and asks the presenter for page 1. Refresh,
 * load-more and handleMessage reuse the stored searchKey rather than rereading the field. Results
 * come back through IQuotationSearchView callbacks: showTopicList appends to allData and mirrors
 * it into the adapter, and showEmptyView reveals the no-data layout.
 */
package com.pelvonor.app.ui.activity.quotation;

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
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.QuotationListAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.ui.iView.quotation.IQuotationSearchView;
import com.pelvonor.app.ui.presenter.quotation.QuotationSearchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuotationSearchActivity extends BaseActivity<QuotationSearchPresenter> implements IQuotationSearchView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.no_search_Layout)
    LinearLayout noSearchLayout;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.quotation_RecyclerView)
    RecyclerView quotationRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoDataLt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;


    private QuotationSearchPresenter presenter;
    /**
     * Last trimmed query. While it is null or empty, refresh and load-more send no request and show a toast, and
     * handleMessage does nothing.
     */
    private String searchKey;

    private QuotationListAdapter quotationListAdapter;
    /**
     * All rows of the current search, accumulated across pages. It is cleared on every new search
     * or refresh before page 1 is requested.
     */
    private List<QuotedListBean> allData = new ArrayList<>();
    /**
     * Number of the last requested result page, counted from 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_quotation_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new QuotationSearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showTopicList finds at least 10 accumulated rows.
        refreshLayout.setEnableLoadMore(false);

        quotationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        quotationListAdapter = new QuotationListAdapter(this, new ArrayList<>());
        quotationRecyclerView.setAdapter(quotationListAdapter);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the EditText handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//搜索按键action

                    searchKey = searchEt.getText().toString().trim();
                    // searchKey is overwritten even when the field is blank. A blank search
                    // therefore also blocks later refresh and load-more until a non-empty search
                    // runs.
                    if (!TextUtils.isEmpty(searchKey)) {
                        searchHistoryLayout.setVisibility(View.GONE);
                        hideKeyboard();
                        page = 1;
                        allData.clear();
                        presenter.quotedList(page, searchKey);

                    } else {
                        showToast("请输入搜索条件");
                    }

                    // The trimmed text is passed for saving even when it is empty and no request
                    // was sent.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // The presenter receives the history layouts here, once, after the adapter and listeners
        // are set up.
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
                // Clearing the field leaves searchKey untouched, so a refresh still repeats the
                // last search.
                searchEt.setText("");
                break;
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchHistoryLayout.setVisibility(View.GONE);
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.quotedList(page, searchKey);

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
        // The cursor goes to the trimmed length. That is the end of the text unless the label has
        // surrounding spaces.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchHistoryLayout.setVisibility(View.GONE);
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.quotedList(page, searchKey);

        } else {
            showToast("请输入搜索条件");
        }
        // Focus is dropped after the label search so the field no longer holds the cursor.
        searchEt.clearFocus();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // Only showTopicList hides this layout again, when the next result page arrives.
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
        // Hidden on every result page so an earlier empty state cannot cover the new rows.
        mNoDataLt.setVisibility(View.GONE);
        allData.addAll(topicIndexList);
        // The test uses the accumulated size. For example, pages of 6 and then 5 rows give 11 in
        // total and enable load-more after the second page.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        quotationListAdapter.getMyResults().clear();
        quotationListAdapter.getMyResults().addAll(allData);
        quotationListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Checked only on touch-down, and the presenter decides from the focused view and the
            // given layouts whether to hide the keyboard. The event is always passed on to super
            // afterwards, so the touch is never swallowed.
            if (presenter.isShouldHideKeyboard(v, ev, noSearchLayout, searchHistoryLayout, searchFlowlayout, mNoDataLt)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            // Incremented before the request so the presenter receives the following page number.
            page++;
            presenter.quotedList(page, searchKey);

        } else {
            showToast("请输入搜索条件");
            // With no key no request is sent, so the footer is finished here; otherwise it would
            // keep showing its loading state.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.quotedList(page, searchKey);

        } else {
            showToast("请输入搜索条件");
            // The header is finished here for the same reason, since no presenter callback will
            // end it.
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Any message type reruns the current search from page 1, but only when a key is set.
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.quotedList(page, searchKey);
        }
    }
}
