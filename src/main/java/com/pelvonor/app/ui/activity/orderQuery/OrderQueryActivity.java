/*
 * Searches orders by a typed key and shows the results in a paged list with pull-to-refresh. The
 * keyboard search action, the search icon and the search text each trim the key, reset page to 1,
 * clear allData and ask the presenter for page 1. Load-more asks for the next page with the same
 * key. The presenter answers through the IOrderQueryView callbacks, where showTopicList appends
 * each page to allData and copies the whole list into the adapter. searchKey, page and allData are
 * state shared by every search, refresh and load-more path, and tapping a row opens the detail
 * screen with that row's bean.
 */
package com.pelvonor.app.ui.activity.orderQuery;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.androidkun.xtablayout.XTabLayout;
import com.pelvonor.app.R;
import com.pelvonor.app.adapter.MyViewPagerAdapter;
import com.pelvonor.app.adapter.OrderQueryListAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.OrderQueryBean;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryView;
import com.pelvonor.app.ui.presenter.orderQuery.OrderQueryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderQueryActivity extends BaseActivity<OrderQueryPresenter> implements IOrderQueryView, ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.filter_tv)
    TextView filterTv;
    @BindView(R.id.filter_iv)
    ImageView filterIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.m_TabLayout)
    XTabLayout mTabLayout;
    @BindView(R.id.m_viewPager)
    ViewPager mViewPager;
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
     * Created and initialised in initPresenter; every search, refresh and load-more request goes
     * through it.
     */
    private OrderQueryPresenter presenter;
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the last non-empty trimmed key, and stays null until the first accepted search, so
     * refresh and load-more show the prompt toast instead of sending a request.
     */
    private String searchKey;
    private OrderQueryListAdapter orderQueryListAdapter;
    /**
     * One-based page number, set to 1 by each new search or refresh and raised by one on each
     * load-more.
     */
    private int page = 1;
    /**
     * Every row received from page 1 up to the current page, in arrival order; it is cleared
     * before each page-1 request so that results are not duplicated.
     */
    private List<OrderQueryBean> allData = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_query;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderQueryPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is switched on by showTopicList once at least 20 rows have
        // accumulated.
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, and showTopicList refills its list.
        orderQueryListAdapter = new OrderQueryListAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(orderQueryListAdapter);
        orderQueryListAdapter.setOnItemClick(new OrderQueryListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, OrderQueryBean orderQueryBean) {
                // Sends the clicked bean as a Serializable extra under "orderQueryBean", the same
                // key OrderQueryDetailActivity reads.
                startActivity(new Intent(OrderQueryActivity.this, OrderQueryDetailActivity.class).putExtra("orderQueryBean", orderQueryBean));
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, which consumes the event; any other
                // action returns false and keeps its default handling.
                boolean flag = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchKey = searchEt.getText().toString().trim();
                        if (!TextUtils.isEmpty(searchKey)) {
                            hideKeyboard();
                            page = 1;
                            // Cleared before the request so the page-1 response replaces the old
                            // rows instead of adding to them.
                            allData.clear();
                            presenter.salesorder(searchKey, page);
                        } else {
                            // With an empty key, no request is sent and the current list stays on
                            // screen.
                            showToast("请输入搜索条件");
                        }
                        flag = true;
                        break;

                    default:
                        break;
                }
                return flag;
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.filter_layout, R.id.search_iv, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.filter_layout:
                startActivity(OrderQueryFilterActivity.class);
                break;
            case R.id.search_iv:
                // Same steps as the keyboard search action, so all three entry points start a
                // fresh page-1 search.
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.salesorder(searchKey, page);
                } else {
                    showToast("请输入搜索条件");
                }
                break;
            case R.id.search_tv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    presenter.salesorder(searchKey, page);
                } else {
                    showToast("请输入搜索条件");
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            // The page number rises before the request. After page 1 is shown, this asks for page
            // 2, and showTopicList appends those rows to allData.
            page = page + 1;
            presenter.salesorder(searchKey, page);
        } else {
            showToast("请输入搜索条件");
            // No request is sent on this path, so nothing else will end the load-more animation.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(searchKey)) {
            page = 1;
            allData.clear();
            presenter.salesorder(searchKey, page);
        } else {
            showToast("请输入搜索条件");
        }
        // The refresh indicator is ended straight away, whether or not a request was sent.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with a swiped page, the counterpart of onTabSelected.
        mTabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        // Moves the pager to the tapped tab.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }


    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears any earlier no-more-data state so that load-more can run again after a refresh.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        mNoDataLt.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Ends loading and marks the footer as having no more data, until finishRefresh resets it.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showTopicList(List<OrderQueryBean> orderQueryBeanList) {
        // The empty view is hidden whenever a page arrives, even if that page holds no rows.
        mNoDataLt.setVisibility(View.GONE);

        allData.addAll(orderQueryBeanList);

        // The check counts all accumulated rows, not the page just received. A first page of 15
        // rows leaves load-more off, while 20 or more rows turn it on.
        if (allData.size() < 20) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is replaced by a full copy of allData each time, followed by a full
        // redraw.
        orderQueryListAdapter.getMyResults().clear();
        orderQueryListAdapter.getMyResults().addAll(allData);
        orderQueryListAdapter.notifyDataSetChanged();
    }
}
