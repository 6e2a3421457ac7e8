/*
 * Lets the user search customers by keyword and pick one; the chosen CustomerDetailListBean is
 * posted on RxBus and the screen closes. A new search can start from the keyboard's search action,
 * the search icon, the search text or a history label. Each of these resets page to 1, clears
 * allData and asks the presenter for customerDetailList(page, searchKey). Results come back
 * through the IClientSelectView callbacks: showList appends a page to allData and copies the whole
 * list into the adapter, while the finish and no-more-data callbacks settle the refresh layout.
 * Pull-to-refresh reloads page 1 and load-more asks for the next page, and both act only when a
 * non-empty searchKey was submitted.
 */
package com.pelvonor.app.ui.activity.quotation;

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
import com.pelvonor.app.ui.iView.quotation.IClientSelectView;
import com.pelvonor.app.ui.presenter.quotation.ClientSelectPresenter;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户
 */
public class ClientSelectActivity extends BaseActivity<ClientSelectPresenter> implements IClientSelectView
        , OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.company_RecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.history_RecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout noDataLt;

    /**
     * Created and initialised in initPresenter; the listeners set up in initView all call into it.
     */
    private ClientSelectPresenter presenter;
    private CompanySearchAdapter companySearchAdapter;

    /**
     * Page number sent with each request, starting at 1; every new search and each refresh resets
     * it to 1, and only onLoadMore increases it.
     */
    private int page = 1;
    /**
     * Collects every page of the current search; it is cleared before each page-1 request, so the
     * results of different keywords never mix.
     */
    private List<CustomerDetailListBean> allData = new ArrayList<>();
    /**
     * Holds the last submitted trimmed keyword, so refresh and load-more reuse it even after the
     * text in the edit box has changed.
     */
    private String searchKey;//搜索关键字

    @Override
    protected int getLayoutID() {
        return R.layout.activity_client_select;
    }

    @Override
    protected void initPresenter() {
        presenter = new ClientSelectPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);//刷新
        refreshLayout.setOnLoadMoreListener(this);//加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showList finds at least 10 results.
        refreshLayout.setEnableLoadMore(false);//初始化不允许加载更多

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companySearchAdapter = new CompanySearchAdapter(this, new ArrayList<CustomerDetailListBean>());
        companyRecyclerView.setAdapter(companySearchAdapter);

        // Posts the chosen customer to RxBus before closing the screen, so whatever subscribes for
        // this type receives it.
        companySearchAdapter.setOnItemClick(new CompanySearchAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, CustomerDetailListBean customerDetailListBean, int position) {
                RxBus.getInstance().post(customerDetailListBean);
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
                // Trimming means text made only of spaces counts as empty, so for "   " the close
                // icon stays hidden.
                if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    closeIv.setVisibility(View.VISIBLE);
                } else {
                    closeIv.setVisibility(View.GONE);
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        hideKeyboard();
                        page = 1;
                        allData.clear();
                        presenter.customerDetailList(page, searchKey);
                    } else {
                        showToast("请输入搜索条件");
                    }
                    // The history save runs on both branches, using the same trimmed text.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    flag = true;
                }
                return flag;
            }
        });

        // Hands the history views to the presenter, which fills them and controls their
        // visibility.
        presenter.showHistoryList(searchHistoryLayout, historyRecyclerView);
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.close_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.close_iv:
                // Setting the text to empty fires afterTextChanged, which hides the close icon;
                // searchKey is left unchanged, so refresh and load-more still use the previous
                // keyword.
                searchEt.setText("");
                break;
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.customerDetailList(page, searchKey);
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;

            case R.id.search_tv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.customerDetailList(page, searchKey);
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
        }
    }

    /**
     * 点击历史标签，按该关键字搜索
     */
    @Override
    public void onClickHistoryLabel(String historyKey) {
        // The label's text goes through the same edit box as typed input, so the trimmed keyword
        // and the history layout behave exactly as for a manual search.
        searchEt.setText(historyKey);
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        // Hides the history so the results list takes its place while the request runs.
        searchHistoryLayout.setVisibility(View.GONE);

        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.customerDetailList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
        }

        // Clearing focus keeps the editor from reopening the keyboard that hideKeyboard just hid.
        searchEt.clearFocus();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Without a submitted keyword, the load-more spinner is stopped at once, so it does not
        // keep spinning with no request behind it.
        if (!TextUtils.isEmpty(searchKey)) {
            page++;
            presenter.customerDetailList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            refreshlayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A refresh repeats the current search from page 1 and discards the rows already loaded.
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.customerDetailList(page, searchKey);
        } else {
            showToast("请输入搜索条件");
            refreshlayout.finishRefresh();
        }
    }

    @Override
    public void finishRefresh() {
        // Also resets the no-more-data state, so load-more works again after showNoMoreData ended
        // an earlier search.
        refreshLayout.finishRefresh();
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
        //已经加载完所有数据
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<CustomerDetailListBean> topicIndexList) {
        // The adapter receives the keyword together with the results.
        companySearchAdapter.setSearchKey(searchKey);
        searchHistoryLayout.setVisibility(View.GONE);
        hideKeyboard();

        // Pages are appended, so after page 2 allData holds page 1's rows followed by page 2's.
        allData.addAll(topicIndexList);

        // Compares the total collected, not the size of the last page: a first page of 8 rows
        // turns load-more off, and one of 10 turns it on; once the total reaches 10 it stays on
        // until showNoMoreData.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // The adapter's results are replaced with the whole of allData rather than appended to, so
        // the adapter always mirrors allData.
        companySearchAdapter.getMyResults().clear();
        companySearchAdapter.getMyResults().addAll(allData);
        companySearchAdapter.setIndexList(allData);
        companySearchAdapter.notifyDataSetChanged();
    }

    /**
     * 按下屏幕时，如需要则隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked; the presenter uses the focused view and
        // the history views to decide whether to hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev, searchHistoryLayout, historyRecyclerView)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        // The event is still passed on as usual, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }
}
