/*
 * Shows the paged quotation list with pull-to-refresh and load-more, plus entry points for search,
 * a new-quotation dialog and the audit list. Each full reload (initView, onRefresh and the two
 * handled messages) does the same things. It resets page to 1, clears allData, asks the presenter
 * for page 1 and repeats both permission checks. onLoadMore only advances page and requests it.
 * Results come back through the IQuotationListView callbacks: showTopicList appends to allData and
 * copies it into the adapter, while the finish callbacks end the refresh header or footer.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.pelvonor.app.dialog.NewQuotationDialog;
import com.pelvonor.app.ui.iView.quotation.IQuotationListView;
import com.pelvonor.app.ui.presenter.quotation.QuotationListPresenter;
import com.pelvonor.app.utils.ButtonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuotationListActivity extends BaseActivity<QuotationListPresenter> implements IQuotationListView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.quotation_RecyclerView)
    RecyclerView quotationRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add_quotation_iv)
    ImageView addQuotationIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.to_audit_quotation_iv)
    ImageView toAuditQuotationIv;
    @BindView(R.id.to_audit_quotation_layout)
    RelativeLayout toAuditQuotationLayout;
    @BindView(R.id.unread_quotation_tv)
    TextView unreadQuotationTv;


    private QuotationListAdapter quotationListAdapter;
    /**
     * Every row loaded since the last reset. The adapter is rebuilt from this list on each page,
     * so it must be cleared before any page-1 request or earlier rows would appear twice.
     */
    private List<QuotedListBean> allData = new ArrayList<>();
    /**
     * Number of the last requested page, counted from 1.
     */
    private int page = 1;
    /**
     * Kept so handleMessage can dismiss the dialog. It stays null until the add button is first
     * pressed.
     */
    private NewQuotationDialog newQuotationDialog;

    private QuotationListPresenter presenter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_quotation_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new QuotationListPresenter(this, this);
        presenter.init();
    }


    @Override
    public void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts disabled and is switched on by showTopicList once enough rows have
        // accumulated.
        refreshLayout.setEnableLoadMore(false);

        quotationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled from allData in showTopicList.
        quotationListAdapter = new QuotationListAdapter(this, new ArrayList<>());
        quotationRecyclerView.setAdapter(quotationListAdapter);

        presenter.hasAuditAuth();
        presenter.hasSubmitAuth();

        page = 1;
        allData.clear();
        presenter.quotedList(page);
    }

    @OnClick({R.id.add_quotation_iv, R.id.search_layout, R.id.to_audit_quotation_iv, R.id.back_iv})
    public void onViewClicked(View view) {
        // Only clicks for which ButtonUtils.isFastDoubleClick returns false are handled; the rest
        // are ignored.
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.back_iv:
                    finish();
                    break;
                case R.id.search_layout:
                    startActivity(QuotationSearchActivity.class);
                    break;
                case R.id.add_quotation_iv:
                    // A new dialog is built on every press, and the field keeps only the latest
                    // one.
                    newQuotationDialog = new NewQuotationDialog(this, getWindowManager());
                    newQuotationDialog.show();
                    break;
                case R.id.to_audit_quotation_iv:
                    startActivity(QuotationAuditListActivity.class);
                    break;
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request so the presenter receives the next page, e.g. 1 becomes
        // 2.
        page++;
        presenter.quotedList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.hasAuditAuth();
        presenter.hasSubmitAuth();

        page = 1;
        allData.clear();
        presenter.quotedList(page);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears any no-more-data state left by finishLoadMoreWithNoMoreData, so paging can resume
        // after a reload.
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
    public void showTopicList(List<QuotedListBean> topicIndexList) {
        allData.addAll(topicIndexList);
        // The threshold is tested against the accumulated size, not the page size. A first page of
        // 7 rows leaves load-more off, while 10 rows turn it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // The adapter's list is replaced wholesale with allData, not appended to, so the order in
        // allData is the order shown.
        quotationListAdapter.getMyResults().clear();
        quotationListAdapter.getMyResults().addAll(allData);
        quotationListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWaitAuditCount(int count) {
        if (count > 0) {
            unreadQuotationTv.setVisibility(View.VISIBLE);
            unreadQuotationTv.setText(count + "");
        } else {
            unreadQuotationTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHasSubmitAuth(boolean b) {
        if (b) {
            addQuotationIv.setVisibility(View.VISIBLE);
        } else {
            addQuotationIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHasAuditAuth(boolean b) {
        if (b) {
            toAuditQuotationLayout.setVisibility(View.VISIBLE);
        } else {
            toAuditQuotationLayout.setVisibility(View.GONE);
        }
        // The waiting-audit count is requested after every audit-permission answer, whether the
        // entry is shown or hidden. showWaitAuditCount then shows the badge only for counts above
        // zero.
        presenter.getWaitAuditCount();


    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // A refresh message first closes the new-quotation dialog if it is open, then reloads like
        // onRefresh. A delete message reloads without touching the dialog, and other types reach
        // only super.
        if (messageType.equals("refresh_quoted_list")) {
            if (newQuotationDialog != null && newQuotationDialog.isShowing()) {
                newQuotationDialog.dismiss();
            }

            presenter.hasAuditAuth();
            presenter.hasSubmitAuth();

            page = 1;
            allData.clear();
            presenter.quotedList(page);

        } else if (messageType.equals("delete_quoted_order")) {
            presenter.hasAuditAuth();
            presenter.hasSubmitAuth();

            page = 1;
            allData.clear();
            presenter.quotedList(page);
        }
    }
}
