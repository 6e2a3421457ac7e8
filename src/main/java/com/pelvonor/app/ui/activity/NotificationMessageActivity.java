/*
 * Paged list of push messages. page counts from 1, and allData collects every page loaded since
 * the last refresh. Refresh resets both and asks the presenter for page 1; load-more asks for the
 * next page. Each result is appended through showList. finishRefresh, finishLoadMore and
 * showNoMoreData are callbacks that end the refresh layout's loading states.
 */
package com.pelvonor.app.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.NotificationMessageAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.ui.iView.INotificationMessageView;
import com.pelvonor.app.ui.presenter.NotificationMessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageActivity extends BaseActivity<NotificationMessagePresenter> implements INotificationMessageView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.message_RecyclerView)
    RecyclerView messageRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NotificationMessageAdapter notificationMessageAdapter;
    private NotificationMessagePresenter presenter;
    /**
     * Page number of the next request. It starts at 1 and is raised before each load-more.
     */
    private int page = 1;
    private List<MessageListBean> allData = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.activtiy_notification_message;
    }

    @Override
    protected void initPresenter() {
        presenter = new NotificationMessagePresenter(this,this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showList has collected at least 10 messages.
        refreshLayout.setEnableLoadMore(false);

        messageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationMessageAdapter = new NotificationMessageAdapter(this,new ArrayList<>());
        messageRecyclerView.setAdapter(notificationMessageAdapter);

        page = 1;
        // Clears the list before the first request, because showList only appends.
        allData.clear();
        presenter.pushList(page);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raises the page before the request, so page 1 is followed by a request for 2.
        page++;
        presenter.pushList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Drops the loaded pages before asking again for page 1.
        allData.clear();
        presenter.pushList(page);

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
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
        // Ends the load-more animation and marks that no further pages are available.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<MessageListBean> saleOrderItemList) {
        // Appends the new page to the loaded pages rather than replacing them.
        allData.addAll(saleOrderItemList);

        // Uses the total count, not the page size. A first page of 7 keeps load-more off, while 10
        // turns it on. A later page of 4 makes 14, and load-more stays on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Refills the adapter's result list from allData, so it always shows every page loaded
        // since the last refresh.
        notificationMessageAdapter.getMyResults().clear();
        notificationMessageAdapter.getMyResults().addAll(allData);
        notificationMessageAdapter.notifyDataSetChanged();

    }
}
