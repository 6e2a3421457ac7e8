/*
 * Shows a pull-to-refresh list of order query entries in a RecyclerView inside a
 * SmartRefreshLayout, with its views bound through ButterKnife annotations. The base fragment
 * supplies the layout id and calls the setup hooks. initPresenter builds the presenter with this
 * fragment as its IOrderQueryListView, and initView wires up the refresh layout and the adapter.
 * The fragment also handles its own refresh and load-more callbacks: a refresh is closed at once,
 * and tapping any row opens the order query detail screen.
 */
package com.pelvonor.app.ui.fragment.orderQuery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderQueryListAdapter;
import com.pelvonor.app.base.BaseFragment;
import com.pelvonor.app.bean.OrderQueryBean;
import com.pelvonor.app.ui.activity.orderQuery.OrderQueryDetailActivity;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryListView;
import com.pelvonor.app.ui.presenter.orderQuery.OrderQueryListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class OrderQueryListFragment extends BaseFragment<OrderQueryListPresenter> implements IOrderQueryListView, OnRefreshListener, OnLoadMoreListener {

    private OrderQueryListPresenter presenter;
    private OrderQueryListAdapter orderQueryListAdapter;


    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    @BindView(R.id.no_data_lt)
    RelativeLayout noDataLt;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Attaches an empty argument bundle, so getArguments() returns a non-null Bundle from the
     * start.
     */
    public static OrderQueryListFragment newInstance() {
        Bundle args = new Bundle();
        OrderQueryListFragment fragment = new OrderQueryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_query_list;
    }

    @Override
    protected void initPresenter() {
        // Uses the host activity, so this must run while the fragment is attached; the fragment
        // itself is passed as the view the presenter reports back to.
        presenter = new OrderQueryListPresenter(getActivity(), this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Auto load-more is switched on, but the next line turns load-more off, so scrolling does
        // not trigger onLoadMore until load-more is enabled again.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts with an empty list, so the RecyclerView shows no rows until data is
        // handed to the adapter.
        orderQueryListAdapter = new OrderQueryListAdapter(getActivity(), new ArrayList<>());
        mRecyclerView.setAdapter(orderQueryListAdapter);
        orderQueryListAdapter.setOnItemClick(new OrderQueryListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, OrderQueryBean data) {
                // The position and the clicked bean are not passed on, so every row opens the same
                // detail screen with no extras.
                startActivity(OrderQueryDetailActivity.class);
            }
        });
    }




    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the pull-to-refresh animation straight away without requesting any data.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
