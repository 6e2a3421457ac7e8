/*
 * Shows one sale order. initView reads the order id from the launching Intent, builds the fixed
 * list of status tabs and asks the presenter for the order header. showSaleHeaderInfo then fills
 * the header views, creates one OrderDetailFragment per tab and decides which actions are offered.
 * Selecting a tab swaps the matching fragment into the container. The loaded header in
 * orderInfoBean is read by the edit dialog and the batch screen, so both need a loaded header.
 * handleMessage reloads the header after an edit or closes the screen after a delete.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.SaleOrderStatusBean;
import com.pelvonor.app.dialog.NewOrderDialog;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.fragment.order.OrderDetailFragment;
import com.pelvonor.app.ui.iView.order.IOrderDetailView;
import com.pelvonor.app.ui.presenter.order.OrderDetailPresenter;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.utils.order.SaleOrderStatus;
import com.pelvonor.app.utils.state.SaleOrderStateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as listener for both the tab strip and page changes: the page
 * callback moves the tab selection to the page position, and the tab callback swaps fragments.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements IOrderDetailView, ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.edit_iv)
    ImageView editIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.time_header_tv)
    TextView timeHeaderTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.name_header_tv)
    TextView nameHeaderTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.company_header_tv)
    TextView companyHeaderTv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.status_header_tv)
    TextView statusHeaderTv;
    @BindView(R.id.has_Tax_price_header_tv)
    TextView hasTaxPriceHeaderTv;
    @BindView(R.id.unfold_iv)
    ImageView unfoldIv;
    @BindView(R.id.unfold_tv)
    TextView unfoldTv;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.unfold_Layout)
    LinearLayout unfoldLayout;
    @BindView(R.id.top_content_Layout)
    LinearLayout topContentLayout;
    @BindView(R.id.unfold_content_Layout)
    LinearLayout unfoldContentLayout;
    @BindView(R.id.sale_way_header_tv)
    TextView saleWayHeaderTv;
    @BindView(R.id.sn_header_tv)
    TextView snHeaderTv;
    @BindView(R.id.user_company_title)
    TextView userCompanyTitle;
    @BindView(R.id.company_iv)
    ImageView companyIv;
    @BindView(R.id.sale_way_tv)
    TextView saleWayTv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.u9_sn_tv)
    TextView u9SnTv;
    @BindView(R.id.bill_type_tv)
    TextView billTypeTv;
    @BindView(R.id.has_Tax_price_tv)
    TextView hasTaxPriceTv;
    @BindView(R.id.currency_tv)
    TextView currencyTv;
    @BindView(R.id.has_tax_tv)
    TextView hasTaxTv;
    @BindView(R.id.well_name_tv)
    TextView wellNameTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.order_TabLayout)
    XTabLayout orderTabLayout;
    @BindView(R.id.batch_layout)
    RelativeLayout batchLayout;
    @BindView(R.id.container_fragment)
    FrameLayout containerFragment;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.take_price_way_tv)
    TextView takePriceWayTv;
    @BindView(R.id.quoted_num_tv)
    TextView quotedNumTv;
    @BindView(R.id.sale_contract_tv)
    TextView saleContractTv;
    @BindView(R.id.sale_contract_num_tv)
    TextView saleContractNumTv;
    @BindView(R.id.general_contract_tv)
    TextView generalContractTv;
    @BindView(R.id.general_contract_price_tv)
    TextView generalContractPriceTv;
    @BindView(R.id.has_Tax_price_layout)
    RelativeLayout hasTaxPriceLayout;
    @BindView(R.id.take_price_way_layout)
    RelativeLayout takePriceWayLayout;
    @BindView(R.id.quoted_layout)
    RelativeLayout quotedLayout;
    @BindView(R.id.sale_contract_layout)
    RelativeLayout saleContractLayout;
    @BindView(R.id.sale_contract_num_layout)
    RelativeLayout saleContractNumLayout;
    @BindView(R.id.general_contract_layout)
    RelativeLayout generalContractLayout;
    @BindView(R.id.general_contract_price_layout)
    RelativeLayout generalContractPriceLayout;


    /**
     * Created in initPresenter. initView calls getSaleHeader on it, so it must exist before
     * initView runs.
     */
    private OrderDetailPresenter presenter;
    /**
     * Order id from the Intent extra "id", used both to load the header and to delete the order.
     * It is null if the extra is missing.
     */
    private String id;
    //底部Fragment
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab definitions in display order. Index i is both the tab position and the index of that
     * tab's fragment. The first entry carries -1 instead of a SaleOrderStatus value.
     */
    private List<SaleOrderStatusBean> titles = new ArrayList<>();
    //顶部信息
    private SaleOrderInfoBean orderInfoBean;
    /**
     * Kept so handleMessage can dismiss it when a refresh message arrives after an edit.
     */
    private NewOrderDialog newOrderDialog;
    /**
     * Replaced by a new dialog on each delete click.
     */
    private OperationTipDialog operationTipDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initPresenter() {
        // init runs right after construction, before initView issues its first request.
        presenter = new OrderDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent, and that null is passed unchanged
        // to getSaleHeader and deleteSaleOrder.
        id = getIntent().getStringExtra("id");

        // Stays empty until the header is shown, so nothing may index it before showSaleHeaderInfo
        // fills it.
        fragments = new ArrayList<>();
        // titles is only appended to here, giving six entries: the first with -1, plus one per
        // listed status. DRAFT, SUBMIT and the two close statuses get no tab of their own.
        titles.add(new SaleOrderStatusBean("全部", -1));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription(), SaleOrderStatus.GENERATE_SALE_ORDER.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.SHIPMENT.getDescription(), SaleOrderStatus.SHIPMENT.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.SIGN.getDescription(), SaleOrderStatus.SIGN.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.USE_CONFIRMATION.getDescription(), SaleOrderStatus.USE_CONFIRMATION.getValue()));
        titles.add(new SaleOrderStatusBean(SaleOrderStatus.RECYCLING_IN_SALES.getDescription(), SaleOrderStatus.RECYCLING_IN_SALES.getValue()));

        // titles must be filled before this call, because showSaleHeaderInfo builds the tabs and
        // fragments from it once the header is shown.
        presenter.getSaleHeader(id);
    }

    @OnClick({R.id.back_iv, R.id.edit_iv, R.id.delete_iv, R.id.unfold_Layout, R.id.batch_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.batch_layout:
                // Reads the loaded header's id, so orderInfoBean must be non-null.
                // showSaleHeaderInfo makes batchLayout visible only for GENERATE_SALE_ORDER
                // orders.
                startActivity(new Intent(this, OrderBatchOperationActivity.class).putExtra("headerId", orderInfoBean.getId()));
                break;
            case R.id.delete_iv:
                // A new dialog is built on every click, so the listener below is attached only to
                // this instance.
                operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "详情删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        // Only type 1 deletes. The order is removed by the Intent id, and the
                        // screen is closed later by the delete_sale_order message rather than
                        // here.
                        if (type == 1) {
                            presenter.deleteSaleOrder(OrderDetailActivity.this, id);
                        }
                    }
                });
                break;
            case R.id.edit_iv:
                // The dialog gets the currently loaded header bean. showSaleHeaderInfo shows the
                // edit icon only for DRAFT orders. After a save, a refresh_order_detail message
                // closes this dialog and reloads.
                newOrderDialog = new NewOrderDialog(this, getWindowManager(), orderInfoBean);
                newOrderDialog.show();
                break;
            case R.id.unfold_Layout:
                // The expanded state is read from unfoldContentLayout's visibility, so the toggle
                // keeps no separate flag.
                if (unfoldContentLayout.getVisibility() == View.GONE) {
                    // Expanding makes the header, the scroll view and the content fill their
                    // parents so the extra rows have room. The new params replace those from the
                    // layout XML, including any margins or weights.
                    topContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    nestedScrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    // contentLayout gets FrameLayout params, so its parent must be a FrameLayout,
                    // while the two views above sit in LinearLayouts.
                    contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    unfoldContentLayout.setVisibility(View.VISIBLE);
                    unfoldTv.setText("收起");
                    unfoldIv.setImageResource(R.mipmap.quotation_detail_up);
                    topContentLayout.setBackgroundResource(R.mipmap.quotation_detail_unfold_bg);
                } else {
                    // Collapsing returns all three views to WRAP_CONTENT and restores the
                    // collapsed label, arrow and background.
                    topContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    nestedScrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    unfoldContentLayout.setVisibility(View.GONE);
                    unfoldTv.setText("展开");
                    unfoldIv.setImageResource(R.mipmap.quotation_detail_down);
                    topContentLayout.setBackgroundResource(R.mipmap.quotation_detail_top_bg);
                }
                break;
        }
    }

    /**
     * 替换fragment
     */
    private void onTabItemSelected(int position) {
        // The tab position indexes fragments directly, so fragments must be built in titles order.
        // An index past the end throws instead of returning null.
        Fragment fragment = fragments.get(position);
        if (fragment != null) {
            // replace removes whatever fragment the container held, so only one tab's fragment is
            // attached at a time. commit is queued and does not run immediately.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment).commit();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * getTabAt returns null for a position with no tab, which would throw here, so page positions
     * must stay within the tab count.
     */
    @Override
    public void onPageSelected(int position) {
        //当Page选择时要响应TabLayout位置
        orderTabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Selecting a tab, whether by the user or while tabs are being added, replaces the container
     * fragment with the one at the same index.
     */
    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        //当Tab选择时，替换为对应的Fragment
        onTabItemSelected(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public void showSaleHeaderInfo(SaleOrderInfoBean saleOrderInfoBean) {
        // Kept for the edit dialog and the batch screen, which read it on click.
        this.orderInfoBean = saleOrderInfoBean;
        // Cleared first because this method runs again on every refresh. The new fragments carry
        // the new bean, each with its tab's status value (-1 for the first tab).
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderDetailFragment.newInstance(titles.get(i).getValue(),saleOrderInfoBean));
        }
        // Registered before the tabs are added, so a selection made while adding them already
        // swaps in a fragment.
        orderTabLayout.setOnTabSelectedListener(this);

        // Removing the old tabs keeps the strip at one tab per title after a refresh.
        orderTabLayout.removeAllTabs();
        //初始化Tab布局
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderDetailFragment.newInstance(titles.get(i).getValue(),saleOrderInfoBean));
            XTabLayout.Tab tab = orderTabLayout.newTab();
            tab.setText(titles.get(i).getName());
            orderTabLayout.addTab(tab);
        }
        // The status decides the actions: only DRAFT shows edit and delete, and only
        // GENERATE_SALE_ORDER shows the batch entry. A status outside these five branches leaves
        // the colours, labels and buttons as they were.
        if (saleOrderInfoBean.getStatus() == SaleOrderStatus.DRAFT.getValue()) {
            statusTv.setTextColor(getResources().getColor(R.color.color_64C0A0));
            statusTv.setText(SaleOrderStatus.DRAFT.getDescription());
            statusHeaderTv.setTextColor(getResources().getColor(R.color.color_64C0A0));
            statusHeaderTv.setText(SaleOrderStatus.DRAFT.getDescription());
            editIv.setVisibility(View.VISIBLE);
            deleteIv.setVisibility(View.VISIBLE);
            batchLayout.setVisibility(View.GONE);
        } else if (saleOrderInfoBean.getStatus() == SaleOrderStatus.SUBMIT.getValue()) {
            statusTv.setTextColor(getResources().getColor(R.color.color_904C27));
            statusTv.setText(SaleOrderStatus.SUBMIT.getDescription());
            statusHeaderTv.setTextColor(getResources().getColor(R.color.color_904C27));
            statusHeaderTv.setText(SaleOrderStatus.SUBMIT.getDescription());
            editIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            batchLayout.setVisibility(View.GONE);
        } else if (saleOrderInfoBean.getStatus() == SaleOrderStatus.GENERATE_SALE_ORDER.getValue()) {
            statusTv.setTextColor(getResources().getColor(R.color.color_904C27));
            statusTv.setText(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription());
            statusHeaderTv.setTextColor(getResources().getColor(R.color.color_904C27));
            statusHeaderTv.setText(SaleOrderStatus.GENERATE_SALE_ORDER.getDescription());
            editIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            batchLayout.setVisibility(View.VISIBLE);
        } else if (saleOrderInfoBean.getStatus() == SaleOrderStatus.CLOSE_PROCESSING.getValue()) {
            statusTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            statusTv.setText(SaleOrderStatus.CLOSE_PROCESSING.getDescription());
            statusHeaderTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            statusHeaderTv.setText(SaleOrderStatus.CLOSE_PROCESSING.getDescription());
            editIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            batchLayout.setVisibility(View.GONE);
        } else if (saleOrderInfoBean.getStatus() == SaleOrderStatus.CLOSE.getValue()) {
            statusTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            statusTv.setText(SaleOrderStatus.CLOSE.getDescription());
            statusHeaderTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            statusHeaderTv.setText(SaleOrderStatus.CLOSE.getDescription());
            editIv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);
            batchLayout.setVisibility(View.GONE);
        }
        // The sale mode selects a pricing layout. The checks run in order and the first true one
        // wins; a mode matching none leaves every pricing row unchanged.
        if (SaleOrderStateManager.unitPriceStatusEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
            hasTaxPriceHeaderTv.setVisibility(View.VISIBLE);
            hasTaxPriceLayout.setVisibility(View.VISIBLE);
            takePriceWayLayout.setVisibility(View.VISIBLE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
            // Price mode 0 shows the quote number and mode 1 the sales contract numbers. Any other
            // value leaves those rows and the price-way text unchanged.
            switch (saleOrderInfoBean.getPriceMode()) {
                case 0:
                    quotedLayout.setVisibility(View.VISIBLE);
                    saleContractLayout.setVisibility(View.GONE);
                    saleContractNumLayout.setVisibility(View.GONE);
                    takePriceWayTv.setText("报价");
                    quotedNumTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getQuotePriceNum()));
                    break;
                case 1:
                    quotedLayout.setVisibility(View.GONE);
                    saleContractLayout.setVisibility(View.VISIBLE);
                    saleContractNumLayout.setVisibility(View.VISIBLE);
                    takePriceWayTv.setText("合同");
                    saleContractTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getSaleContractNum()));
                    saleContractNumTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getSaleContractOrderNum()));
                    break;
            }
            // getTotalPrice must not be null. The amount is rounded to
            // SystemConstants.BIG_DECIMAL_SCALE with its rounding mode, converted to a double for
            // the thousands formatter, and prefixed by the currency symbol and a space. The same
            // text goes to the header and to the expanded row.
            hasTaxPriceHeaderTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(saleOrderInfoBean.getTotalPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
            hasTaxPriceTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(saleOrderInfoBean.getTotalPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        } else if (SaleOrderStateManager.totalPackageStatusEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
            hasTaxPriceHeaderTv.setVisibility(View.GONE);
            hasTaxPriceLayout.setVisibility(View.GONE);
            takePriceWayLayout.setVisibility(View.GONE);
            quotedLayout.setVisibility(View.GONE);
            saleContractLayout.setVisibility(View.GONE);
            saleContractNumLayout.setVisibility(View.GONE);

            generalContractLayout.setVisibility(View.VISIBLE);
            generalContractPriceLayout.setVisibility(View.VISIBLE);

            generalContractTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getTotalPackageContractName()));
            generalContractPriceTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencySymbol()) + " " + StringUtils.decimalThousandsFormat(saleOrderInfoBean.getTotalPackageMoney().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
        } else if (SaleOrderStateManager.riceFeeStatusEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
            hasTaxPriceHeaderTv.setVisibility(View.GONE);
            hasTaxPriceLayout.setVisibility(View.GONE);
            takePriceWayLayout.setVisibility(View.GONE);
            quotedLayout.setVisibility(View.GONE);
            saleContractLayout.setVisibility(View.GONE);
            saleContractNumLayout.setVisibility(View.GONE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
        } else if (SaleOrderStateManager.isOnTrialWayEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
            hasTaxPriceHeaderTv.setVisibility(View.GONE);
            hasTaxPriceLayout.setVisibility(View.GONE);
            takePriceWayLayout.setVisibility(View.GONE);
            quotedLayout.setVisibility(View.GONE);
            saleContractLayout.setVisibility(View.GONE);
            saleContractNumLayout.setVisibility(View.GONE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
        }

        // Most fields pass through StringUtils.judgeEmpty before display. Several are written
        // twice: once with a label prefix in the collapsed header and once bare in the expanded
        // rows.
        companyHeaderTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCustomerName()));
        companyTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCustomerName()));
        saleWayHeaderTv.setText("销售方式：" + StringUtils.judgeEmpty(saleOrderInfoBean.getSaleModeName()));
        saleWayTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getSaleModeName()));
        snHeaderTv.setText("单号：" + StringUtils.judgeEmpty(saleOrderInfoBean.getOrderNum()));
        snTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getOrderNum()));
        timeHeaderTv.setText("创建时间：" + StringUtils.judgeEmpty(saleOrderInfoBean.getCreateTime()));
        timeTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCreateTime()));
        nameHeaderTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getUserName()));
        nameTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getUserName()));
        u9SnTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getU9OrderNum()));
        // Only bill types 0 and 1 have labels. Any other value leaves billTypeTv with its previous
        // text.
        switch (saleOrderInfoBean.getBillType()) {
            case 0:
                billTypeTv.setText("异地库销售订单");
                break;
            case 1:
                billTypeTv.setText("销售订单补单");
                break;
        }
        currencyTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getCurrencyName()));
        hasTaxTv.setText(saleOrderInfoBean.isTaxPrice() ? "是" : "否");
        wellNameTv.setText(StringUtils.judgeEmpty(saleOrderInfoBean.getWellName()));
        // TextUtils.isEmpty treats a null remark and a zero-length remark alike, so both show the
        // placeholder.
        remarkTv.setText(TextUtils.isEmpty(saleOrderInfoBean.getRemark()) ? "无" : saleOrderInfoBean.getRemark());
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // messageType must not be null, since equals is called on it. A refresh first closes an
        // open edit dialog, then reloads the header, which rebuilds the tabs and fragments through
        // showSaleHeaderInfo.
        if (messageType.equals("refresh_order_detail")) {
            if (newOrderDialog != null && newOrderDialog.isShowing()) {
                newOrderDialog.dismiss();
            }
            presenter.getSaleHeader(id);
        } else if (messageType.equals("delete_sale_order")) {
            // Closes the screen once the deletion started from the confirm dialog has been
            // reported.
            finish();
        }
    }
}
