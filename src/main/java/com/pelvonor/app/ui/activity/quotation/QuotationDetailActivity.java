/*
 * Shows one quotation's header and its paginated detail rows, with edit, delete, close and audit
 * actions offered according to the quotation's status and the type extra it was opened with.
 * initView reads id and type and requests only the header. showQuotedHeaderInfo then stores the
 * header, resets paging and requests row page 1, so rows load only after a header has arrived.
 * Actions that change the quotation (item deletion, audit, a refresh_quoted_detail message) all go
 * back through quotedHeaderInfo, which in turn reloads the rows. The page and allData fields
 * collect rows across load-more calls and are cleared before every page-1 request.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.QuotationDetailAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.QuotedHeaderInfoBean;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.dialog.NewQuotationDialog;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.quotation.IQuotationDetailView;
import com.pelvonor.app.ui.presenter.quotation.QuotationDetailPresenter;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuotationDetailActivity extends BaseActivity<QuotationDetailPresenter>
        implements IQuotationDetailView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.edit_iv)
    ImageView editIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.company_iv)
    ImageView companyIv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.bill_type_tv)
    TextView billTypeTv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.unfold_iv)
    ImageView unfoldIv;
    @BindView(R.id.unfold_tv)
    TextView unfoldTv;
    @BindView(R.id.unfold_Layout)
    LinearLayout unfoldLayout;
    @BindView(R.id.quotation_RecyclerView)
    SwipeMenuRecyclerView quotationRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.status_header_tv)
    TextView statusHeaderTv;
    @BindView(R.id.company_header_tv)
    TextView companyHeaderTv;
    @BindView(R.id.name_header_tv)
    TextView nameHeaderTv;
    @BindView(R.id.bill_type_header_tv)
    TextView billTypeHeaderTv;
    @BindView(R.id.sn_header_tv)
    TextView snHeaderTv;
    @BindView(R.id.time_header_tv)
    TextView timeHeaderTv;
    @BindView(R.id.tax_Total_Amount_header_tv)
    TextView taxTotalAmountHeaderTv;
    @BindView(R.id.bottom_content_layout)
    LinearLayout bottomContentLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.top_content_Layout)
    LinearLayout topContentLayout;
    @BindView(R.id.unfold_content_Layout)
    LinearLayout unfoldContentLayout;
    @BindView(R.id.tax_Total_Amount_tv)
    TextView taxTotalAmountTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.u9_sn_tv)
    TextView u9SnTv;
    @BindView(R.id.currency_tv)
    TextView currencyTv;
    @BindView(R.id.has_tax_tv)
    TextView hasTaxTv;

    private QuotationDetailPresenter presenter;
    /**
     * Quotation id taken from the launching Intent; every presenter request on this screen is
     * keyed by it.
     */
    private String id;
    /**
     * Launch mode from the "type" extra, 0 when absent. Above 0, as when the audit list passes 1,
     * the agree/refuse bar is shown and status 10 is labelled as pending audit instead of
     * submitted.
     */
    private int type;
    /**
     * Next row page to request, counted from 1; reset whenever a fresh header arrives or the user
     * refreshes.
     */
    private int page = 1;
    /**
     * All rows received since the last reset; the adapter's list is rebuilt from it after every
     * response.
     */
    private List<QuotedRowListBean> allData = new ArrayList<>();
    private QuotationDetailAdapter quotationDetailAdapter;
    /**
     * Held so that handleMessage can dismiss the edit dialog if it is still open when a refresh or
     * delete message arrives.
     */
    private NewQuotationDialog newQuotationDialog;
    /**
     * Last header received, null until the first showQuotedHeaderInfo. The edit button checks it,
     * and row clicks read the tax compose name from it.
     */
    private QuotedHeaderInfoBean headerInfoBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_quotation_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new QuotationDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until showTopicList holds at least 10 rows.
        refreshLayout.setEnableLoadMore(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        quotationRecyclerView.setLayoutManager(linearLayoutManager);
        quotationDetailAdapter = new QuotationDetailAdapter(this, new ArrayList<>());
        quotationRecyclerView.setAdapter(quotationDetailAdapter);
        quotationDetailAdapter.setOnItemClick(new QuotationDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, QuotedRowListBean quotedRowListBean, int type, int position) {
                // Type 0 opens the row detail screen; type 1 asks for confirmation before deleting
                // the row.
                switch (type) {
                    case 0:
                        // The row bean travels as an Intent extra together with the header's tax
                        // compose name. Rows are only requested after headerInfoBean is set, so a
                        // clickable row implies it is non-null.
                        startActivity(new Intent(QuotationDetailActivity.this, QuotationItemDetailActivity.class)
                                .putExtra("TaxComposeName", headerInfoBean.getTaxComposeName())
                                .putExtra("QuotedRowListBean", quotedRowListBean));
                        break;
                    case 1:
                        OperationTipDialog operationTipDialog = new OperationTipDialog(QuotationDetailActivity.this,
                                QuotationDetailActivity.this.getWindowManager(), "操作提示",
                                "明细删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                        operationTipDialog.show();
                        operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                // Only result 1, the delete button, acts; any other result leaves
                                // the row in place.
                                if (type == 1) {
                                    // On success showDeleteItem reloads the header, which also
                                    // reloads the rows from page 1.
                                    presenter.quotedDeleteItem(quotedRowListBean.getId());
                                }

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });

        // Opened from the audit list: show the agree/refuse bar. showQuotedHeaderInfo hides it
        // again for every status except 10, so the bar survives only while the quotation awaits
        // audit.
        if (type > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Rows are not requested here; showQuotedHeaderInfo asks for them once the header has been
        // stored.
        presenter.quotedHeaderInfo(id);

    }

    @OnClick({R.id.back_iv, R.id.close_iv, R.id.delete_iv, R.id.edit_iv, R.id.agree_tv, R.id.refuse_tv,
            R.id.unfold_Layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.close_iv:
                // This dialog uses its default texts; only result 1 passes the quotation to
                // quotedStatusHandler.
                OperationTipDialog operationTipDialog = new OperationTipDialog(QuotationDetailActivity.this,
                        QuotationDetailActivity.this.getWindowManager());
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        if (type == 1) {
                            presenter.quotedStatusHandler(id);
                        }
                    }
                });
                break;
            case R.id.delete_iv:
                // The presenter gets the activity as context. The screen closes from handleMessage
                // on delete_quoted_order, not here.
                presenter.quotedDelete(QuotationDetailActivity.this, id);
                break;
            case R.id.edit_iv:
                // headerInfoBean is null until the first header response, so the dialog cannot be
                // built before then.
                if (headerInfoBean != null) {
                    newQuotationDialog = new NewQuotationDialog(QuotationDetailActivity.this,
                            QuotationDetailActivity.this.getWindowManager(), headerInfoBean);
                    newQuotationDialog.show();
                } else {
                    showToast("数据异常");
                }
                break;
            case R.id.agree_tv:
                // Agree and refuse differ only in the boolean passed; showAuditQuoted handles the
                // result.
                presenter.auditQuoted(QuotationDetailActivity.this, id, true);
                break;
            case R.id.refuse_tv:
                presenter.auditQuoted(QuotationDetailActivity.this, id, false);
                break;
            case R.id.unfold_Layout:
                // Toggles between expanded and collapsed. Expanded gives the three containers
                // MATCH_PARENT heights and shows the extra fields. Collapsed gives them
                // WRAP_CONTENT heights and hides the fields. The label, arrow icon and background
                // change with the state.
                if (unfoldContentLayout.getVisibility() == View.GONE) {
                    topContentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    nestedScrollview.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    unfoldContentLayout.setVisibility(View.VISIBLE);
                    unfoldTv.setText("收起");
                    unfoldIv.setImageResource(R.mipmap.quotation_detail_up);
                    topContentLayout.setBackgroundResource(R.mipmap.quotation_detail_unfold_bg);
                } else {
                    topContentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    nestedScrollview.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    unfoldContentLayout.setVisibility(View.GONE);
                    unfoldTv.setText("展开");
                    unfoldIv.setImageResource(R.mipmap.quotation_detail_down);
                    topContentLayout.setBackgroundResource(R.mipmap.quotation_detail_top_bg);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is appended to allData in showTopicList, so nothing is cleared here.
        page = page + 1;
        presenter.quotedRowList(page, id);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the rows are reloaded; the header and status labels stay as last received.
        page = 1;
        allData.clear();
        presenter.quotedRowList(page, id);
    }

    @Override
    public void showQuotedHeaderInfo(QuotedHeaderInfoBean quotedHeaderInfoBean) {
        headerInfoBean = quotedHeaderInfoBean;
        // The adapter gets the status before the row request is made, so the rows are drawn with
        // the current status.
        quotationDetailAdapter.setStatus(quotedHeaderInfoBean.getStatus());
        // A new header invalidates the current rows: paging restarts and the old rows are dropped
        // before page 1 is requested.
        page = 1;
        allData.clear();
        presenter.quotedRowList(page, id);

        // Each case sets both status labels and the three header icons. Only status 0 shows edit
        // and delete, and only status 30 shows close. Status 10 leaves bottomLayout as initView
        // set it, so the audit bar appears only when type is above 0. An unlisted status changes
        // none of the labels or icons.
        switch (quotedHeaderInfoBean.getStatus()) {
            case 0:
                statusTv.setText("草稿");
                statusHeaderTv.setText("草稿");
                statusHeaderTv.setTextColor(getResources().getColor(R.color.color_64C0A0));
                editIv.setVisibility(View.VISIBLE);
                deleteIv.setVisibility(View.VISIBLE);
                closeIv.setVisibility(View.GONE);

                bottomLayout.setVisibility(View.GONE);
                break;
            case 10:
                if (type > 0) {
                    statusTv.setText("待审核");
                    statusHeaderTv.setText("待审核");
                    statusHeaderTv.setTextColor(getResources().getColor(R.color.color_FF4823));
                } else {
                    statusTv.setText("已提交");
                    statusHeaderTv.setText("已提交");
                    statusHeaderTv.setTextColor(getResources().getColor(R.color.color_DEB654));
                }
                editIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                closeIv.setVisibility(View.GONE);
                break;
            case 20:
                statusTv.setText("已核准");
                statusHeaderTv.setText("已核准");
                statusHeaderTv.setTextColor(getResources().getColor(R.color.color_904C27));
                editIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                closeIv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case 21:
                statusTv.setText("已拒绝");
                statusHeaderTv.setText("已拒绝");
                statusHeaderTv.setTextColor(getResources().getColor(R.color.color_904C27));
                editIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                closeIv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case 30:
                statusTv.setText("已报价");
                statusHeaderTv.setText("已报价");
                statusHeaderTv.setTextColor(getResources().getColor(R.color.color_FF4823));
                editIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                closeIv.setVisibility(View.VISIBLE);

                bottomLayout.setVisibility(View.GONE);
                break;
            case 40:
                statusTv.setText("关闭");
                statusHeaderTv.setText("关闭");
                statusHeaderTv.setTextColor(getResources().getColor(R.color.color_DEB654));
                editIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                closeIv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case 50:
                statusTv.setText("已关闭");
                statusHeaderTv.setText("已关闭");
                statusHeaderTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                editIv.setVisibility(View.GONE);
                deleteIv.setVisibility(View.GONE);
                closeIv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Each header field goes through StringUtils.judgeEmpty before display, except timeTv,
        // which receives createTime directly.
        companyHeaderTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getCustomerName()));
        companyTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getCustomerName()));
        nameHeaderTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getUserName()));
        nameTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getUserName()));
        // Bill type 0 and 1 get their labels. Any other value leaves both views showing their
        // previous text.
        switch (quotedHeaderInfoBean.getBillType()) {
            case 0:
                billTypeHeaderTv.setText("销售方式：一次性报价");
                billTypeTv.setText("一次性报价");
                break;
            case 1:
                billTypeHeaderTv.setText("销售方式：项目报价");
                billTypeTv.setText("项目报价");
                break;
            default:
                break;
        }
        snHeaderTv.setText("单号：" + StringUtils.judgeEmpty(quotedHeaderInfoBean.getOddNum()));
        snTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getOddNum()));
        timeHeaderTv.setText("创建时间：" + StringUtils.judgeEmpty(quotedHeaderInfoBean.getCreateTime()));
        timeTv.setText(quotedHeaderInfoBean.getCreateTime());
        // The total is rounded with BigDecimal.setScale using the shared scale and rounding
        // constants, converted to double for thousands formatting, and prefixed with the currency
        // symbol and a space. taxTotalAmountTv below gets the same string.
        taxTotalAmountHeaderTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getCurrencySymbol())
                + " " + StringUtils.decimalThousandsFormat(
                quotedHeaderInfoBean.getTaxTotalAmount()
                        .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        taxTotalAmountTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getCurrencySymbol())
                + " " + StringUtils.decimalThousandsFormat(
                quotedHeaderInfoBean.getTaxTotalAmount()
                        .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));

        u9SnTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getU9OddNum()));
        currencyTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getCurrencyName()));
        // Shows a yes or no answer for whether prices include tax.
        if (quotedHeaderInfoBean.isTaxPrice()) {
            hasTaxTv.setText("是");
        } else {
            hasTaxTv.setText("否");
        }
        remarkTv.setText(StringUtils.judgeEmpty(quotedHeaderInfoBean.getRemark()));

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Resets the no-more-data state left by showNoMoreData, so load-more works again after a
        // refresh.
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
    public void showTopicList(List<QuotedRowListBean> quotedRowList) {
        allData.addAll(quotedRowList);
        // The accumulated total is counted, not the page size. A first page of 10 turns load-more
        // on, a later page of 4 (total 14) keeps it on, and a first page of 6 leaves it off.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        //刷新明细列表数据
        quotationDetailAdapter.getMyResults().clear();
        quotationDetailAdapter.getMyResults().addAll(allData);
        quotationDetailAdapter.notifyDataSetChanged();

    }

    @Override
    public void showDeleteItem(String itemId) {
        // The header is reloaded instead of just dropping the row. Its response resets paging and
        // refetches the rows, and header values such as the total are refreshed as well.
        presenter.quotedHeaderInfo(id);
    }

    @Override
    public void showAuditQuoted(boolean b) {
        // The bar is hidden at once so it cannot be pressed again. The header reload then updates
        // the status labels and icons.
        bottomLayout.setVisibility(View.GONE);
        presenter.quotedHeaderInfo(id);
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // On refresh_quoted_detail the edit dialog is closed and the header reloaded, which also
        // reloads the rows. On delete_quoted_order the dialog is closed and the screen finishes,
        // because the quotation no longer exists.
        if (messageType.equals("refresh_quoted_detail")) {
            if (newQuotationDialog != null && newQuotationDialog.isShowing()) {
                newQuotationDialog.dismiss();
            }
            presenter.quotedHeaderInfo(id);
        } else if (messageType.equals("delete_quoted_order")) {
            if (newQuotationDialog != null && newQuotationDialog.isShowing()) {
                newQuotationDialog.dismiss();
            }
            finish();
        }
    }

}
