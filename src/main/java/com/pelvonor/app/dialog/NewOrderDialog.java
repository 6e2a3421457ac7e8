/*
 * Collects the header of a sales order in a full-screen dialog, either blank or prefilled from a
 * SaleOrderInfoBean when an existing order is edited. The fields below are the shared state: the
 * bill-type toggle, pickers fed by a base-data network request, and RxBus subscriptions for
 * customer, contract, quotation, header and address events all write into them. The rows shown,
 * and what the Next button requires, both depend on the sale mode value held in state and tested
 * through SaleOrderStateManager. In edit mode, changing the customer, sale mode, price way or
 * storage location first asks for confirmation and then sets hasClearItems. Next checks the
 * required fields, packs them into a SaleHeaderDto and starts NewOrderDetailActivity; dismissing
 * the dialog clears every RxBus subscription.
 */
package com.pelvonor.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.CustomerDetailListBean;
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.UnineTurnkeyBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.activity.order.CompanySearchActivity;
import com.pelvonor.app.ui.activity.order.NewOrderDetailActivity;
import com.pelvonor.app.ui.activity.order.OrderSelectPriceActivity;
import com.pelvonor.app.utils.BaseDataConstants;
import com.pelvonor.app.utils.BaseDataMessageType;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.ToastUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.utils.state.SaleOrderStateManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 新增订单
 */

public class NewOrderDialog extends Dialog {

    /**
     * ButterKnife.bind in initFindView injects these views from the inflated layout. They stay
     * null until onCreate has run, so no method that touches them may be called before the dialog
     * is first shown.
     */
    @BindView(R.id.close_iv)
    ImageView closeIv;
    /**
     * The two type layouts act as a two-way toggle for billType. The chosen one gets the selected
     * background, a visible check icon and the highlight text colour, and the other goes back to
     * the plain background, a hidden icon and grey text. The same pattern is repeated for the two
     * price-way buttons.
     */
    @BindView(R.id.type_1_layout)
    RelativeLayout type1Layout;
    @BindView(R.id.type_1_iv)
    ImageView type1Iv;
    @BindView(R.id.type_1_tv)
    TextView type1Tv;
    @BindView(R.id.type_2_layout)
    RelativeLayout type2Layout;
    @BindView(R.id.type_2_iv)
    ImageView type2Iv;
    @BindView(R.id.type_2_tv)
    TextView type2Tv;
    /**
     * The client row opens a search screen. The customer that is picked comes back as a
     * CustomerDetailListBean event on RxBus, handled in getCustomerCallBack, and not as an
     * activity result.
     */
    @BindView(R.id.client_Layout)
    LinearLayout clientLayout;
    @BindView(R.id.client_tv)
    TextView clientTv;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.method_layout)
    LinearLayout methodLayout;
    @BindView(R.id.method_tv)
    TextView methodTv;
    /**
     * The price-way buttons choose priceMode 0, which shows the quotation row, or 1, which shows
     * the sales agreement row. They sit inside priceWayLayout, which is visible only for sale
     * modes that take a unit price.
     */
    @BindView(R.id.price_way_1_iv)
    ImageView priceWay1Iv;
    @BindView(R.id.price_way_1_tv)
    TextView priceWay1Tv;
    @BindView(R.id.price_way_1_layout)
    RelativeLayout priceWay1Layout;
    @BindView(R.id.price_way_2_layout)
    RelativeLayout priceWay2Layout;
    @BindView(R.id.price_way_2_tv)
    TextView priceWay2Tv;
    @BindView(R.id.price_way_2_iv)
    ImageView priceWay2Iv;
    @BindView(R.id.price_way_layout)
    RelativeLayout priceWayLayout;
    @BindView(R.id.price_way_line_view)
    View priceWayLineView;
    /**
     * The general contract rows show the total-package contract name and its formatted amount.
     * Only total-package sale modes make them visible.
     */
    @BindView(R.id.general_contract_tv)
    TextView generalContractTv;
    @BindView(R.id.general_contract_layout)
    LinearLayout generalContractLayout;
    @BindView(R.id.general_contract_line_view)
    View generalContractLineView;
    @BindView(R.id.general_contract_price_tv)
    TextView generalContractPriceTv;
    @BindView(R.id.general_contract_price_layout)
    LinearLayout generalContractPriceLayout;
    @BindView(R.id.general_contract_price_line_view)
    View generalContractPriceLineView;
    /**
     * The sales agreement row and the quotation row show the document number of the chosen pricing
     * source. At most one of them is visible, depending on priceMode.
     */
    @BindView(R.id.sales_agreement_layout)
    LinearLayout salesAgreementLayout;
    @BindView(R.id.sales_agreement_line_view)
    View salesAgreementLineView;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.quotation_tv)
    TextView quotationTv;
    @BindView(R.id.quotation_layout)
    LinearLayout quotationLayout;
    @BindView(R.id.quotation_line_view)
    View quotationLineView;
    @BindView(R.id.currency_layout)
    LinearLayout currencyLayout;
    @BindView(R.id.currency_tv)
    TextView currencyTv;
    @BindView(R.id.switch_iv)
    ImageView switchIv;
    @BindView(R.id.storage_location_layout)
    LinearLayout storageLocationLayout;
    @BindView(R.id.storage_location_tv)
    TextView storageLocationTv;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    /**
     * Declared as a TextView. Its text is filled from getWellName in edit mode and from turnkey
     * contract events, and on Next it goes into SaleHeaderDto trimmed.
     */
    @BindView(R.id.tax_et)
    TextView taxEt;
    @BindView(R.id.tax_layout)
    LinearLayout taxLayout;
    /**
     * Holds the numeric value of the chosen sale mode, parsed from the base-data value string. The
     * SaleOrderStateManager predicates on it decide which rows are visible and which checks Next
     * runs. It stays 0 until a sale mode is set.
     */
    private int state;
    /**
     * Uses null to mean that no price way has been chosen, 0 for quotation and 1 for sales
     * contract. Direct-sale and consignment modes refuse Next while it is null. On Next it is
     * forced to null for riceFee modes and to 3 for on-trial modes, whatever the user picked
     * before.
     */
    private Integer priceMode;
    /**
     * Records whether prices include tax, and switchIv shows it (open image when true). It
     * defaults to true for a new order. The switch toggles it, and any quotation, contract or
     * turnkey event overwrites it with that source's tax flag.
     */
    private boolean taxPrice = true;
    /**
     * Holds the price carried by the chosen quotation, sales contract or saved order. A sale-mode
     * change clears it, and so does a turnkey event, because total-package orders carry
     * totalPackageMoney instead.
     */
    private BigDecimal unitPrice;
    /**
     * Starts at 0 and is changed only by the two type layouts or the saved order, so Next always
     * sends a bill type.
     */
    private Integer billType = 0;
    /**
     * The three customer fields are always set together, by showCustomerView or from the saved
     * order. Next requires customerId, and the general contract row requires customerCode.
     */
    private String customerId;
    private String customerName;
    private String customerCode;
    private String saleModeId;
    /**
     * The total-package fields are set together from a turnkey event or the saved order, and
     * cleared together whenever another pricing source is chosen or the sale mode changes.
     * Total-package modes need totalPackageContractNum before Next.
     */
    private String totalPackageContractId;
    private String totalPackageContractName;
    private String totalPackageContractNum;
    private BigDecimal totalPackageMoney;
    /**
     * Set from the customer's default currency, the currency picker or the saved order, whichever
     * came last. Next requires currencyId, and currencySymbol is taken from the base-data value
     * string.
     */
    private String currencyId;
    private String currencySymbol;
    /**
     * Written only by the address event handler or the saved order. Next requires storeAddressId,
     * and storeAddressCode comes from the entry's getNum.
     */
    private String storeAddressId;
    private String storeAddressName;
    private String storeAddressCode;
    /**
     * Identify the chosen quotation when priceMode is 0: quotedPriceId takes the quotation line id
     * and quotePriceNum its document number.
     */
    private String quotedPriceId;
    private String quotePriceNum;

    /**
     * Becomes true once the user confirms a change that the prompt says will clear all order
     * items. Nothing in this dialog sets it back to false. It goes to the detail screen inside
     * SaleHeaderDto.
     */
    private boolean hasClearItems = false;

    /**
     * Not shown on screen. It is copied from the saved order or from a SaleHeaderDto event into
     * the outgoing header.
     */
    private String u9DataId;

    /**
     * Identify the chosen sales contract when priceMode is 1. The contract event stores the same
     * document number in both saleContractNum and saleContractOrderNum, while the saved order can
     * supply them separately.
     */
    private String saleContractNum;
    private String saleContractId;
    private String saleContractOrderNum;

    private WindowManager windowManager;
    /**
     * The host Activity. It supplies resources, starts the search and detail screens, and provides
     * getWindowManager for the confirmation dialogs, which is why the type is Activity rather than
     * Context.
     */
    private Activity context;
    /**
     * Each picker is rebuilt every time its list is shown, so these fields only ever hold the most
     * recently built instance.
     */
    private OptionsPickerView pvSalesTypeOptions;
    private OptionsPickerView pvTakePriceOptions;
    private OptionsPickerView pvCurrencyOptions;
    /**
     * Holds every subscription the get*CallBack methods make; unRegisterRxBus ends them all on
     * dismiss.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();
    /**
     * Non-null means an existing order is being edited. That turns on the prefill in initFindView
     * and the confirmation prompts before changes that clear items, and its id becomes the header
     * id, which is null for a new order.
     */
    private SaleOrderInfoBean saleOrderInfoBean;

    /**
     * Tax composition fields that are never displayed. They are copied from the customer or the
     * saved order straight into SaleHeaderDto.
     */
    private String taxComposeId;
    private String taxComposeName;
    private String taxComposeValue;


    /**
     * Creates the dialog for a new order: every field starts at its default, and initFindView
     * skips the prefill.
     */
    public NewOrderDialog(Activity context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
    }

    /**
     * Creates the dialog for editing. The bean is only read later, in initFindView, when the
     * dialog is first shown, so its getters have to hold the saved values by then.
     */
    public NewOrderDialog(Activity context, WindowManager windowManager, SaleOrderInfoBean info) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.saleOrderInfoBean = info;
    }

    /**
     * Dialog calls this before the first show, and all view building happens here, so views and
     * subscriptions do not exist until show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The layout is inflated without a parent, so its root layout params are lost. Passing
     * explicit MATCH_PARENT params to setContentView and widening the window attributes to
     * MATCH_PARENT is what makes the dialog fill the screen. Binding has to come after inflation
     * because it looks views up in the inflated tree.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_order_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        initFindView(view);
    }

    /**
     * Binds the views, blocks cancelling by touching outside the dialog, copies the saved order
     * into fields and views in edit mode, registers the RxBus listeners, and sets the dismiss
     * listener that removes them.
     */
    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        // Edit mode only. Each saved value is written both to its field, which Next reads, and to
        // its view, which the user sees, because the two are never synchronised automatically.
        if (saleOrderInfoBean != null) {
            billType = saleOrderInfoBean.getBillType();
            // Restores the bill-type toggle. Any value other than 0 or 1 is still kept in billType
            // but leaves both toggles as the layout defines them.
            switch (billType) {
                case 0:
                    type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                    type1Iv.setVisibility(View.VISIBLE);
                    type1Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                    type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                    type2Iv.setVisibility(View.GONE);
                    type2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    break;
                case 1:
                    type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                    type1Iv.setVisibility(View.GONE);
                    type1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                    type2Iv.setVisibility(View.VISIBLE);
                    type2Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                    break;
                default:
                    break;
            }
            clientTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            clientTv.setText(saleOrderInfoBean.getCustomerName());
            areaTv.setText(saleOrderInfoBean.getCustomerArea());
            customerId = saleOrderInfoBean.getCustomerId();
            customerName = saleOrderInfoBean.getCustomerName();
            customerCode = saleOrderInfoBean.getCustomerCode();
            u9DataId = saleOrderInfoBean.getU9DataId();
            methodTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            methodTv.setText(saleOrderInfoBean.getSaleModeName());
            saleModeId = saleOrderInfoBean.getSaleModeId();
            // The saved mode value is parsed once here for state and again for each
            // SaleOrderStateManager test below.
            state = Integer.valueOf(saleOrderInfoBean.getSaleModelValue());
            taxComposeId = saleOrderInfoBean.getTaxComposeId();
            taxComposeName = saleOrderInfoBean.getTaxComposeName();
            taxComposeValue = saleOrderInfoBean.getTaxRate();
            // In edit mode the pricing-source rows are disabled, so taps on them, including the
            // general contract row that would open contract selection, are ignored while editing.
            generalContractLayout.setEnabled(false);
            generalContractPriceLayout.setEnabled(false);
            salesAgreementLayout.setEnabled(false);
            quotationLayout.setEnabled(false);
            // 按单价取价的销售方式
            if (SaleOrderStateManager.unitPriceStatusEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
                priceWayLayout.setVisibility(View.VISIBLE);
                priceWayLineView.setVisibility(View.VISIBLE);
                generalContractLayout.setVisibility(View.GONE);
                generalContractLineView.setVisibility(View.GONE);
                generalContractPriceLayout.setVisibility(View.GONE);
                generalContractPriceLineView.setVisibility(View.GONE);
                priceMode = saleOrderInfoBean.getPriceMode();
                // A priceMode other than 0 or 1 leaves both source rows and both buttons as laid
                // out, while priceMode itself still holds the saved value.
                switch (saleOrderInfoBean.getPriceMode()) {
                    case 0:
                        quotationLayout.setVisibility(View.VISIBLE);
                        quotationLineView.setVisibility(View.VISIBLE);
                        salesAgreementLayout.setVisibility(View.GONE);
                        salesAgreementLineView.setVisibility(View.GONE);
                        priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                        priceWay1Iv.setVisibility(View.VISIBLE);
                        priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                        priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                        priceWay2Iv.setVisibility(View.GONE);
                        priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        quotationTv.setText(saleOrderInfoBean.getQuotePriceNum());
                        quotationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        quotePriceNum = saleOrderInfoBean.getQuotePriceNum();
                        unitPrice = saleOrderInfoBean.getUnitPrice();
                        quotedPriceId = saleOrderInfoBean.getQuotedPriceId();
                        break;
                    case 1:
                        quotationLayout.setVisibility(View.GONE);
                        quotationLineView.setVisibility(View.GONE);
                        salesAgreementLayout.setVisibility(View.VISIBLE);
                        salesAgreementLineView.setVisibility(View.VISIBLE);
                        priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                        priceWay1Iv.setVisibility(View.GONE);
                        priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                        priceWay2Iv.setVisibility(View.VISIBLE);
                        priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                        agreementTv.setText(saleOrderInfoBean.getSaleContractNum());
                        agreementTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        saleContractOrderNum = saleOrderInfoBean.getSaleContractOrderNum();
                        saleContractNum = saleOrderInfoBean.getSaleContractNum();
                        unitPrice = saleOrderInfoBean.getUnitPrice();
                        saleContractId = saleOrderInfoBean.getSaleContractId();
                        break;
                    default:
                        break;
                }
            } else if (SaleOrderStateManager.totalPackageStatusEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
                priceWayLayout.setVisibility(View.GONE);
                priceWayLineView.setVisibility(View.GONE);
                generalContractLayout.setVisibility(View.VISIBLE);
                generalContractLineView.setVisibility(View.VISIBLE);
                generalContractPriceLayout.setVisibility(View.VISIBLE);
                generalContractPriceLineView.setVisibility(View.VISIBLE);
                quotationLayout.setVisibility(View.GONE);
                quotationLineView.setVisibility(View.GONE);
                salesAgreementLayout.setVisibility(View.GONE);
                salesAgreementLineView.setVisibility(View.GONE);
                generalContractTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                generalContractTv.setText(saleOrderInfoBean.getTotalPackageContractName());
                generalContractPriceTv.setText(saleOrderInfoBean.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(saleOrderInfoBean.getTotalPackageMoney()
                        .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
                totalPackageContractNum = saleOrderInfoBean.getTotalPackageContractNum();
                totalPackageContractName = saleOrderInfoBean.getTotalPackageContractName();
                totalPackageMoney = saleOrderInfoBean.getTotalPackageMoney();
                totalPackageContractId = saleOrderInfoBean.getTotalPackageContractId();
            } else if (SaleOrderStateManager.riceFeeStatusEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
                priceWayLayout.setVisibility(View.GONE);
                priceWayLineView.setVisibility(View.GONE);
                generalContractLayout.setVisibility(View.GONE);
                generalContractLineView.setVisibility(View.GONE);
                generalContractPriceLayout.setVisibility(View.GONE);
                generalContractPriceLineView.setVisibility(View.GONE);
                quotationLayout.setVisibility(View.GONE);
                quotationLineView.setVisibility(View.GONE);
                salesAgreementLayout.setVisibility(View.GONE);
                salesAgreementLineView.setVisibility(View.GONE);
            } else if (SaleOrderStateManager.isOnTrialWayEnable(Integer.valueOf(saleOrderInfoBean.getSaleModelValue()))) {
                priceWayLayout.setVisibility(View.GONE);
                priceWayLineView.setVisibility(View.GONE);
                generalContractLayout.setVisibility(View.GONE);
                generalContractLineView.setVisibility(View.GONE);
                generalContractPriceLayout.setVisibility(View.GONE);
                generalContractPriceLineView.setVisibility(View.GONE);
                quotationLayout.setVisibility(View.GONE);
                quotationLineView.setVisibility(View.GONE);
                salesAgreementLayout.setVisibility(View.GONE);
                salesAgreementLineView.setVisibility(View.GONE);
            }
            // Currency, tax flag, well name, remark and storage location are restored in every
            // edit case, whatever the sale mode.
            currencyId = saleOrderInfoBean.getCurrencyId();
            currencySymbol = saleOrderInfoBean.getCurrencySymbol();
            currencyTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            currencyTv.setText(saleOrderInfoBean.getCurrencyName());
            taxPrice = saleOrderInfoBean.isTaxPrice();
            // The switch image must follow taxPrice every time it is assigned; the same pair
            // appears in the click handler and in every event handler that changes the flag.
            if (taxPrice) {
                switchIv.setImageResource(R.mipmap.switch_open);
            } else {
                switchIv.setImageResource(R.mipmap.switch_close);
            }
            taxEt.setText(saleOrderInfoBean.getWellName());
            remarkEt.setText(saleOrderInfoBean.getRemark());
            storeAddressId = saleOrderInfoBean.getStoreAddressId();
            storeAddressName = saleOrderInfoBean.getStoreAddressName();
            storeAddressCode = saleOrderInfoBean.getStoreAddressCode();
            storageLocationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            storageLocationTv.setText(saleOrderInfoBean.getStoreAddressName());
        }
        // Registered once while the view is built. From then on, events of these types posted on
        // RxBus land on this dialog's fields until dismiss clears them.
        getCustomerCallBack();
        getTurnContractCallBack();
        getHeaderCallBack();
        getAddressCallBack();
        // 每次关闭取消订阅
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unRegisterRxBus();
            }
        });
    }

    /**
     * Single ButterKnife click handler for every listed id. The content and container layouts, and
     * the general contract price, sales agreement, quotation and tax rows, reach branches that do
     * nothing; only the type, client, method, price-way, general contract, currency, switch,
     * storage and next cases act.
     */
    @OnClick({R.id.close_iv, R.id.type_1_layout, R.id.type_2_layout, R.id.client_Layout, R.id.method_layout
            , R.id.price_way_1_layout, R.id.price_way_2_layout, R.id.general_contract_layout, R.id.general_contract_price_layout
            , R.id.sales_agreement_layout, R.id.quotation_layout, R.id.currency_layout, R.id.tax_layout
            , R.id.switch_iv, R.id.storage_location_layout, R.id.next_tv, R.id.content_layout, R.id.container_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.type_1_layout:
                billType = 0;
                type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                type1Iv.setVisibility(View.VISIBLE);
                type1Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                type2Iv.setVisibility(View.GONE);
                type2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            case R.id.type_2_layout:
                billType = 1;
                type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                type1Iv.setVisibility(View.GONE);
                type1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                type2Iv.setVisibility(View.VISIBLE);
                type2Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                break;
            // Only opens the search screen. Whatever customer is chosen is applied later, when a
            // CustomerDetailListBean event arrives in getCustomerCallBack.
            case R.id.client_Layout:
                context.startActivity(new Intent(context, CompanySearchActivity.class));
                break;
            // Hides the keyboard so the picker is not covered, then fetches sale modes with status
            // 1, which opens the sale-mode picker once the list arrives.
            case R.id.method_layout:
                hideKeyboard();
                baseDataList(BaseDataConstants.SALES_METHOD, 1);
                break;
            case R.id.price_way_1_layout:
                // 如果有ID的,说明是修改,否则是新增
                if (saleOrderInfoBean != null) {
                    OperationTipDialog operationTipDialog = new OperationTipDialog(context, context.getWindowManager(), "操作提示", "更改取价方式，将清空所有订单项", "取消", "确定", false);
                    operationTipDialog.show();
                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int status) {
                            // Only status 1 applies the change; any other status from the tip
                            // dialog leaves every field as it was.
                            if (status == 1) {
                                hasClearItems = true;
                                quotedPriceId = null;
                                quotePriceNum = null;
                                quotationTv.setText("");
                                saleContractId = null;
                                saleContractOrderNum = null;
                                saleContractNum = null;
                                agreementTv.setText("");
                                changePriceWay();
                            }
                        }
                    });
                } else {
                    changePriceWay();
                }
                break;
            case R.id.price_way_2_layout:
                // Mirrors the first price way: the same confirmation and clearing in edit mode,
                // then changePriceWay2 to select the contract source.
                if (saleOrderInfoBean != null) {
                    OperationTipDialog operationTipDialog = new OperationTipDialog(context, context.getWindowManager(), "操作提示", "更改取价方式，将清空所有订单项", "取消", "确定", false);
                    operationTipDialog.show();
                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int status) {
                            if (status == 1) {
                                hasClearItems = true;
                                quotedPriceId = null;
                                quotePriceNum = null;
                                quotationTv.setText("");
                                saleContractId = null;
                                saleContractOrderNum = null;
                                saleContractNum = null;
                                agreementTv.setText("");
                                changePriceWay2();
                            }
                        }
                    });
                } else {
                    changePriceWay2();
                }
                break;
            case R.id.general_contract_layout:
                // Contract selection is filtered by customerCode, so a customer must be picked
                // first; otherwise a toast appears and nothing opens.
                if (TextUtils.isEmpty(customerCode)) {
                    ToastUtils.init(context).show("请选择使用单位");
                    return;
                }
                // Opens selection with type 2 for the customer. The chosen contract comes back as
                // a UnineTurnkeyBean event, handled in getTurnContractCallBack.
                context.startActivity(new Intent(context, OrderSelectPriceActivity.class)
                        .putExtra("customerCode", customerCode)
                        .putExtra("type", 2));
                break;
            case R.id.general_contract_price_layout:
                break;
            case R.id.sales_agreement_layout:
                break;
            case R.id.quotation_layout:
                break;
            case R.id.currency_layout:
                // Hides the keyboard, then requests the currency base-data list through
                // baseDataList with status 2.
                hideKeyboard();
                baseDataList(BaseDataConstants.CURRENCY, 2);
                break;
            case R.id.tax_layout:
                break;
            case R.id.switch_iv:
                // Flips the tax-inclusive flag and redraws the switch. A later quotation, contract
                // or turnkey event can overwrite this manual choice.
                taxPrice = !taxPrice;
                if (taxPrice) {
                    switchIv.setImageResource(R.mipmap.switch_open);
                } else {
                    switchIv.setImageResource(R.mipmap.switch_close);
                }
                break;
            case R.id.storage_location_layout:
                // The chosen storage location comes back as a BaseDataListBean event, handled in
                // getAddressCallBack.
                hideKeyboard();
                AddressSearchActivity.startActivity(context, BaseDataMessageType.SALE_ORDER_ADDRESS.getTitle(), BaseDataMessageType.SALE_ORDER_ADDRESS.getSaveCode(), "");
                break;
            case R.id.next_tv:
                // Next checks, in order, customer, sale mode, the mode-specific rule, currency and
                // storage location. The first failure shows its toast and returns without checking
                // the rest. For example, a direct-sale order with no price way stops at "请选择取价方式",
                // even when the currency is also missing.
                if (TextUtils.isEmpty(customerId)) {
                    ToastUtils.init(context).show("请选择使用单位");
                    return;
                }
                if (TextUtils.isEmpty(saleModeId)) {
                    ToastUtils.init(context).show("请选择销售方式");
                    return;
                }
                // 如果是直销方式
                if (SaleOrderStateManager.isDirectSaleWayEnable(state)) {
                    if (priceMode == null) {
                        ToastUtils.init(context).show("请选择取价方式");
                        return;
                    }
                }
                // 如果是总包方式
                else if (SaleOrderStateManager.isTotalPackageWayEnable(state)) {
                    if (TextUtils.isEmpty(totalPackageContractNum)) {
                        ToastUtils.init(context).show("请选择总包合同");
                        return;
                    }
                    // 寄售方式
                } else if (SaleOrderStateManager.isConsignmentWayEnable(state)) {
                    if (priceMode == null) {
                        ToastUtils.init(context).show("请选择取价方式");
                        return;
                    }
                } else if (SaleOrderStateManager.isRiceFeeWayEnable(state)) {
                    priceMode = null;
                    // 如果是试机方式
                } else if (SaleOrderStateManager.isOnTrialWayEnable(state)) {
                    priceMode = 3;
                }
                if (TextUtils.isEmpty(currencyId)) {
                    ToastUtils.init(context).show("请选择币种");
                    return;
                }
                if (TextUtils.isEmpty(storeAddressId)) {
                    ToastUtils.init(context).show("请选择存储地点");
                    return;
                }
                // The arguments are positional and must match the SaleHeaderDto constructor's
                // order exactly. The id is the saved order's id, or null for a new order. The tax
                // and remark texts are trimmed, so input made only of spaces becomes an empty
                // string.
                SaleHeaderDto saleHeaderDto = new SaleHeaderDto(saleOrderInfoBean != null ? saleOrderInfoBean.getId() : null, false
                        , billType, customerId, customerName, customerCode, saleModeId, state, priceMode
                        , quotePriceNum, saleContractOrderNum, saleContractNum, totalPackageContractNum, totalPackageContractName, totalPackageMoney
                        , currencyId, currencySymbol, taxPrice, taxEt.getText().toString().trim()
                        , remarkEt.getText().toString().trim(), unitPrice, totalPackageContractId, saleContractId
                        , quotedPriceId, u9DataId, hasClearItems, taxComposeId, taxComposeValue, taxComposeName
                        , storeAddressId, storeAddressName, storeAddressCode, null);
                // Passing the header as an Intent extra requires SaleHeaderDto to be Serializable
                // or Parcelable. The dialog stays open behind the detail screen.
                context.startActivity(new Intent(context, NewOrderDetailActivity.class).putExtra("SaleHeaderDto", saleHeaderDto));
                break;
            default:
                break;
        }
    }

    /**
     * Selects the quotation price way: highlights the first button, shows the quotation row in
     * place of the agreement row, drops any previously chosen quotation or contract identifiers,
     * and sets priceMode to 0.
     */
    private void changePriceWay() {
        priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
        priceWay1Iv.setVisibility(View.VISIBLE);
        priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
        priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
        priceWay2Iv.setVisibility(View.GONE);
        priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
        salesAgreementLayout.setVisibility(View.GONE);
        salesAgreementLineView.setVisibility(View.GONE);
        quotationLayout.setVisibility(View.VISIBLE);
        quotationLineView.setVisibility(View.VISIBLE);
        quotePriceNum = null;
        quotedPriceId = null;
        saleContractOrderNum = null;
        saleContractNum = null;
        saleContractId = null;
        priceMode = 0;
    }

    /**
     * Selects the contract price way: highlights the second button, shows the agreement row in
     * place of the quotation row, drops the same identifiers, and sets priceMode to 1.
     */
    private void changePriceWay2() {
        priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
        priceWay1Iv.setVisibility(View.GONE);
        priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
        priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
        priceWay2Iv.setVisibility(View.VISIBLE);
        priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
        salesAgreementLayout.setVisibility(View.VISIBLE);
        salesAgreementLineView.setVisibility(View.VISIBLE);
        quotationLayout.setVisibility(View.GONE);
        quotationLineView.setVisibility(View.GONE);
        quotePriceNum = null;
        quotedPriceId = null;
        saleContractOrderNum = null;
        saleContractNum = null;
        saleContractId = null;
        priceMode = 1;
    }

    /** 基础数据
     * @param type    1 销售方式, 5 币种
     * @param status  销售方式时 0:自动选中对应的销售方式, 1:弹出选择框
     */
    public void baseDataList(int type, int status) {
        // subscribeOn applies upstream wherever it appears in the chain, so the request runs on
        // the io scheduler while onNext is delivered on the main thread, where views may be
        // touched.
        NetWorkClient.getInstance().baseDataList(type, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                        super.onNext(baseDataListBeanBaseListModel);
                        // A false status does nothing here. A true status with a null or empty
                        // list shows the "no data" toast instead of opening a picker.
                        if (baseDataListBeanBaseListModel.status) {
                            if (baseDataListBeanBaseListModel.getList() != null
                                    && baseDataListBeanBaseListModel.getList().size() > 0) {
                                List<BaseDataListBean> options1Items = baseDataListBeanBaseListModel.getList();
                                switch (type) {
                                    case 1:
                                        switch (status) {
                                            case 0:
                                                // The loop never breaks, so if several entries are
                                                // riceFee modes the last one wins. Only the text, id
                                                // and state are set; changeSalesWay is not called,
                                                // so row visibility is not updated.
                                                for (int i = 0; i < options1Items.size(); i++) {
                                                    if (SaleOrderStateManager.riceFeeStatusEnable(Integer.valueOf(options1Items.get(i).getValue()))) {
                                                        methodTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                                                        methodTv.setText(options1Items.get(i).getName());
                                                        saleModeId = options1Items.get(i).getId();
                                                        state = Integer.valueOf(options1Items.get(i).getValue());
                                                    }
                                                }
                                                break;
                                            case 1:
                                                initSalesOptionPicker(options1Items);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    case 5:
                                        initCurrencyOptionPicker(options1Items);
                                        break;
                                }
                            } else {
                                ToastUtils.init(context).show("暂时没有数据");
                            }
                        }
                    }
                });
    }

    /**
     * Builds the sale-mode wheel from the entry names and opens it on the entry whose id equals
     * saleModeId, or on the first entry if none matches. For example, with entries A, B and C and
     * saleModeId equal to B's id, index becomes 1 and the wheel opens on B. The picker is drawn
     * into containerLayout rather than a separate window, because isDialog is false.
     */
    private void initSalesOptionPicker(List<BaseDataListBean> dataList) {
        List<String> options1Items = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            options1Items.add(dataList.get(i).getName());
            if (!TextUtils.isEmpty(saleModeId)) {
                if (dataList.get(i).getId().equals(saleModeId)) {
                    index = i;
                }
            }
        }
        pvSalesTypeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A new order, or one with no mode chosen yet, applies the pick directly. When
                // editing, a different mode needs confirmation, while re-picking the same mode
                // does nothing at all and leaves the rows and pricing fields as they are.
                if (!TextUtils.isEmpty(saleModeId)) {
                    if (saleOrderInfoBean != null) {
                        if (!saleModeId.equals(dataList.get(options1).getId())) {
                            OperationTipDialog operationTipDialog = new OperationTipDialog(context, context.getWindowManager(), "操作提示", "更改销售方式，将清空所有订单项", "取消", "确定", false);
                            operationTipDialog.show();
                            operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                                @Override
                                public void onDialogClick(int status) {
                                    if (status == 1) {
                                        hasClearItems = true;
                                        quotedPriceId = null;
                                        quotePriceNum = null;
                                        quotationTv.setText("");
                                        saleContractId = null;
                                        saleContractOrderNum = null;
                                        saleContractNum = null;
                                        agreementTv.setText("");
                                        changeSalesWay(dataList, options1);
                                    }
                                }
                            });
                        }
                    } else {
                        changeSalesWay(dataList, options1);
                    }
                } else {
                    changeSalesWay(dataList, options1);
                }

            }
        })
                .setTitleText("销售方式")
                .setContentTextSize(20)
                .setSubmitColor(context.getResources().getColor(R.color.color_DEB654))
                .setCancelColor(context.getResources().getColor(R.color.color_DEB654))
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(index, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setDecorView(containerLayout)
                .isDialog(false)
                .build();
        pvSalesTypeOptions.setPicker(options1Items);
        pvSalesTypeOptions.show();
    }

    /**
     * Stores the chosen mode and rebuilds the pricing area for its family, testing families in
     * order with the first match winning. Every branch unselects both price-way buttons, greys the
     * pricing texts, resets the general contract text to "请选择", and nulls priceMode, unitPrice and
     * every quotation, contract and total-package field, so pricing must be picked again. A value
     * matching no family changes only the mode text, id and state.
     */
    private void changeSalesWay(List<BaseDataListBean> dataList, int options1) {
        methodTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        methodTv.setText(dataList.get(options1).getName());
        saleModeId = dataList.get(options1).getId();
        state = Integer.valueOf(dataList.get(options1).getValue());
        // Direct sale shows the price-way toggle but neither source row; a source row appears only
        // once a price way is chosen.
        if (SaleOrderStateManager.isDirectSaleWayEnable(state)) {// 直接销售方式
            priceWayLayout.setVisibility(View.VISIBLE);
            priceWayLineView.setVisibility(View.VISIBLE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractLineView.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
            generalContractPriceLineView.setVisibility(View.GONE);
            salesAgreementLayout.setVisibility(View.GONE);
            salesAgreementLineView.setVisibility(View.GONE);
            quotationLayout.setVisibility(View.GONE);
            quotationLineView.setVisibility(View.GONE);
            priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay1Iv.setVisibility(View.GONE);
            priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay2Iv.setVisibility(View.GONE);
            priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            quotationTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            agreementTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractPriceTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setText("请选择");
            generalContractPriceTv.setText("");
            priceMode = null;
            totalPackageContractNum = null;
            totalPackageContractName = null;
            totalPackageContractId = null;
            totalPackageMoney = null;
            saleContractOrderNum = null;
            saleContractNum = null;
            saleContractId = null;
            quotePriceNum = null;
            quotedPriceId = null;
            unitPrice = null;
        } else if (SaleOrderStateManager.isTotalPackageWayEnable(state)) {// 总包方式
            priceWayLayout.setVisibility(View.GONE);
            priceWayLineView.setVisibility(View.GONE);
            generalContractLayout.setVisibility(View.VISIBLE);
            generalContractLineView.setVisibility(View.VISIBLE);
            generalContractPriceLayout.setVisibility(View.VISIBLE);
            generalContractPriceLineView.setVisibility(View.VISIBLE);
            salesAgreementLayout.setVisibility(View.GONE);
            salesAgreementLineView.setVisibility(View.GONE);
            quotationLayout.setVisibility(View.GONE);
            quotationLineView.setVisibility(View.GONE);
            priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay1Iv.setVisibility(View.GONE);
            priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay2Iv.setVisibility(View.GONE);
            priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            quotationTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            agreementTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractPriceTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setText("请选择");
            generalContractPriceTv.setText("");
            priceMode = null;
            totalPackageContractNum = null;
            totalPackageContractName = null;
            totalPackageContractId = null;
            totalPackageMoney = null;
            saleContractOrderNum = null;
            saleContractNum = null;
            saleContractId = null;
            quotePriceNum = null;
            quotedPriceId = null;
            unitPrice = null;
        } else if (SaleOrderStateManager.isConsignmentWayEnable(state)) {// 寄售方式
            priceWayLayout.setVisibility(View.VISIBLE);
            priceWayLineView.setVisibility(View.VISIBLE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractLineView.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
            generalContractPriceLineView.setVisibility(View.GONE);
            salesAgreementLayout.setVisibility(View.GONE);
            salesAgreementLineView.setVisibility(View.GONE);
            quotationLayout.setVisibility(View.GONE);
            quotationLineView.setVisibility(View.GONE);
            priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay1Iv.setVisibility(View.GONE);
            priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay2Iv.setVisibility(View.GONE);
            priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            quotationTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            agreementTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractPriceTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setText("请选择");
            generalContractPriceTv.setText("");
            priceMode = null;
            totalPackageContractNum = null;
            totalPackageContractName = null;
            totalPackageContractId = null;
            totalPackageMoney = null;
            saleContractOrderNum = null;
            saleContractNum = null;
            saleContractId = null;
            quotePriceNum = null;
            quotedPriceId = null;
            unitPrice = null;
        } else if (SaleOrderStateManager.isRiceFeeWayEnable(state)) {
            priceWayLayout.setVisibility(View.GONE);
            priceWayLineView.setVisibility(View.GONE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractLineView.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
            generalContractPriceLineView.setVisibility(View.GONE);
            salesAgreementLayout.setVisibility(View.GONE);
            salesAgreementLineView.setVisibility(View.GONE);
            quotationLayout.setVisibility(View.GONE);
            quotationLineView.setVisibility(View.GONE);
            priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay1Iv.setVisibility(View.GONE);
            priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay2Iv.setVisibility(View.GONE);
            priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            quotationTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            agreementTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractPriceTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setText("请选择");
            generalContractPriceTv.setText("");
            priceMode = null;
            totalPackageContractNum = null;
            totalPackageContractName = null;
            totalPackageContractId = null;
            totalPackageMoney = null;
            saleContractOrderNum = null;
            saleContractNum = null;
            saleContractId = null;
            quotePriceNum = null;
            quotedPriceId = null;
            unitPrice = null;
        } else if (SaleOrderStateManager.isOnTrialWayEnable(state)) {// 试机方式
            priceWayLayout.setVisibility(View.GONE);
            priceWayLineView.setVisibility(View.GONE);
            generalContractLayout.setVisibility(View.GONE);
            generalContractLineView.setVisibility(View.GONE);
            generalContractPriceLayout.setVisibility(View.GONE);
            generalContractPriceLineView.setVisibility(View.GONE);
            salesAgreementLayout.setVisibility(View.GONE);
            salesAgreementLineView.setVisibility(View.GONE);
            quotationLayout.setVisibility(View.GONE);
            quotationLineView.setVisibility(View.GONE);
            priceWay1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay1Iv.setVisibility(View.GONE);
            priceWay1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            priceWay2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
            priceWay2Iv.setVisibility(View.GONE);
            priceWay2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
            quotationTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            agreementTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractPriceTv.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            generalContractTv.setText("请选择");
            generalContractPriceTv.setText("");
            priceMode = null;
            totalPackageContractNum = null;
            totalPackageContractName = null;
            totalPackageContractId = null;
            totalPackageMoney = null;
            saleContractOrderNum = null;
            saleContractNum = null;
            saleContractId = null;
            saleContractId = null;
            quotePriceNum = null;
            quotedPriceId = null;
            quotedPriceId = null;
            unitPrice = null;
        }
    }

    /**
     * Two-entry wheel for the price way, with "合同" at 0 and "报价" at 1. The initial index maps from
     * priceMode, so 0 opens on 报价 (index 1), 1 opens on 合同 (index 0), and null or any other value
     * opens on index 0. Unlike the buttons, it asks for no confirmation, does not set
     * hasClearItems, and leaves the button highlights untouched.
     */
    private void initTakePriceOptionPicker() {
        List<String> options1Items = new ArrayList<>();
        options1Items.add("合同");
        options1Items.add("报价");
        int index = 0;
        if (priceMode != null) {
            switch (priceMode) {
                case 0:
                    index = 1;
                    break;
                case 1:
                    index = 0;
                    break;
                default:
                    break;
            }
        }
        pvTakePriceOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // This local state shadows the sale-mode field, which stays unchanged. The
                // branches compare against the same literal labels added above, so the labels and
                // the equals checks have to be kept identical.
                String state = options1Items.get(options1);
                if (state.equals("合同")) {
                    salesAgreementLayout.setVisibility(View.VISIBLE);
                    salesAgreementLineView.setVisibility(View.VISIBLE);
                    quotationLayout.setVisibility(View.GONE);
                    quotationLineView.setVisibility(View.GONE);
                    quotePriceNum = null;
                    quotedPriceId = null;
                    saleContractOrderNum = null;
                    saleContractNum = null;
                    saleContractId = null;
                    priceMode = 1;
                } else if (state.equals("报价")) {
                    salesAgreementLayout.setVisibility(View.GONE);
                    salesAgreementLineView.setVisibility(View.GONE);
                    quotationLayout.setVisibility(View.VISIBLE);
                    quotationLineView.setVisibility(View.VISIBLE);
                    quotePriceNum = null;
                    quotedPriceId = null;
                    saleContractOrderNum = null;
                    saleContractNum = null;
                    saleContractId = null;
                    priceMode = 0;
                }
            }
        })
                .setTitleText("取价方式")
                .setContentTextSize(20)
                .setSubmitColor(context.getResources().getColor(R.color.color_DEB654))
                .setCancelColor(context.getResources().getColor(R.color.color_DEB654))
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(index, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setDecorView(containerLayout)
                .isDialog(false)
                .build();
        pvTakePriceOptions.setPicker(options1Items);
        pvTakePriceOptions.show();
    }

    /**
     * Builds the currency wheel from entry names and opens it on the entry matching currencyId, or
     * the first entry if none matches. A pick stores the entry's id and uses its value string as
     * currencySymbol, with no confirmation even in edit mode.
     */
    private void initCurrencyOptionPicker(List<BaseDataListBean> dataList) {
        List<String> options1Items = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            options1Items.add(dataList.get(i).getName());
            if (!TextUtils.isEmpty(currencyId)) {
                if (dataList.get(i).getId().equals(currencyId)) {
                    index = i;
                }
            }
        }
        pvCurrencyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                currencyTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                currencyTv.setText(options1Items.get(options1));
                currencyId = dataList.get(options1).getId();
                currencySymbol = dataList.get(options1).getValue();
            }
        })
                .setTitleText("币种选择")
                .setContentTextSize(20)
                .setSubmitColor(context.getResources().getColor(R.color.color_DEB654))
                .setCancelColor(context.getResources().getColor(R.color.color_DEB654))
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(index, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setDecorView(containerLayout)
                .isDialog(false)
                .build();
        pvCurrencyOptions.setPicker(options1Items);
        pvCurrencyOptions.show();

    }

    /**
     * Applies customer events from RxBus on the main thread. The customer is applied directly when
     * none is set yet, when the order is new, or when the id is unchanged, which still refreshes
     * the currency and tax data. Only an edited order receiving a different customer asks first,
     * and confirming clears both pricing sources and sets hasClearItems.
     */
    private void getCustomerCallBack() {
        mSubscription.add(RxBus.getInstance().toObservable(CustomerDetailListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CustomerDetailListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The error handler is empty: under the Rx contract nothing more arrives after
                    // onError, so a failed stream silently stops delivering customers.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(CustomerDetailListBean customerDetailListBean) {
                        if (!TextUtils.isEmpty(customerId)) {
                            if (saleOrderInfoBean != null) {
                                if (!customerId.equals(customerDetailListBean.getId())) {
                                    OperationTipDialog operationTipDialog = new OperationTipDialog(context, context.getWindowManager(), "操作提示", "更改使用单位，将清空所有订单项", "取消", "确定", false);
                                    operationTipDialog.show();
                                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                                        @Override
                                        public void onDialogClick(int status) {
                                            if (status == 1) {
                                                hasClearItems = true;
                                                quotedPriceId = null;
                                                quotePriceNum = null;
                                                quotationTv.setText("");
                                                saleContractId = null;
                                                saleContractOrderNum = null;
                                                saleContractNum = null;
                                                agreementTv.setText("");
                                                showCustomerView(customerDetailListBean);
                                            }
                                        }
                                    });
                                } else {
                                    showCustomerView(customerDetailListBean);
                                }
                            } else {
                                showCustomerView(customerDetailListBean);
                            }
                        } else {
                            showCustomerView(customerDetailListBean);
                        }
                    }
                }));
    }

    /**
     * 显示使用单位
     * @param customerDetailListBean
     */
    private void showCustomerView(CustomerDetailListBean customerDetailListBean) {
        clientTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        clientTv.setText(customerDetailListBean.getName());
        areaTv.setText(customerDetailListBean.getArea());
        customerId = customerDetailListBean.getId();
        customerName = customerDetailListBean.getName();
        customerCode = customerDetailListBean.getCode();
        currencyTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        currencyTv.setText(customerDetailListBean.getCurrencyName());
        currencyId = customerDetailListBean.getCurrencyId();
        currencySymbol = customerDetailListBean.getCurrencyValue();
        taxComposeId = customerDetailListBean.getTaxComposeId();
        taxComposeValue = customerDetailListBean.getTaxComposeValue();
        taxComposeName = customerDetailListBean.getTaxComposeName();
    }

    /**
     * Copies the pricing identifiers, unitPrice and u9DataId from SaleHeaderDto events without any
     * confirmation, including null values, which clear the matching field. Only quotationTv is
     * refreshed on screen; priceMode and row visibility stay as they were.
     */
    private void getHeaderCallBack() {
        mSubscription.add(RxBus.getInstance().toObservable(SaleHeaderDto.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SaleHeaderDto>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SaleHeaderDto headerDto) {

                        totalPackageContractNum = headerDto.getTotalPackageContractNum();
                        totalPackageContractName = headerDto.getTotalPackageContractName();
                        totalPackageContractId = headerDto.getTotalPackageContractId();
                        totalPackageMoney = headerDto.getTotalPackageMoney();
                        saleContractOrderNum = headerDto.getSaleContractOrderNum();
                        saleContractId = headerDto.getSaleContractId();
                        saleContractNum = headerDto.getSaleContractNum();
                        quotedPriceId = headerDto.getQuotedPriceId();
                        quotePriceNum = headerDto.getQuotePriceNum();

                        quotationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        quotationTv.setText(headerDto.getQuotePriceNum());
                        unitPrice = headerDto.getUnitPrice();
                        u9DataId = headerDto.getU9DataId();
                    }
                }));
    }

    /**
     * A quotation pick clears the contract and total-package fields, stores the quotation line id,
     * document number and price, and takes over the tax-inclusive flag and switch image.
     */
    private void getQuotedCallBack() {
        mSubscription.add(RxBus.getInstance().toObservable(UnineQuotationBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UnineQuotationBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnineQuotationBean unineQuotationBean) {
                        totalPackageContractNum = null;
                        totalPackageContractName = null;
                        totalPackageContractId = null;
                        totalPackageMoney = null;
                        saleContractOrderNum = null;
                        saleContractId = null;
                        saleContractNum = null;
                        quotedPriceId = unineQuotationBean.getLineId();
                        quotePriceNum = unineQuotationBean.getDocNo();
                        quotationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        quotationTv.setText(unineQuotationBean.getDocNo());
                        unitPrice = unineQuotationBean.getPrice();
                        taxPrice = unineQuotationBean.isTaxInclude();
                        if (taxPrice) {
                            switchIv.setImageResource(R.mipmap.switch_open);
                        } else {
                            switchIv.setImageResource(R.mipmap.switch_close);
                        }
                    }
                }));
    }

    /**
     * A sales contract pick clears the quotation and total-package fields. The line id becomes
     * saleContractId and the document number fills both contract number fields and the agreement
     * text; price and tax flag come from the contract.
     */
    private void getSaleContractCallBack() {
        mSubscription.add(RxBus.getInstance().toObservable(UnineContractBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UnineContractBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnineContractBean unineContractBean) {
                        quotePriceNum = null;
                        quotedPriceId = null;
                        totalPackageContractNum = null;
                        totalPackageContractName = null;
                        totalPackageMoney = null;
                        totalPackageContractId = null;

                        saleContractId = unineContractBean.getLineId();
                        saleContractOrderNum = unineContractBean.getDocNo();
                        saleContractNum = unineContractBean.getDocNo();
                        agreementTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        agreementTv.setText(unineContractBean.getDocNo());
                        unitPrice = unineContractBean.getPrice();
                        taxPrice = unineContractBean.isTaxInclude();
                        if (taxPrice) {
                            switchIv.setImageResource(R.mipmap.switch_open);
                        } else {
                            switchIv.setImageResource(R.mipmap.switch_close);
                        }
                    }
                }));
    }

    /**
     * A turnkey contract pick clears unitPrice and the quotation and sales contract fields, then
     * stores the contract's id, code, name and amount, taking the tax flag and well name from it
     * as well. The amount is formatted exactly as in the edit prefill, so getAmount must not be
     * null, because setScale is called on it. No confirmation is asked in either mode.
     */
    private void getTurnContractCallBack() {
        mSubscription.add(RxBus.getInstance().toObservable(UnineTurnkeyBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<UnineTurnkeyBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(UnineTurnkeyBean unineTurnkeyBean) {
                        unitPrice = null;
                        quotePriceNum = null;
                        quotedPriceId = null;
                        saleContractOrderNum = null;
                        saleContractNum = null;
                        saleContractId = null;
                        totalPackageContractId = unineTurnkeyBean.getId();
                        totalPackageContractNum = unineTurnkeyBean.getCode();
                        totalPackageContractName = unineTurnkeyBean.getName();
                        totalPackageMoney = unineTurnkeyBean.getAmount();
                        generalContractTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        generalContractPriceTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        generalContractTv.setText(unineTurnkeyBean.getName());
                        generalContractPriceTv.setText(unineTurnkeyBean.getCurrencySymbol() + " "
                                + StringUtils.decimalThousandsFormat(unineTurnkeyBean.getAmount()
                                .setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
                        taxPrice = unineTurnkeyBean.isTaxInclude();
                        if (taxPrice) {
                            switchIv.setImageResource(R.mipmap.switch_open);
                        } else {
                            switchIv.setImageResource(R.mipmap.switch_close);
                        }
                        taxEt.setText(unineTurnkeyBean.getWellName());
                    }
                }));
    }

    /**
     * Applies a storage location directly when none is set yet or the order is new. An edited
     * order gets a prompt only for a different id, and the change waits for confirmation, which
     * also sets hasClearItems; the same id on an edited order changes nothing.
     */
    private void getAddressCallBack() {
        mSubscription.add(RxBus.getInstance().toObservable(BaseDataListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseDataListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseDataListBean baseDataListBean) {
                        if (!TextUtils.isEmpty(storeAddressId)) {
                            if (saleOrderInfoBean != null) {
                                if (!storeAddressId.equals(baseDataListBean.getId())) {
                                    OperationTipDialog operationTipDialog = new OperationTipDialog(context, context.getWindowManager(), "操作提示", "更改存储地点，将清空所有订单项", "取消", "确定", false);
                                    operationTipDialog.show();
                                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                                        @Override
                                        public void onDialogClick(int status) {
                                            if (status == 1) {
                                                hasClearItems = true;
                                                storeAddressId = baseDataListBean.getId();
                                                storeAddressName = baseDataListBean.getName();
                                                storeAddressCode = baseDataListBean.getNum();
                                                storageLocationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                                                storageLocationTv.setText(baseDataListBean.getName());
                                            }
                                        }
                                    });
                                }
                            } else {
                                storeAddressId = baseDataListBean.getId();
                                storeAddressName = baseDataListBean.getName();
                                storeAddressCode = baseDataListBean.getNum();
                                storageLocationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                                storageLocationTv.setText(baseDataListBean.getName());
                            }
                        } else {
                            storeAddressId = baseDataListBean.getId();
                            storeAddressName = baseDataListBean.getName();
                            storeAddressCode = baseDataListBean.getNum();
                            storageLocationTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                            storageLocationTv.setText(baseDataListBean.getName());
                        }
                    }
                }));
    }

    /**
     * clear() unsubscribes every listener but leaves the composite usable for later add calls,
     * whereas unsubscribe() would make any later additions unsubscribe immediately.
     */
    private void unRegisterRxBus() {
        mSubscription.clear();
    }

    /**
     * Closes the soft keyboard of the focused view, such as the remark field, before a picker or
     * search screen opens. It does nothing unless the input method is active and a focused view
     * with a window token exists. HIDE_NOT_ALWAYS leaves a keyboard that was forced open with
     * SHOW_FORCED in place.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    // 自定义一个接口
    public interface MyDialogClickListener {
        void onDialogClick(int status);
    }

    /**
     * Holds a single listener; each onClickListener call replaces the one stored before.
     */
    private NewOrderDialog.MyDialogClickListener myDialogClickListener;

    public void onClickListener(NewOrderDialog.MyDialogClickListener listener) {
        myDialogClickListener = listener;
    }
}
