/*
 * Lets the user search customers by keyword, page through the results and pick one. A search can
 * start from the keyboard search key, the search icon, the search text button or a history label.
 * Each of these paths trims the input, resets page to 1, clears allData and asks the presenter for
 * that page. The presenter answers through the ICompanySearchView callbacks such as showList,
 * showEmptyView, finishRefresh and showNoMoreData. Pull to refresh and load more reuse the last
 * submitted searchKey rather than the text currently in the field, and tapping a result posts its
 * bean on RxBus and closes the screen.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pelvonor.app.adapter.CompanySearchAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.CustomerDetailListBean;
import com.pelvonor.app.ui.iView.order.ICompanySearchView;
import com.pelvonor.app.ui.presenter.order.CompanySearchPresenter;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchActivity extends BaseActivity<CompanySearchPresenter> implements ICompanySearchView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.history_RecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.company_RecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoSearchDataLt;
    /**
     * Created in initPresenter and used by every search, history, paging and keyboard handler
     * below, so it must be set before any of them fire; initView's last line already calls it.
     */
    private CompanySearchPresenter presenter;
    private CompanySearchAdapter companySearchAdapter;
    /**
     * 1-based page of the current query: each new search or refresh resets it to 1 and each load
     * more adds one, so after two load-more calls it is 3.
     */
    private int page = 1;
    /**
     * Last submitted keyword, trimmed. Refresh and load more query this value, not the field's
     * live text, so editing the field without submitting keeps paging the old search; showList
     * also hands it to the adapter.
     */
    private String searchKey;
    /**
     * Every result received since the last new search or refresh, in arrival order; showList
     * appends each page here and then copies the whole list into the adapter.
     */
    private List<CustomerDetailListBean>allData=new ArrayList<>();
    @Override
    protected int getLayoutID() {
        return R.layout.activity_company_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new CompanySearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Auto load more lets loading fire when the list reaches its end, but load more itself
        // stays off until showList has at least 10 accumulated results.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //显示搜索结果recyclerView
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; showList replaces its contents each time a page arrives.
        companySearchAdapter = new CompanySearchAdapter(this, new ArrayList<CustomerDetailListBean>());
        companyRecyclerView.setAdapter(companySearchAdapter);
        companySearchAdapter.setOnItemClick(new CompanySearchAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, CustomerDetailListBean bean, int position) {
                // The chosen customer goes to whatever RxBus subscribers listen for this bean
                // type, and then the screen closes, so a selection ends the search.
                RxBus.getInstance().post(bean);
                finish();
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty; a field holding
                // only spaces keeps it hidden.
                if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    closeIv.setVisibility(View.VISIBLE);
                } else {
                    closeIv.setVisibility(View.GONE);
                }
            }
        });
        //软键盘点击的搜索回车键监听
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                // Only the IME search action is handled and consumed by returning true; any other
                // action returns false and keeps its default behavior.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey =  searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        //搜索键盘隐藏
                        hideKeyboard();
                        page=1;
                        allData.clear();
                        presenter.customerDetailList(page, searchKey);
                    } else {
                        showToast("请输入搜索条件");
                    }
                    // History is saved after the search attempt with the same trimmed text,
                    // whether or not a request was sent.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // Hands the history container and its list to the presenter to populate.
        presenter.showHistoryList(searchHistoryLayout, historyRecyclerView);

    }


    @OnClick({R.id.back_iv, R.id.close_iv, R.id.search_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.close_iv:
                // Setting empty text triggers afterTextChanged above, which hides this close icon
                // again.
                searchEt.setText("");
                break;
            // Same steps as the keyboard search action: hide the keyboard, restart at page 1 with
            // an empty allData, request, then save history; search_tv below repeats them.
            case R.id.search_iv://关闭键盘并出现出搜索结果
                searchKey =  searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    //搜索键盘隐藏
                    hideKeyboard();
                    page=1;
                    allData.clear();
                    presenter.customerDetailList(page, searchKey);
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
            case R.id.search_tv:
                searchKey =  searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    //搜索键盘隐藏
                    hideKeyboard();
                    page=1;
                    allData.clear();
                    presenter.customerDetailList(page, searchKey);
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onClickHistoryLabel(String data) {
        searchEt.setText(data);
        // Places the cursor at the index equal to the trimmed text's length.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey =  searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            //搜索键盘隐藏
            hideKeyboard();
            page=1;
            allData.clear();
            presenter.customerDetailList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }
        searchEt.clearFocus();
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts the last submitted search from page 1. Without a key no request is
        // sent, so the spinner is stopped here rather than through finishRefresh.
        if (!TextUtils.isEmpty(searchKey)) {
            page=1;
            allData.clear();
            presenter.customerDetailList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more asks for the next page without clearing allData, so showList appends the new
        // rows; from page 2 the next call asks for page 3.
        if (!TextUtils.isEmpty(searchKey)) {
            page=page+1;
            presenter.customerDetailList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            refreshLayout.finishLoadMore();
        }
    }
    @Override
    public void finishRefresh() {
        // Besides stopping the spinner, this clears the no-more-data state that showNoMoreData may
        // have set, so a later search can page again.
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // Only shows the empty view; showList hides it again when results arrive.
        mNoSearchDataLt.setVisibility(View.VISIBLE);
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
    public void showList(List<CustomerDetailListBean> results) {
        // Hides the empty view and history panel, passes the key to the adapter, then merges the
        // page into allData and redraws.
        mNoSearchDataLt.setVisibility(View.GONE);
        //显示搜索结果recyclerView
        companySearchAdapter.setSearchKey(searchKey);
        searchHistoryLayout.setVisibility(View.GONE);
        hideKeyboard();
        allData.addAll(results);
        // The check uses the accumulated total, not this page: a first page of 7 rows keeps load
        // more off, while 10 or more rows turn it on, and once the total reaches 10 it stays on
        // for later pages.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is emptied and refilled from allData, so it always mirrors every page
        // received so far; setIndexList gets the same list.
        companySearchAdapter.getMyResults().clear();
        companySearchAdapter.getMyResults().addAll(allData);
        companySearchAdapter.setIndexList(allData);
        companySearchAdapter.notifyDataSetChanged();
    }

    /**
     * 点击键盘外关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on finger-down only. The presenter decides from the focused view and the touch
        // event whether to hide the keyboard, and the event is always passed to super so the
        // touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev, searchHistoryLayout, historyRecyclerView)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


}
