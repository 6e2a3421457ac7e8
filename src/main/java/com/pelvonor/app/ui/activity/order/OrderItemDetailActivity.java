/*
 * Shows one sale order item whose beans arrive as intent extras. It fills in the status text, the
 * product fields and the price rows picked by the order's sale model, plus a list of status-flow
 * log entries. initView reads both beans, sets up the refresh layout and a non-scrolling
 * RecyclerView, and wires row clicks to per-status detail requests on the presenter, then calls
 * setView. setView requests the sale log unless the item status is 0. The log arrives in
 * showSaleLogList, which keeps the full list in allData and a two-entry preview in hideList. The
 * unfold toggle swaps the adapter between those two lists.
 */
package com.pelvonor.app.ui.activity.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderItemDetailAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SaleLogBean;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.ui.iView.order.IOrderItemDetailView;
import com.pelvonor.app.ui.presenter.order.OrderItemDetailPresenter;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.utils.order.SaleOrderStatus;
import com.pelvonor.app.utils.state.SaleOrderStateManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class OrderItemDetailActivity extends BaseActivity<OrderItemDetailPresenter> implements IOrderItemDetailView,
        OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.flow_RecyclerView)
    RecyclerView flowRecyclerView;
    @BindView(R.id.unfold_layout)
    LinearLayout unfoldLayout;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.pn_tv)
    TextView pnTv;
    @BindView(R.id.client_sm_tv)
    TextView clientSmTv;
    @BindView(R.id.sm_tv)
    TextView smTv;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.series_tv)
    TextView seriesTv;
    @BindView(R.id.is_research_tv)
    TextView isResearchTv;
    @BindView(R.id.unit_price_layout)
    LinearLayout unitPriceLayout;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.no_tax_amount_layout)
    LinearLayout noTaxAmountLayout;
    @BindView(R.id.no_tax_amount_tv)
    TextView noTaxAmountTv;
    @BindView(R.id.tax_compose_layout)
    LinearLayout taxComposeLayout;
    @BindView(R.id.tax_compose_tv)
    TextView taxComposeTv;
    @BindView(R.id.tax_amount_layout)
    LinearLayout taxAmountLayout;
    @BindView(R.id.tax_amount_tv)
    TextView taxAmountTv;
    @BindView(R.id.price_and_tax_layout)
    LinearLayout priceAndTaxLayout;
    @BindView(R.id.price_tax_amount_tv)
    TextView priceTaxAmountTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.flow_layout)
    LinearLayout flowLayout;
    @BindView(R.id.unfold_iv)
    ImageView unfoldIv;
    @BindView(R.id.unfold_tv)
    TextView unfoldTv;
    @BindView(R.id.meter_fee_layout)
    LinearLayout meterFeeLayout;
    @BindView(R.id.meter_fee_tv)
    TextView meterFeeTv;

    /**
     * True while the flow list is collapsed to its first two entries, which matches what
     * showSaleLogList first displays.
     */
    private boolean isHide = true;
    /**
     * Full copy of the latest sale log, cleared and refilled on each showSaleLogList call; the
     * unfold toggle reads it.
     */
    private List<SaleLogBean> allData = new ArrayList<>();
    /**
     * Entries shown while collapsed: the first two of allData when there are more than two,
     * otherwise all of them.
     */
    private List<SaleLogBean> hideList = new ArrayList<>();

    private OrderItemDetailAdapter orderItemDetailAdapter;
    /**
     * Set in initPresenter and dereferenced by setView and the row click handler, so it must be
     * assigned before initView runs.
     */
    private OrderItemDetailPresenter presenter;
    /**
     * Read from the intent in initView; setView and the click handler dereference it without a
     * null check, so the launching screen must supply this extra.
     */
    private SaleOrderItemListBean saleOrderItemListBean;
    /**
     * Also read from the intent; setView parses its sale model value and uses its currency symbol,
     * so it must be present too.
     */
    private SaleOrderInfoBean saleOrderInfoBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_item_detail;
    }

    @Override
    protected void initPresenter() {
        // Passes the activity both as context and as the IOrderItemDetailView that receives
        // results, then lets the presenter initialise.
        presenter = new OrderItemDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // The extra keys must match the ones used by whoever starts this activity, or the casts
        // yield null.
        saleOrderItemListBean = (SaleOrderItemListBean) getIntent().getSerializableExtra("SaleOrderItemListBean");
        saleOrderInfoBean = (SaleOrderInfoBean) getIntent().getSerializableExtra("SaleOrderInfoBean");

        refreshLayout.setOnRefreshListener(this);
        // Auto load-more is switched on but load-more itself is off, so in practice only
        // pull-to-refresh is active.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);

        // Vertical scrolling is disabled on the manager, so rows are not scrolled within the
        // RecyclerView itself.
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts empty; showSaleLogList later fills the adapter's own list returned by
        // getMyResults.
        orderItemDetailAdapter = new OrderItemDetailAdapter(this, new ArrayList<SaleLogBean>());

        flowRecyclerView.setAdapter(orderItemDetailAdapter);

        // Each row's status string is compared with the enum value turned into a string by
        // prefixing "", so a value of 5 matches "5". Each status opens its own detail request,
        // keyed by the row's relation id and the item's serial number. A status that matches none
        // of the branches does nothing. Sign detail also passes the item id. Both the
        // recycling-in-sales and old-product branches call recoverSaleDetail, with the row's sale
        // item id.
        orderItemDetailAdapter.setOnItemClick(new OrderItemDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SaleLogBean data) {
                // 发货   用户确认   签收   退货   旧品接收   售转残
                if (data.getStatus().equals("" + SaleOrderStatus.SHIPMENT.getValue())) {// 发货
                    // 发货详情
                    presenter.shipmentSaleDetail(OrderItemDetailActivity.this, data.getRelationId(),//发货单id
                            saleOrderItemListBean.getSerialNum());

                } else if (data.getStatus().equals("" + SaleOrderStatus.SIGN.getValue())) {// 签收
                    // 签收详情
                    presenter.signSaleDetail(OrderItemDetailActivity.this, data.getRelationId(),//签收单id
                            saleOrderItemListBean.getSerialNum(), saleOrderItemListBean.getId());

                } else if (data.getStatus().equals("" + SaleOrderStatus.RETURN_GOODS.getValue())) {// 退货
                    // 退货详情
                    presenter.returnGoodSaleDetail(OrderItemDetailActivity.this, data.getRelationId(),//退货单id
                            saleOrderItemListBean.getSerialNum());

                } else if (data.getStatus().equals("" + SaleOrderStatus.USE_CONFIRMATION.getValue())) {// 用户确认
                    // 用户确认单详情
                    presenter.userConfirmSaleDetail(OrderItemDetailActivity.this, data.getRelationId(),
                            saleOrderItemListBean.getSerialNum());

                } else if (data.getStatus().equals("" + SaleOrderStatus.RECYCLING_IN_SALES.getValue())) {// 售转残
                    // 售转残详情
                    presenter.recoverSaleDetail(OrderItemDetailActivity.this, data.getRelationId(),//回收单id
                            data.getSaleItemId(), saleOrderItemListBean.getSerialNum());

                } else if (data.getStatus().equals("" + SaleOrderStatus.OLD_PRODUCT.getValue())) {// 旧品接收
                    // 回退详情
                    presenter.recoverSaleDetail(OrderItemDetailActivity.this, data.getRelationId(),//回收单id
                            data.getSaleItemId(), saleOrderItemListBean.getSerialNum());

                }
            }
        });
        // Runs last so the adapter and click handler already exist when the sale log request it
        // may trigger comes back.
        setView();
    }

    @OnClick({R.id.back_iv, R.id.unfold_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.unfold_layout:
                // With two or fewer entries nothing is toggled; showSaleLogList has already hidden
                // the unfold control and shows every entry.
                if (allData.size() > 2) {
                    // Flips the state, then rebuilds the list for the new state. For example, with
                    // five entries collapsing shows entries 0 and 1 and expanding shows all five.
                    isHide = !isHide;
                    if (isHide) {
                        unfoldTv.setText("点击查看更多状态详情");
                        unfoldIv.setImageResource(R.mipmap.quotation_detail_up);
                        // hideList is rebuilt from allData on each collapse so it always reflects
                        // the latest log.
                        hideList.clear();
                        hideList.add(allData.get(0));
                        hideList.add(allData.get(1));
                        orderItemDetailAdapter.setHideList(hideList);
                    } else {
                        unfoldTv.setText("收起");
                        unfoldIv.setImageResource(R.mipmap.quotation_detail_down);
                        // Passes allData itself rather than a copy, so the adapter sees the same
                        // list object the activity refills.
                        orderItemDetailAdapter.setOpenList(allData);
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Ends the refresh animation at once; nothing is reloaded on pull.
        refreshLayout.finishRefresh();//传入false表示刷新失败
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        // Status 0 hides the flow section and skips the log request; any other status shows it and
        // loads the log by item id.
        if (saleOrderItemListBean.getStatus() == 0) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            presenter.getSaleLog(saleOrderItemListBean.getId());
        }
        // Picks the description of the enum constant whose value equals the item status. If no
        // branch matches, statusTv keeps whatever text the layout gave it.
        if (saleOrderItemListBean.getStatus() == SaleOrderStatus.DRAFT.getValue()) {// 草稿
            statusTv.setText(SaleOrderStatus.DRAFT.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SUBMIT.getValue()) {// 提交
            statusTv.setText(SaleOrderStatus.SUBMIT.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.GENERATE_SALE_ORDER.getValue()) {// 生成销售订单
            statusTv.setText(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SHIPMENT_PROCESSING.getValue()) {// 发货处理中
            statusTv.setText(SaleOrderStatus.SHIPMENT_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SHIPMENT.getValue()) {// 发货
            statusTv.setText(SaleOrderStatus.SHIPMENT.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RETURN_GOODS_PROCESSING.getValue()) {//  退货处理中
            statusTv.setText(SaleOrderStatus.RETURN_GOODS_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RETURN_GOODS.getValue()) {// 退货
            statusTv.setText(SaleOrderStatus.RETURN_GOODS.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SIGN_PROCESSING.getValue()) {// 签收处理中
            statusTv.setText(SaleOrderStatus.SIGN_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.SIGN.getValue()) {// 签收
            statusTv.setText(SaleOrderStatus.SIGN.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_SIGN_PROCESSING.getValue()) {//  撤回签收处理中
            statusTv.setText(SaleOrderStatus.CANCEL_SIGN_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_SIGN.getValue()) {// 撤回签收
            statusTv.setText(SaleOrderStatus.CANCEL_SIGN.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getValue()) {// 用户确认处理中
            statusTv.setText(SaleOrderStatus.USE_CONFIRMATION_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.USE_CONFIRMATION.getValue()) {//  用户确认
            statusTv.setText(SaleOrderStatus.USE_CONFIRMATION.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CANCEL_USE_CONFIRMATION.getValue()) {// 撤回用户确认
            statusTv.setText(SaleOrderStatus.CANCEL_USE_CONFIRMATION.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getValue()) {//  售转残处理中
            statusTv.setText(SaleOrderStatus.RECYCLING_IN_SALES_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.RECYCLING_IN_SALES.getValue()) {//  售转残
            statusTv.setText(SaleOrderStatus.RECYCLING_IN_SALES.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.OLD_PRODUCT_PROCESSING.getValue()) {// 旧品接收处理中
            statusTv.setText(SaleOrderStatus.OLD_PRODUCT_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.OLD_PRODUCT.getValue()) {//  旧品接收
            statusTv.setText(SaleOrderStatus.OLD_PRODUCT.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CLOSE_PROCESSING.getValue()) {//  关闭处理中
            statusTv.setText(SaleOrderStatus.CLOSE_PROCESSING.getDescription());

        } else if (saleOrderItemListBean.getStatus() == SaleOrderStatus.CLOSE.getValue()) {//  关闭
            statusTv.setText(SaleOrderStatus.CLOSE.getDescription());

        }

        // The sale model value must be a numeric string, since Integer.valueOf throws on anything
        // else. The checks below run in order and the first enabled model wins; if none is enabled
        // the price rows keep their layout visibility.
        int state = Integer.valueOf(saleOrderInfoBean.getSaleModelValue());
        //进行状态管理

        if (SaleOrderStateManager.unitPriceStatusEnable(state)) {// 单价
            contentLayout.setVisibility(View.VISIBLE);
            unitPriceLayout.setVisibility(View.VISIBLE);
            meterFeeLayout.setVisibility(View.GONE);
            noTaxAmountLayout.setVisibility(View.VISIBLE);
            taxAmountLayout.setVisibility(View.VISIBLE);
            priceAndTaxLayout.setVisibility(View.VISIBLE);
            // Each amount is rounded to the SystemConstants scale and rounding mode, turned into a
            // double, and formatted with thousands grouping. The result is prefixed with the
            // currency symbol passed through judgeEmpty and a space.
            priceTaxAmountTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils
                    .decimalThousandsFormat(saleOrderItemListBean.getPriceTax().setScale(SystemConstants.BIG_DECIMAL_SCALE,
                            SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));//含税总金额
            unitPriceTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils
                    .decimalThousandsFormat(saleOrderItemListBean.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE,
                            SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));//单价
            noTaxAmountTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils
                    .decimalThousandsFormat(saleOrderItemListBean.getNoTaxAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE,
                            SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));//未税总金额
            taxAmountTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils
                    .decimalThousandsFormat(saleOrderItemListBean.getTaxAmount().setScale(SystemConstants.BIG_DECIMAL_SCALE,
                            SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));//税总金额
        } else if (SaleOrderStateManager.totalPackageStatusEnable(state)) {//总包价
            // Total package price hides the whole price block, including every row inside it.
            contentLayout.setVisibility(View.GONE);
        } else if (SaleOrderStateManager.riceFeeStatusEnable(state)) {//计米费
            // Meter fee mode shows only the meter fee row, filled from the item's metre waste
            // amount.
            contentLayout.setVisibility(View.VISIBLE);
            unitPriceLayout.setVisibility(View.GONE);
            meterFeeLayout.setVisibility(View.VISIBLE);
            noTaxAmountLayout.setVisibility(View.GONE);
            taxAmountLayout.setVisibility(View.GONE);
            priceAndTaxLayout.setVisibility(View.GONE);
            meterFeeTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils
                    .decimalThousandsFormat(saleOrderItemListBean.getMetreWaste().setScale(SystemConstants.BIG_DECIMAL_SCALE,
                            SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));//计米费
        } else if (SaleOrderStateManager.isOnTrialWayEnable(state)) {//试用价

            // Trial pricing keeps the block visible but hides every amount row in it.
            contentLayout.setVisibility(View.VISIBLE);
            unitPriceLayout.setVisibility(View.GONE);
            meterFeeLayout.setVisibility(View.GONE);
            noTaxAmountLayout.setVisibility(View.GONE);
            taxAmountLayout.setVisibility(View.GONE);
            priceAndTaxLayout.setVisibility(View.GONE);
        }

        // Plain product fields, each passed through judgeEmpty before display.
        snTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSerialNum()));//SN产品序列号
        pnTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getItemCode()));//PN编码：
        clientSmTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getCustomerSpecification()));//客户型号：
        smTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSpecification()));//产品型号：
        productNameTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getProductName()));//名称：
        seriesTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getSeries()));//系列：

        // Shown as "是" when the item is a research project and "否" otherwise.
        if (saleOrderItemListBean.isResearchProject()) {// isResearch
            isResearchTv.setText("是");
        } else {
            isResearchTv.setText("否");
        }

        taxComposeTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getTaxComposeName()));//税组合：
        dateTv.setText(StringUtils.judgeEmpty(saleOrderItemListBean.getDeliveryTime()));//交货时间：
    }

    @Override
    public void showSaleLogList(List<SaleLogBean> saleLogBeanList) {
        // Both lists are cleared first so repeated calls replace the data instead of appending to
        // it.
        hideList.clear();
        allData.clear();
        allData.addAll(saleLogBeanList);
        // An empty log hides the flow section even though setView made it visible. With more than
        // two entries the unfold control appears and only entries 0 and 1 are shown; with one or
        // two, all are shown.
        if (saleLogBeanList.size() > 0) {
            //前端显示出来的判断 2
            if (saleLogBeanList.size() > 2) {
                unfoldLayout.setVisibility(View.VISIBLE);
                hideList.add(allData.get(0));
                hideList.add(allData.get(1));
            } else {
                unfoldLayout.setVisibility(View.GONE);
                hideList.addAll(allData);
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
        // Replaces the adapter's own list contents with hideList and redraws, so the first display
        // is always the collapsed view.
        orderItemDetailAdapter.getMyResults().clear();
        orderItemDetailAdapter.getMyResults().addAll(hideList);
        orderItemDetailAdapter.notifyDataSetChanged();
    }
}
