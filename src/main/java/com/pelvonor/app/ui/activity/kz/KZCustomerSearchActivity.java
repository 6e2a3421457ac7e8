/*
 * Screen for searching customers by company or by area, with saved search history and a paged,
 * pull-to-refresh result list. A search can start from the keyboard's search action, the search
 * icon or a history label. Each start resets page to 1 and clears allData, then asks the presenter
 * for the company or area list depending on value. The presenter answers through the view
 * callbacks; showList appends each page to allData and copies the whole set into the adapter.
 * Tapping a result posts it on RxBus and closes the screen.
 */
package com.pelvonor.app.ui.activity.kz;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvonor.app.adapter.KZCustomerSearchAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.KZCustomerListBean;
import com.pelvonor.app.ui.iView.kz.IKZCustomerSearchView;
import com.pelvonor.app.ui.presenter.kz.KZCustomerSearchPresenter;
import com.pelvonor.app.utils.KZBaseDataMessageType;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as SmartRefreshLayout's refresh and load-more listener, so list
 * state is driven both by user gestures and by presenter callbacks.
 */
public class KZCustomerSearchActivity extends BaseActivity<KZCustomerSearchPresenter> implements IKZCustomerSearchView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoSearchDataLt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.company_RecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.history_RecyclerView)
    RecyclerView historyRecyclerView;

    /**
     * Created in initPresenter; initView, the click handlers and dispatchTouchEvent all call
     * through it.
     */
    private KZCustomerSearchPresenter presenter;
    /**
     * One-based page index: reset to 1 for every new search or refresh and incremented before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Key under which search history is saved and read back, taken from the launching intent.
     */
    private String saveCode;
    /**
     * Compared with the KZ_CUSTOMER_COMPANY and KZ_CUSTOMER_AREA values; if it matches neither, no
     * list request is sent.
     */
    private int value;
    /**
     * Last submitted trimmed query; load-more and refresh reuse it rather than the current text,
     * and it stays null until a search runs.
     */
    private String searchKey;
    /**
     * Every row received since the last reset, so paging appends instead of replacing.
     */
    private List<KZCustomerListBean> allData = new ArrayList<>();
    private KZCustomerSearchAdapter kzCustomerSearchAdapter;

    public static final String INTENT_TITLE = "title";
    public static final String INTENT_CODE = "saveCode";
    /**
     * Callers should use this constant rather than the literal, since the key text differs from
     * the field name.
     */
    public static final String INTENT_HINT = "hite";
    public static final String INTENT_VALUE = "value";

    /**
     * hint becomes the search box hint, saveCode keys the stored search history, and value picks a
     * company or area search.
     */
    public static void startActivity(Context context, String title, String saveCode, String hint, int value) {
        Intent intent = new Intent(context, KZCustomerSearchActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_CODE, saveCode);
        intent.putExtra(INTENT_HINT, hint);
        intent.putExtra(INTENT_VALUE, value);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_kz_customer_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new KZCustomerSearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        saveCode = getIntent().getStringExtra(INTENT_CODE);
        // Defaults to -1 when the extra is missing, which matches neither search type.
        value = getIntent().getIntExtra(INTENT_VALUE, -1);
        titleTv.setText(getIntent().getStringExtra(INTENT_TITLE));
        searchEt.setHint(getIntent().getStringExtra(INTENT_HINT));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is switched on by showList once at least ten rows are held;
        // auto load-more then fires when the list is scrolled to the end.
        refreshLayout.setEnableLoadMore(false);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        kzCustomerSearchAdapter = new KZCustomerSearchAdapter(this, new ArrayList<>());
        companyRecyclerView.setAdapter(kzCustomerSearchAdapter);
        kzCustomerSearchAdapter.setOnItemClick(new KZCustomerSearchAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, KZCustomerListBean kzCustomerListBean, int position) {
                // Hands the chosen customer to whatever subscribes on RxBus, then closes so the
                // caller regains focus.
                RxBus.getInstance().post(kzCustomerListBean);
                finish();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    if (value == KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getValue()) {
                        presenter.customerCompanyList(page, searchKey);
                    } else if (value == KZBaseDataMessageType.KZ_CUSTOMER_AREA.getValue()) {
                        presenter.customerAreaList(page, searchKey);
                    }
                    // History is saved after the request is sent, using the same trimmed text.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim(), saveCode);
                    return true;
                }
                return false;
            }
        });

        // The presenter fills and shows the history area for this saveCode when the screen opens.
        presenter.showHistoryList(searchHistoryLayout, historyRecyclerView, saveCode);
    }


    @OnClick({R.id.back_iv, R.id.close_iv, R.id.search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.close_iv:
                // Clears only the text; rows already shown and allData are kept.
                searchEt.setText("");
                break;
            case R.id.search_iv:
                // Same steps as the keyboard search action, so both entry points behave alike.
                searchKey = searchEt.getText().toString().trim();
                hideKeyboard();
                page = 1;
                allData.clear();
                if (value == KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getValue()) {
                    presenter.customerCompanyList(page, searchKey);
                } else if (value == KZBaseDataMessageType.KZ_CUSTOMER_AREA.getValue()) {
                    presenter.customerAreaList(page, searchKey);
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim(), saveCode);
                break;
        }
    }


    @Override
    public void onClickHistoryLabel(String historyKey) {
        searchEt.setText(historyKey);
        // Puts the cursor at the end; the trimmed length never exceeds the text length, so the
        // index is always valid.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        hideKeyboard();
        page = 1;
        // Unlike the other entry points this path does not save history again, since the key came
        // from history.
        allData.clear();
        if (value == KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getValue()) {
            presenter.customerCompanyList(page, searchKey);
        } else if (value == KZBaseDataMessageType.KZ_CUSTOMER_AREA.getValue()) {
            presenter.customerAreaList(page, searchKey);
        }
        searchEt.clearFocus();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request, so the presenter is asked for the next page of the same
        // searchKey.
        page++;
        if (value == KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getValue()) {
            presenter.customerCompanyList(page, searchKey);
        } else if (value == KZBaseDataMessageType.KZ_CUSTOMER_AREA.getValue()) {
            presenter.customerAreaList(page, searchKey);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Cleared before the request so the reply's showList starts from an empty list.
        allData.clear();
        if (value == KZBaseDataMessageType.KZ_CUSTOMER_COMPANY.getValue()) {
            presenter.customerCompanyList(page, searchKey);
        } else if (value == KZBaseDataMessageType.KZ_CUSTOMER_AREA.getValue()) {
            presenter.customerAreaList(page, searchKey);
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Resets the no-more-data flag so load-more can run again after a refresh.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        mNoSearchDataLt.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Stops the footer and marks that no further pages exist until finishRefresh resets the
        // flag.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<KZCustomerListBean> customerDetailList) {
        mNoSearchDataLt.setVisibility(View.GONE);
        kzCustomerSearchAdapter.setSearchKey(searchKey);
        searchHistoryLayout.setVisibility(View.GONE);
        hideKeyboard();
        allData.addAll(customerDetailList);
        // Uses the total held, not the size of this page: a first page of 8 rows keeps load-more
        // off, while 10 rows turn it on, and 15 rows after a second page still leave it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is refilled with a copy of allData, so the two lists stay separate
        // and the adapter always shows every page.
        kzCustomerSearchAdapter.getMyResults().clear();
        kzCustomerSearchAdapter.getMyResults().addAll(allData);
        kzCustomerSearchAdapter.setIndexList(allData);
        kzCustomerSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked; the presenter decides from the focused view and
        // touch position whether to close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev, searchHistoryLayout, historyRecyclerView, saveCode)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

}
