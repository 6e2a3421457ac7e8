/*
 * Shows a paginated list of quotations awaiting audit, from which the user can open one or approve
 * or reject it in place. initView wires the refresh layout and adapter, then asks the presenter
 * for page 1. The presenter answers through the view callbacks: showTopicList appends each page to
 * allData and then copies the whole accumulated list into the adapter. The page and allData fields
 * are shared state: every full reload resets page to 1 and clears allData first, while load-more
 * only advances page. After an audit completes, a refresh_quoted_list message is posted, and
 * handleMessage reloads from page 1 when it receives that string.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.QuotationAuditListAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.ui.iView.quotation.IQuotationAuditListView;
import com.pelvonor.app.ui.presenter.quotation.QuotationAuditListPresenter;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuotationAuditListActivity extends BaseActivity<QuotationAuditListPresenter>
        implements IQuotationAuditListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.quotation_RecyclerView)
    RecyclerView quotationRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private QuotationAuditListPresenter presenter;
    /**
     * Next page to request, counted from 1; reset on every full reload and incremented only by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * Every row received since the last reset. The adapter's list is rebuilt from this after each
     * response, so it has to be cleared before any page-1 request or rows would appear twice.
     */
    private List<QuotedListBean> allData = new ArrayList<>();
    private QuotationAuditListAdapter quotationAuditListAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_quotation_audit_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new QuotationAuditListPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is switched on by showTopicList only once at least 10 rows are
        // held.
        refreshLayout.setEnableLoadMore(false);
        quotationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        quotationAuditListAdapter = new QuotationAuditListAdapter(this, new ArrayList<>());
        quotationRecyclerView.setAdapter(quotationAuditListAdapter);
        // Type 0 opens the detail screen with type 1 so that it shows the audit buttons; type 1
        // rejects and type 2 approves, passing false and true to the presenter.
        quotationAuditListAdapter.setOnItemClick(new QuotationAuditListAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, QuotedListBean quotedListBean, int type, int position) {
                switch (type) {
                    case 0:
                        startActivity(new Intent(QuotationAuditListActivity.this, QuotationDetailActivity.class)
                                .putExtra("type", 1).putExtra("id", quotedListBean.getId()));
                        break;
                    case 1:
                        presenter.auditQuoted(quotedListBean.getId(), false);
                        break;
                    case 2:
                        presenter.auditQuoted(quotedListBean.getId(), true);
                        break;
                    default:
                        break;
                }
            }
        });

        page = 1;
        allData.clear();
        presenter.quotedAuditList(page);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is cleared here because showTopicList appends the new page to the rows already
        // held.
        page = page + 1;
        presenter.quotedAuditList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        allData.clear();
        presenter.quotedAuditList(page);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Resets the no-more-data state left by an earlier showNoMoreData, so load-more works
        // again after a refresh.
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
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showTopicList(List<QuotedListBean> quotedList) {
        allData.addAll(quotedList);
        // The check counts the accumulated total, not the page size. A first page of 10 turns
        // load-more on, and a later page of 3 (total 13) keeps it on; a first page of 7 leaves it
        // off.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        quotationAuditListAdapter.getMyResults().clear();
        quotationAuditListAdapter.getMyResults().addAll(allData);
        quotationAuditListAdapter.notifyDataSetChanged();
    }

    /**
     * The result flag is not read, so every completed audit triggers the broadcast that reloads
     * this list.
     */
    @Override
    public void showAuditQuoted(boolean b) {
        //RxBus发送消息
        RxBus.getInstance().post("refresh_quoted_list");
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Same reset as onRefresh, so the list reflects the audited quotation's new state.
        if (messageType.equals("refresh_quoted_list")) {
            page = 1;
            allData.clear();
            presenter.quotedAuditList(page);
        }
    }

}
