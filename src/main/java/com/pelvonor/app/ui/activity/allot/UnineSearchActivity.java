/*
 * Search screen whose mode comes from the "type" intent extra, 0 to 3. The mode sets the title,
 * the hint, the presenter query used and whether an initial load runs. Types 0 and 2 call
 * unineSearch with the location extra, type 1 calls uninePnSearch and refuses an empty key even
 * when paging or refreshing, and type 3 calls unineWell. Results build up in allData across pages
 * and are pushed to the adapter in showTopicList, and each new search first resets page to 1 and
 * clears allData. Tapping a result posts that bean on RxBus and closes the screen. The presenter
 * shows the search history and saves each submitted term.
 */
package com.pelvonor.app.ui.activity.allot;

import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SnSearchAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.ui.iView.allot.IUnineSearchView;
import com.pelvonor.app.ui.presenter.allot.UnineSearchPresenter;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索（搜索列表）
 */
public class UnineSearchActivity extends BaseActivity<UnineSearchPresenter> implements IUnineSearchView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;//查询历史标签容器
    @BindView(R.id.history_RecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.company_RecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoSearchDataLt;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.address_tv)
    TextView addressTv;

    /**
     * One-based page number, incremented by onLoadMore and reset to 1 for each new search or
     * refresh.
     */
    private int page = 1;
    /**
     * searchKey is null until a search is submitted or a history label is tapped; location comes
     * from the intent and is passed only to the type 0 and 2 queries.
     */
    private String searchKey, location = null;
    private List<SnSearchListBean> allData = new ArrayList<>();
    private SnSearchAdapter snSearchAdapter;
    /**
     * Read from the intent with a default of 0; any value other than 0 to 3 runs no query from any
     * path.
     */
    private int type;
    /**
     * Shown only in type 2, inside the address label.
     */
    private String outStoreAddressName;
    private UnineSearchPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_unine_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new UnineSearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // The extras are read and the presenter is given the type before any query can run.
        type = getIntent().getIntExtra("type", 0);
        location = getIntent().getStringExtra("location");
        outStoreAddressName = getIntent().getStringExtra("outStoreAddressName");
        presenter.setType(type);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also receives the type, so rows can be built for the current mode.
        snSearchAdapter = new SnSearchAdapter(this, new ArrayList<>(), type);
        companyRecyclerView.setAdapter(snSearchAdapter);
        snSearchAdapter.setOnItemClick(new SnSearchAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(SnSearchListBean snSearchEntity) {
                // The chosen bean goes out on the RxBus instance to any subscriber, and the screen
                // then closes.
                RxBus.getInstance().post(snSearchEntity);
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
                // The clear icon appears only for non-blank text, so text made only of spaces
                // keeps it hidden.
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty trimmed key shows a toast and sends no request, and allData and
                    // page are left unchanged.
                    searchKey = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        hideKeyboard();
                        page = 1;
                        allData.clear();
                        // Each case matches the query used in the other search paths, so they must
                        // change together.
                        switch (type) {
                            case 0:
                                presenter.unineSearch(searchKey, page, location);
                                break;
                            case 1:
                                presenter.uninePnSearch(searchKey, page);
                                break;
                            case 2:
                                presenter.unineSearch(searchKey, page, location);
                                break;
                            case 3:
                                presenter.unineWell(searchKey, page);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showToast("请输入搜索条件");
                    }
                    // The history save runs whether or not a query was sent, with the same trimmed
                    // text.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        presenter.showHistoryList(searchHistoryLayout, historyRecyclerView);
        // Types 0, 2 and 3 load the first page at once with a null key, while type 1 waits until a
        // part number is entered.
        switch (type) {
            case 0:
                addressTv.setVisibility(View.GONE);
                titleTv.setText("产品查询");
                searchEt.setHint("搜索序列号、料号…");
                hideKeyboard();
                page = 1;
                allData.clear();
                presenter.unineSearch(searchKey, page, location);
                break;
            case 1:
                addressTv.setVisibility(View.GONE);
                titleTv.setText("料号");
                searchEt.setHint("搜索料号...");
                break;
            case 2:
                addressTv.setVisibility(View.VISIBLE);
                // The name is wrapped in full-width parentheses, for example "X" is shown as
                // "（X）".
                addressTv.setText("（" + outStoreAddressName + "）");
                titleTv.setText("产品查询");
                searchEt.setHint("搜索序列号、料号…");
                hideKeyboard();
                page = 1;
                allData.clear();
                presenter.unineSearch(searchKey, page, location);
                break;
            case 3:
                addressTv.setVisibility(View.GONE);
                titleTv.setText("油田查询");
                searchEt.setHint("搜索油田名称…");
                hideKeyboard();
                page = 1;
                allData.clear();
                presenter.unineWell(searchKey, page);
                break;
        }
    }

    @OnClick({R.id.back_iv, R.id.search_iv, R.id.search_tv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                hideKeyboard();
                finish();
                break;
            // The text button and the search icon both repeat the editor search action: the same
            // empty-key toast, the same per-type query and the same history save.
            case R.id.search_tv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    switch (type) {
                        case 0:
                            presenter.unineSearch(searchKey, page, location);
                            break;
                        case 1:
                            presenter.uninePnSearch(searchKey, page);
                            break;
                        case 2:
                            presenter.unineSearch(searchKey, page, location);
                            break;
                        case 3:
                            presenter.unineWell(searchKey, page);
                            break;
                        default:
                            break;
                    }
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    switch (type) {
                        case 0:
                            presenter.unineSearch(searchKey, page, location);
                            break;
                        case 1:
                            presenter.uninePnSearch(searchKey, page);
                            break;
                        case 2:
                            presenter.unineSearch(searchKey, page, location);
                            break;
                        case 3:
                            presenter.unineWell(searchKey, page);
                            break;
                        default:
                            break;
                    }
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
            case R.id.close_iv:
                // Clearing the text triggers afterTextChanged, which hides the clear icon again.
                searchEt.setText("");
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Types 0, 2 and 3 page on with the last submitted key, so a screen that was never
        // searched keeps paging with a null key, for example page 1 becomes 2.
        switch (type) {
            case 0:
                page++;
                presenter.unineSearch(searchKey, page, location);
                break;
            case 1:
                if (!TextUtils.isEmpty(searchKey)) {
                    page++;
                    presenter.uninePnSearch(searchKey, page);
                } else {
                    // No request is sent here, so the load-more animation is ended directly
                    // because no presenter callback will do it.
                    showToast("请输入搜索条件");
                    refreshlayout.finishLoadMore();
                }
                break;
            case 2:
                page++;
                presenter.unineSearch(searchKey, page, location);
                break;
            case 3:
                page++;
                presenter.unineWell(searchKey, page);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh reuses the last submitted key, not the box text, and type 1 again refuses an
        // empty key.
        switch (type) {
            case 0:
                page = 1;
                allData.clear();
                presenter.unineSearch(searchKey, page, location);
                break;
            case 1:
                if (!TextUtils.isEmpty(searchKey)) {
                    page = 1;
                    allData.clear();
                    presenter.uninePnSearch(searchKey, page);
                } else {
                    showToast("请输入搜索条件");
                    // The refresh is ended here because no request, and so no finishRefresh
                    // callback, will follow.
                    refreshlayout.finishRefresh();
                }
                break;
            case 2:
                page = 1;
                allData.clear();
                presenter.unineSearch(searchKey, page, location);
                break;
            case 3:
                page = 1;
                allData.clear();
                presenter.unineWell(searchKey, page);
                break;
        }
    }

    @Override
    public void onClickHistoryLabel(String historyKey) {
        searchEt.setText(historyKey);
        // The cursor goes to the trimmed length, so for a label "ab " it lands at 2, before the
        // trailing space.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        // The history panel is hidden as soon as a label is picked, before the results arrive.
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            hideKeyboard();
            page = 1;
            allData.clear();
            switch (type) {
                case 0:
                    presenter.unineSearch(searchKey, page, location);
                    break;
                case 1:
                    presenter.uninePnSearch(searchKey, page);
                    break;
                case 2:
                    presenter.unineSearch(searchKey, page, location);
                    break;
                case 3:
                    presenter.unineWell(searchKey, page);
                    break;
                default:
                    break;
            }
        } else {
            showToast("请输入搜索条件");
        }
        // Focus is dropped after a label search so the field no longer holds the cursor.
        searchEt.clearFocus();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears a previous no-more-data state so load-more works again after a new first page.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        // showTopicList hides this view again the next time results arrive.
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
    public void showTopicList(List<SnSearchListBean> topicIndexList) {
        // Any delivered result hides both the empty view and the history panel, even when later
        // pages are appended.
        mNoSearchDataLt.setVisibility(View.GONE);
        searchHistoryLayout.setVisibility(View.GONE);
        hideKeyboard();
        allData.addAll(topicIndexList);
        // The same 10-row rule applies to the running total: one page of 6 rows keeps load-more
        // off, while 10 or more turn it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter gets the current key along with the refilled row lists before it redraws.
        snSearchAdapter.setSearchKey(searchKey);
        snSearchAdapter.getMyResults().clear();
        snSearchAdapter.getMyResults().addAll(allData);
        snSearchAdapter.setIndexList(allData);
        snSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked; the presenter decides from the focused view, the
        // event and the history views whether to close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(view, ev, searchHistoryLayout, historyRecyclerView)) {
                presenter.hideKeyboard(view.getWindowToken());
            }
        }
        // The event is always passed on, so closing the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity after the base
        // creation step has run.
        ButterKnife.bind(this);
    }
}
