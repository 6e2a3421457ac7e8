/*
 * Edits one line item of a sale order, given a SaleHeaderDto and an optional existing SaleItemDto
 * in the launching intent. initView shows or hides the price, meter-fee and tax sections according
 * to the header's sale mode, then copies any existing item into fields and views. Serial number,
 * quotation and contract choices come back as RxBus events, and tax or series lists come back
 * through showOptionPicker. Each choice updates the shared fields and the hasChange flag, which
 * the back handlers read. saveDetail validates the fields, builds a new SaleItemDto and posts the
 * header and then the item on RxBus before finishing, or first has the presenter load a price list
 * and finishes later in savePriceList.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.bean.Sale.SaleItemDto;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.app.ui.iView.order.IEditOrderDetailView;
import com.pelvonor.app.ui.presenter.order.EditOrderDetailPresenter;
import com.pelvonor.app.utils.BaseDataConstants;
import com.pelvonor.app.utils.MoneyValueFilter;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.calculate.SystemConstants;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcContext;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategyController;
import com.pelvonor.app.utils.state.SaleOrderStateManager;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Edit screen for a single order line item.
 */

public class EditOrderDetailActivity extends BaseActivity<EditOrderDetailPresenter> implements IEditOrderDetailView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.series_layout)
    LinearLayout seriesLayout;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;

    @BindView(R.id.unit_price_layout)
    LinearLayout unitPriceLayout;
    @BindView(R.id.unit_price_line_view)
    View unitPriceLineView;
    @BindView(R.id.unit_price_tv)
    TextView unitPriceTv;
    @BindView(R.id.meter_fee_layout)
    LinearLayout meterFeeLayout;
    @BindView(R.id.meter_fee_line_view)
    View meterFeeLineView;
    @BindView(R.id.meter_fee_et)
    EditText meterFeeEt;
    @BindView(R.id.tax_combination_layout)
    LinearLayout taxCombinationLayout;
    @BindView(R.id.tax_combination_line_view)
    View taxCombinationLineView;
    @BindView(R.id.tax_combination_tv)
    TextView taxCombinationTv;
    @BindView(R.id.has_tax_tv)
    TextView hasTaxTv;
    @BindView(R.id.no_tax_amount_layout)
    LinearLayout noTaxAmountLayout;
    @BindView(R.id.no_tax_amount_line_view)
    View noTaxAmountLineView;
    @BindView(R.id.no_tax_amount_tv)
    TextView noTaxAmountTv;
    @BindView(R.id.tax_amount_layout)
    LinearLayout taxAmountLayout;
    @BindView(R.id.tax_amount_line_view)
    View taxAmountLineView;
    @BindView(R.id.tax_amount_tv)
    TextView taxAmountTv;
    @BindView(R.id.price_and_tax_layout)
    LinearLayout priceAndTaxLayout;
    @BindView(R.id.price_and_tax_tv)
    TextView priceAndTaxTv;

    @BindView(R.id.price_relation_layout)
    LinearLayout priceRelationLayout;
    @BindView(R.id.switch_layout)
    RelativeLayout switchLayout;
    @BindView(R.id.switch_iv)
    ImageView switchIv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.pn_tv)
    TextView pnTv;
    @BindView(R.id.sm_tv)
    TextView smTv;
    @BindView(R.id.client_sm_et)
    EditText clientSmEt;
    @BindView(R.id.series_tv)
    TextView seriesTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.sn_layout)
    LinearLayout snLayout;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.storage_location_tv)
    TextView storageLocationTv;
    /**
     * Created in initPresenter, which passes this activity to it as both context and view. It
     * serves list and price lookups whose results return through showOptionPicker and
     * savePriceList.
     */
    private EditOrderDetailPresenter presenter;
    /**
     * Rebuilt each time the date row is tapped. Only the latest instance is kept.
     */
    private TimePickerView pvTime;
    /**
     * Holds whichever list picker was built last. The same builder serves both the tax combination
     * list and the series list.
     */
    private OptionsPickerView pvTaxOptions;

    /**
     * Collects the three RxBus subscriptions made at the end of initView, so that onDestroy can
     * cancel them together.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    /**
     * Read from the intent in initView and dereferenced at once, so the caller must supply it. Its
     * unit price and quotation or contract fields are changed here and posted back on save.
     */
    private SaleHeaderDto saleHeaderDto;
    /**
     * Stays null for a new line. For an existing line it is copied from the item and passed
     * unchanged into the rebuilt SaleItemDto.
     */
    private String id = null;
    private String serialNum;
    private String originalSerialNum;
    private String itemCode;
    private Float metreWaste;
    private String productName;
    private String specification;
    private String customerSpecification;
    private String series;
    /**
     * Holds the state of the toggle switch. It is forced to true in trial mode, overwritten from
     * an existing item, and flipped by either switch view.
     */
    private boolean researchProject;
    private BigDecimal unitPrice;
    private String taxComposeId;
    private String taxComposeValue;
    private String taxComposeName;
    /**
     * Kept in "yyyy-MM-dd HH:mm:ss" form, while dateTv shows only the date part. A null value
     * blocks saving.
     */
    private String deliveryTime;
    /**
     * taxAmount, noTaxAmount and taxPriceAmount are set only by setCalculate. They are nulled when
     * a different serial number is picked in unit-price mode.
     */
    private BigDecimal taxAmount;
    private BigDecimal noTaxAmount;
    private BigDecimal taxPriceAmount;
    private String scLineId;
    /**
     * Tax schedule code taken from a picked quotation or contract. showOptionPicker case 1 matches
     * it against each list entry's getNum.
     */
    private String taxComposeCode;
    /**
     * Only one of quotationLineId and scLineId is required on save in unit-price mode:
     * quotationLineId for price mode 0, scLineId for price mode 1.
     */
    private String quotationLineId;
    /**
     * Set to true by pickers, by a serial number change and by the exit comparisons. It is never
     * set back to false, so one change keeps the save prompt on for the rest of the screen's life.
     */
    private boolean hasChange = false;
    private SaleItemDto saleItemDto;
    /**
     * Baseline text of the meter-fee field, compared against its current text when leaving the
     * screen.
     */
    private String meterFee;
    /**
     * Baseline for researchProject, assigned only when an existing item is loaded. For a new line
     * it stays false, so a new line in trial mode, where researchProject starts true, is seen as
     * changed on exit.
     */
    private boolean isSwitch = false;
    /**
     * Id used on save to decide whether a quotation or contract list must be loaded first. It
     * comes from the header, the value shared through MyApplication, or a picked quotation or
     * contract.
     */
    private String u9Id;

    @Override
    protected int getLayoutID() {
        // The layout supplied here is the one whose views ButterKnife binds in onCreate.
        return R.layout.activity_edit_order_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new EditOrderDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Neither extra is checked for null here. The header is used right away, while a null item
        // means a new line is being added.
        saleHeaderDto = (SaleHeaderDto) getIntent().getSerializableExtra("SaleHeaderDto");
        saleItemDto = (SaleItemDto) getIntent().getSerializableExtra("SaleItemDto");

        // The four sale-mode checks run in order and the first match wins. Each branch copies the
        // header's tax combination into the fields as a default. For an existing item, those
        // defaults are replaced from the item further down.
        if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
            unitPriceLayout.setVisibility(View.VISIBLE);
            unitPriceLineView.setVisibility(View.VISIBLE);
            meterFeeLayout.setVisibility(View.GONE);
            meterFeeLineView.setVisibility(View.GONE);
            taxCombinationLineView.setVisibility(View.VISIBLE);
            noTaxAmountLayout.setVisibility(View.VISIBLE);
            noTaxAmountLineView.setVisibility(View.VISIBLE);
            taxAmountLayout.setVisibility(View.VISIBLE);
            taxAmountLineView.setVisibility(View.VISIBLE);
            priceAndTaxLayout.setVisibility(View.VISIBLE);
            taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
            taxCombinationTv.setText(saleHeaderDto.getTaxComposeName());
            taxComposeId = saleHeaderDto.getTaxComposeId();
            taxComposeValue = saleHeaderDto.getTaxComposeValue();
            taxComposeName = saleHeaderDto.getTaxComposeName();
        } else if (SaleOrderStateManager.totalPackageStatusEnable(saleHeaderDto.getSaleModeState())) {
            unitPriceLayout.setVisibility(View.GONE);
            unitPriceLineView.setVisibility(View.GONE);
            meterFeeLayout.setVisibility(View.GONE);
            meterFeeLineView.setVisibility(View.GONE);
            taxCombinationLineView.setVisibility(View.GONE);
            noTaxAmountLayout.setVisibility(View.GONE);
            noTaxAmountLineView.setVisibility(View.GONE);
            taxAmountLayout.setVisibility(View.GONE);
            taxAmountLineView.setVisibility(View.GONE);
            priceAndTaxLayout.setVisibility(View.GONE);
            taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
            taxCombinationTv.setText(saleHeaderDto.getTaxComposeName());
            taxComposeId = saleHeaderDto.getTaxComposeId();
            taxComposeValue = saleHeaderDto.getTaxComposeValue();
            taxComposeName = saleHeaderDto.getTaxComposeName();
        } else if (SaleOrderStateManager.riceFeeStatusEnable(saleHeaderDto.getSaleModeState())) {
            unitPriceLayout.setVisibility(View.GONE);
            unitPriceLineView.setVisibility(View.GONE);
            meterFeeLayout.setVisibility(View.VISIBLE);
            meterFeeLineView.setVisibility(View.VISIBLE);
            taxCombinationLineView.setVisibility(View.GONE);
            noTaxAmountLayout.setVisibility(View.GONE);
            noTaxAmountLineView.setVisibility(View.GONE);
            taxAmountLayout.setVisibility(View.GONE);
            taxAmountLineView.setVisibility(View.GONE);
            priceAndTaxLayout.setVisibility(View.GONE);
            taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
            taxCombinationTv.setText(saleHeaderDto.getTaxComposeName());
            taxComposeId = saleHeaderDto.getTaxComposeId();
            taxComposeValue = saleHeaderDto.getTaxComposeValue();
            taxComposeName = saleHeaderDto.getTaxComposeName();
        } else if (SaleOrderStateManager.isOnTrialWayEnable(saleHeaderDto.getSaleModeState())) {
            priceRelationLayout.setVisibility(View.GONE);
            switchLayout.setVisibility(View.GONE);
            researchProject = true;
            taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
            taxCombinationTv.setText(saleHeaderDto.getTaxComposeName());
            taxComposeId = saleHeaderDto.getTaxComposeId();
            taxComposeValue = saleHeaderDto.getTaxComposeValue();
            taxComposeName = saleHeaderDto.getTaxComposeName();
        }

        // getTaxPrice picks one of two fixed labels for hasTaxTv. The same flag selects the price
        // strategy in setCalculate.
        if (saleHeaderDto.getTaxPrice()) {
            hasTaxTv.setText("\u662f");
        } else {
            hasTaxTv.setText("\u5426");
        }

        storageLocationTv.setText(saleHeaderDto.getStoreAddressName());

        // An existing item makes the delete button visible and fills every field and view from it.
        if (saleItemDto != null) {
            deleteIv.setVisibility(View.VISIBLE);
            this.id = saleItemDto.getId();
            this.serialNum = saleItemDto.getSerialNum();
            this.originalSerialNum = saleItemDto.getOriginalSerialNum();
            this.itemCode = saleItemDto.getItemCode();
            this.metreWaste = saleItemDto.getMetreWaste();
            this.productName = saleItemDto.getProductName();
            this.specification = saleItemDto.getSpecification();
            this.customerSpecification = saleItemDto.getCustomerSpecification();
            this.series = saleItemDto.getSeries();
            this.researchProject = saleItemDto.getResearchProject();
            this.unitPrice = saleItemDto.getUnitPrice();
            this.taxComposeId = saleItemDto.getTaxComposeId();
            this.taxComposeValue = saleItemDto.getTaxComposeValue();
            this.taxComposeName = saleItemDto.getTaxComposeName();
            this.deliveryTime = saleItemDto.getDeliveryTime();
            this.taxAmount = saleItemDto.getTaxAmount();
            this.noTaxAmount = saleItemDto.getNoTaxAmount();
            this.taxPriceAmount = saleItemDto.getTaxPriceAmount();
            this.deliveryTime = saleItemDto.getDeliveryTime();
            // Only the text before the first space is shown, so a value of the form "yyyy-MM-dd
            // HH:mm:ss" displays as its "yyyy-MM-dd" part. The full string stays in deliveryTime.
            if (!TextUtils.isEmpty(saleItemDto.getDeliveryTime())) {
                String[] s = saleItemDto.getDeliveryTime().split(" ");
                dateTv.setText(s[0]);
            }
            this.deliveryTime = saleItemDto.getDeliveryTime();
            snTv.setText(saleItemDto.getSerialNum());
            pnTv.setText(saleItemDto.getItemCode());
            smTv.setText(saleItemDto.getSpecification());
            clientSmEt.setText(saleItemDto.getCustomerSpecification());
            serialNum = saleItemDto.getSerialNum();
            meterFeeEt.setText(saleItemDto.getMetreWaste() != null ? saleItemDto.getMetreWaste().toString() : "");
            // meterFee is the baseline for the exit change check. It uses the same Float-to-string
            // form as the field, for example 12.5f gives "12.5".
            meterFee = saleItemDto.getMetreWaste() != null ? saleItemDto.getMetreWaste().toString() : "";
            seriesTv.setText(series);
            // Records the loaded switch state, so that only a later toggle counts as a change on
            // exit.
            isSwitch = researchProject;
            if (researchProject) {
                switchIv.setImageResource(R.mipmap.switch_open);
            } else {
                switchIv.setImageResource(R.mipmap.switch_close);
            }
            taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
            taxCombinationTv.setText(saleItemDto.getTaxComposeName());

            // In unit-price mode the stored quotation or contract line ids are restored, so saving
            // does not demand a new price choice. The tax amounts are then recomputed.
            if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                quotationLineId = saleItemDto.getQuotationLineId();
                scLineId = saleItemDto.getScLineId();
                unitPriceTv.setTextColor(getResources().getColor(R.color.color_666666));
                // The header unit price takes the item's own price, which is shown rounded to 2
                // decimals and formatted with thousands separators. The amounts below are computed
                // from the unrounded value.
                saleHeaderDto.setUnitPrice(unitPrice);
                unitPriceTv.setText(saleHeaderDto.getCurrencySymbol() + " " +
                        StringUtils.decimalThousandsFormat(saleHeaderDto.getUnitPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));

                // The quantity is always passed as "1", so each line is priced as a single unit
                // using the item's unit price and tax rate.
                setCalculate("1", saleHeaderDto.getUnitPrice().toString(), taxComposeValue, saleHeaderDto.getTaxPrice());
            }
        }

        // A header with an id comes from an order that already exists. In unit-price mode, when
        // the header reports no cleared items, its id is stored as the shared value and the
        // matching list is requested with last argument 0. Price modes other than 0 and 1 request
        // nothing.
        if (!TextUtils.isEmpty(saleHeaderDto.getId())) {
            if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                switch (saleHeaderDto.getPriceMode()) {
                    case 0:
                        if (!saleHeaderDto.isHasClearItems()) {
                            MyApplication.getInstance().setU9Id(saleHeaderDto.getU9DataId());
                            u9Id = saleHeaderDto.getU9DataId();
                            // Price mode 0 loads quotation data for this id, and price mode 1
                            // below loads contract data.
                            presenter.unineQuotation(null, null, u9Id, 0);
                        }
                        break;
                    case 1:
                        if (!saleHeaderDto.isHasClearItems()) {
                            MyApplication.getInstance().setU9Id(saleHeaderDto.getU9DataId());
                            u9Id = saleHeaderDto.getU9DataId();
                            presenter.unineContract(null, null, u9Id, 0);
                        }
                        break;
                }
            }
        } else {
            // A header without an id picks up the id already shared through MyApplication, when
            // one is set.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getU9Id())) {
                Log.e(TAG, "initView: "+MyApplication.getInstance().getU9Id() );
                u9Id =  MyApplication.getInstance().getU9Id();
            }
        }

        // Only afterTextChanged does anything in this watcher.
        meterFeeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The single shared filter is updated with the field's current trimmed text and
                // installed again, so later keystrokes are checked against the latest content.
                moneyValueFilter.setContent(meterFeeEt.getText().toString().trim());
                meterFeeEt.setFilters(new InputFilter[]{moneyValueFilter});
            }
        });

        // The three RxBus listeners are registered last, after all fields have been filled, so
        // their handlers start from the loaded state.
        getSnCallBack();
        getQuotedCallBack();
        getSaleContractCallBack();
    }

    @OnClick({R.id.back_iv, R.id.save_tv, R.id.series_layout, R.id.date_layout, R.id.delete_iv, R.id.switch_layout, R.id.sn_layout, R.id.switch_iv, R.id.tax_combination_layout, R.id.unit_price_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Text fields are compared with their baselines only now, when leaving. Typing
                // alone does not set hasChange.
                hasChange(customerSpecification, clientSmEt);
                hasChange(meterFee, meterFeeEt);

                // A switch state that differs from its baseline counts as a change. Toggling twice
                // restores the baseline and counts as no change.
                if (isSwitch != researchProject) {
                    hasChange = true;
                }

                if (hasChange) {
                    // In the dialog, button type 0 leaves without saving and type 1 runs
                    // saveDetail. If validation fails there, a toast is shown and the screen stays
                    // open.
                    OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "\u64cd\u4f5c\u63d0\u793a", "\u662f\u5426\u4fdd\u5b58", "\u5426", "\u662f", false);
                    operationTipDialog.show();
                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int type) {
                            switch (type) {
                                case 0:
                                    hideKeyboard();
                                    finish();
                                    break;
                                case 1:
                                    hideKeyboard();
                                    saveDetail();
                                    break;
                            }
                        }
                    });
                } else {
                    hideKeyboard();
                    finish();
                }
                break;
            case R.id.save_tv:
                hideKeyboard();
                saveDetail();
                break;
            case R.id.series_layout:
                // Requests the series list. showOptionPicker case 2 then opens the picker that
                // writes the chosen name into series.
                int dataConfig2 = 2;
                presenter.baseDataList(BaseDataConstants.SERIES, dataConfig2);
                break;
            case R.id.date_layout:
                hideKeyboard();
                // The keyboard is hidden first so that it does not cover the date picker.
                initTimePicker();
                break;
            case R.id.delete_iv:
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "\u64cd\u4f5c\u63d0\u793a", "\u660e\u7ec6\u5220\u9664\u540e\u5c06\u65e0\u6cd5\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\u5417\uff1f", "\u53d6\u6d88", "\u5220\u9664", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        // Only the confirm button (type 1) acts. It posts a plain string event for
                        // the list screen to handle and closes without changing any local field.
                        if (type == 1) {
                            RxBus.getInstance().post("delete_order_list_item");
                            finish();
                        }
                    }
                });
                break;
            case R.id.sn_layout:
                // Opens the search screen with type 0 and the header's store location code.
                // getSnCallBack receives the chosen SnSearchListBean.
                startActivity(new Intent(this, UnineSearchActivity.class)
                        .putExtra("type", 0).putExtra("location", saleHeaderDto.getStoreAddressCode()));
                break;
            case R.id.switch_layout:
                // Both the row and the icon flip the flag and swap the icon. isSwitch is not
                // touched, so the exit check compares against the loaded state.
                researchProject = !researchProject;
                if (researchProject) {
                    switchIv.setImageResource(R.mipmap.switch_open);
                } else {
                    switchIv.setImageResource(R.mipmap.switch_close);
                }
                break;
            case R.id.switch_iv:
                researchProject = !researchProject;
                if (researchProject) {
                    switchIv.setImageResource(R.mipmap.switch_open);
                } else {
                    switchIv.setImageResource(R.mipmap.switch_close);
                }
                break;
            case R.id.tax_combination_layout:
                // Requests the tax combination list. showOptionPicker case 0 opens a picker whose
                // choice updates the tax fields and amounts.
                presenter.baseDataList(BaseDataConstants.TAX_COMBINATION, 0);
                break;
            case R.id.unit_price_layout:
                // A price can be chosen only after a serial number and item code exist, because
                // the item code is sent to the price screen.
                if (TextUtils.isEmpty(serialNum)) {
                    showToast("\u8bf7\u9009\u62e9\u5e8f\u5217\u53f7");
                } else if (TextUtils.isEmpty(itemCode)) {
                    showToast("\u6599\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                } else {
                    // Both branches send identical intents, so the shared id does not change which
                    // screen opens. Price mode 0 passes type 1 and price mode 1 passes type 3.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getU9Id())) {
                        switch (saleHeaderDto.getPriceMode()) {
                            case 0:
                                startActivity(new Intent(EditOrderDetailActivity.this, OrderSelectPriceActivity.class)
                                        .putExtra("customerCode", saleHeaderDto.getCustomerCode())
                                        .putExtra("itemCode", itemCode)
                                        .putExtra("type", 1));
                                break;
                            case 1:
                                startActivity(new Intent(EditOrderDetailActivity.this, OrderSelectPriceActivity.class)
                                        .putExtra("customerCode", saleHeaderDto.getCustomerCode())
                                        .putExtra("itemCode", itemCode)
                                        .putExtra("type", 3));
                                break;
                        }
                    } else {
                        switch (saleHeaderDto.getPriceMode()) {
                            case 0:
                                startActivity(new Intent(EditOrderDetailActivity.this, OrderSelectPriceActivity.class)
                                        .putExtra("customerCode", saleHeaderDto.getCustomerCode())
                                        .putExtra("itemCode", itemCode)
                                        .putExtra("type", 1));
                                break;
                            case 1:
                                startActivity(new Intent(EditOrderDetailActivity.this, OrderSelectPriceActivity.class)
                                        .putExtra("customerCode", saleHeaderDto.getCustomerCode())
                                        .putExtra("itemCode", itemCode)
                                        .putExtra("type", 3));
                                break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Single filter instance, created with the activity and reused by the meter-fee watcher on
     * every edit.
     */
    private MoneyValueFilter moneyValueFilter = new MoneyValueFilter();

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns. The order is
     * serial number, item code, specification, customer specification, series, tax combination,
     * then the mode-specific requirement, then the delivery date.
     */
    private void saveDetail() {
        if (TextUtils.isEmpty(serialNum)) {
            showToast("\u8bf7\u9009\u62e9\u5e8f\u5217\u53f7");
        } else if (TextUtils.isEmpty(itemCode)) {
            showToast("\u6599\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(specification)) {
            showToast("\u89c4\u683c\u578b\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(clientSmEt.getText().toString().trim())) {
            showToast("\u5ba2\u6237\u89c4\u683c\u578b\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(series)) {
            showToast("\u7cfb\u5217\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (TextUtils.isEmpty(taxComposeId)) {
            showToast("\u8bf7\u9009\u62e9\u7a0e\u7ec4\u5408");
        } else {
            // Unit-price mode requires the line id that matches the price mode. Other price modes
            // pass without a check.
            if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                switch (saleHeaderDto.getPriceMode()) {
                    case 0:
                        if (TextUtils.isEmpty(quotationLineId)) {
                            showToast("\u8bf7\u9009\u62e9\u53c2\u7167\u62a5\u4ef7\u5355");
                            return;
                        }
                        break;
                    case 1:
                        if (TextUtils.isEmpty(scLineId)) {
                            showToast("\u8bf7\u9009\u62e9\u53c2\u7167\u9500\u552e\u5408\u540c");
                            return;
                        }
                        break;
                }
            } else if (SaleOrderStateManager.totalPackageStatusEnable(saleHeaderDto.getSaleModeState())) {

            } else if (SaleOrderStateManager.riceFeeStatusEnable(saleHeaderDto.getSaleModeState())) {
                if (TextUtils.isEmpty(meterFeeEt.getText().toString().trim())) {
                    showToast("\u8bf7\u8f93\u5165\u7c73\u8d39");
                    return;
                }
                // The meter-fee text must parse as a decimal number, or the BigDecimal constructor
                // throws NumberFormatException. It is scaled with SystemConstants' scale and
                // rounding mode before being narrowed to a float.
                this.metreWaste = new BigDecimal(meterFeeEt.getText().toString().trim()).setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).floatValue();
            } else if (SaleOrderStateManager.isOnTrialWayEnable(saleHeaderDto.getSaleModeState())) {

            }
            // The delivery date is checked after the mode-specific checks, so a missing price or
            // fee is reported before a missing date.
            if (deliveryTime == null) {
                showToast("\u8bf7\u9009\u62e9\u4ea4\u671f");
            } else {
                // An existing line keeps state 0 only if it was 0, and any other state becomes 1.
                // For example, a loaded state of 2 is saved as 1. A new line starts at 0.
                int state;
                if (saleItemDto != null) {
                    if (saleItemDto.getState() == 0) {
                        state = 0;
                    } else {
                        state = 1;
                    }
                } else {
                    state = 0;
                }

                // A fresh SaleItemDto replaces the field, so savePriceList later posts this new
                // object. The unit price comes from the header, which holds the latest quotation
                // or contract price.
                saleItemDto = new SaleItemDto(id, state, serialNum, originalSerialNum, itemCode, metreWaste, productName, specification, clientSmEt.getText().toString().trim(),
                        series, researchProject, saleHeaderDto.getUnitPrice(), taxComposeId, taxComposeValue, taxComposeName, deliveryTime,
                        taxAmount, noTaxAmount, taxPriceAmount, quotationLineId, scLineId);

                // With a known id in unit-price mode, the id is stored globally and in the header.
                // If the cached list for the price mode is null or empty, the presenter loads it
                // with last argument 1 instead of closing now.
                if (!TextUtils.isEmpty(u9Id)) {
                    if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                        MyApplication.getInstance().setU9Id(u9Id);
                        saleHeaderDto.setU9DataId(u9Id);
                        switch (saleHeaderDto.getPriceMode()) {
                            case 0:
                                if (MyApplication.getInstance().getQuotationBeanList() == null ||
                                        MyApplication.getInstance().getQuotationBeanList().size() == 0) {
                                    presenter.unineQuotation(null, null, u9Id, 1);
                                } else {
                                    // The header is posted before the item, and the same order is
                                    // used on every exit path that posts.
                                    RxBus.getInstance().post(saleHeaderDto);
                                    RxBus.getInstance().post(saleItemDto);
                                    finish();
                                }
                                break;
                            case 1:
                                if (MyApplication.getInstance().getUnineContractBeanList() == null ||
                                        MyApplication.getInstance().getUnineContractBeanList().size() == 0) {
                                    presenter.unineContract(null, null, u9Id, 1);
                                } else {
                                    RxBus.getInstance().post(saleHeaderDto);
                                    RxBus.getInstance().post(saleItemDto);
                                    finish();
                                }
                                break;
                        }
                    } else {
                        // Without unit-price mode, or without an id, nothing needs loading, so
                        // both objects are posted and the screen closes at once.
                        RxBus.getInstance().post(saleHeaderDto);
                        RxBus.getInstance().post(saleItemDto);
                        finish();
                    }
                } else {
                    RxBus.getInstance().post(saleHeaderDto);
                    RxBus.getInstance().post(saleItemDto);
                    finish();
                }
            }
        }
    }

    @Override
    public void savePriceList() {
        RxBus.getInstance().post(saleHeaderDto);
        RxBus.getInstance().post(saleItemDto);
        finish();
    }


    /**
     * The quantity is parsed with Integer.valueOf and the rate with Double.valueOf. The
     * tax-inclusive flag selects a strategy from PriceCalcStrategyController, and that strategy
     * computes the three amounts from the same context.
     */
    public void setCalculate(String count, String sellPrice, String taxRate, boolean isPriceTax) {
        PriceCalcContext priceCalcContext = new PriceCalcContext();
        priceCalcContext.setPrice(new BigDecimal(sellPrice)).setQuantity(Integer.valueOf(count)).setTaxRate(Double.valueOf(taxRate));
        PriceCalcStrategy priceCalcStrategy = PriceCalcStrategyController.getInstance().creator(isPriceTax);
        taxAmount = priceCalcStrategy.calcTaxAmount(priceCalcContext);
        noTaxAmount = priceCalcStrategy.calcNotTaxAmount(priceCalcContext);
        taxPriceAmount = priceCalcStrategy.calcPriceTax(priceCalcContext);

        // Amounts are shown as the BigDecimal's plain toString after the currency symbol, without
        // the thousands formatting used for the unit price.
        taxAmountTv.setText(saleHeaderDto.getCurrencySymbol() + " " + taxAmount.toString());
        noTaxAmountTv.setText(saleHeaderDto.getCurrencySymbol() + " " + noTaxAmount.toString());
        priceAndTaxTv.setText(saleHeaderDto.getCurrencySymbol() + " " + taxPriceAmount.toString());
    }

    /**
     * Handles a serial number picked on the search screen.
     */
    private void getSnCallBack() {
        // Results are delivered on the main thread because the handler touches views. The empty
        // onError means a failed stream stops delivering serial numbers without any notice.
        mSubscription.add(RxBus.getInstance().toObservable(SnSearchListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new rx.Observer<SnSearchListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SnSearchListBean snSearchListBean) {
                        // A different serial number in unit-price mode clears the tax combination,
                        // unit price, both line ids and all amounts, because they belonged to the
                        // previous item. The local id is dropped only when no id is shared through
                        // MyApplication.
                        if (!TextUtils.isEmpty(serialNum)) {
                            if (!serialNum.equals(snSearchListBean.getSn())) {
                                if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                                    taxComposeCode = null;
                                    taxCombinationTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                                    taxCombinationTv.setText("\u8bf7\u9009\u62e9");
                                    taxComposeId = null;
                                    taxComposeValue = null;
                                    taxComposeName = null;
                                    unitPrice = null;
                                    unitPriceTv.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                                    unitPriceTv.setText("\u8bf7\u9009\u62e9");
                                    quotationLineId = null;
                                    scLineId = null;
                                    taxAmount = null;
                                    noTaxAmount = null;
                                    taxPriceAmount = null;
                                    taxAmountTv.setText("");
                                    noTaxAmountTv.setText("");
                                    priceAndTaxTv.setText("");
                                    if(TextUtils.isEmpty(MyApplication.getInstance().getU9Id())){
                                        u9Id = null;
                                    }
                                }
                                // Choosing the same serial number again sets no change flag,
                                // though the item fields below are still refreshed from the
                                // result.
                                hasChange = true;
                            }
                        } else {
                            // The first serial number picked on a new line always counts as a
                            // change.
                            hasChange = true;
                        }
                        originalSerialNum = snSearchListBean.getOldSn();
                        serialNum = snSearchListBean.getSn();
                        itemCode = snSearchListBean.getCode();
                        specification = snSearchListBean.getSpecs();
                        // The customer specification baseline is overwritten too, so the exit
                        // comparison then measures edits against the searched value.
                        customerSpecification = snSearchListBean.getCustSpecs();
                        series = snSearchListBean.getSeries();
                        productName = snSearchListBean.getName();

                        snTv.setText(snSearchListBean.getSn());
                        pnTv.setText(snSearchListBean.getCode());
                        smTv.setText(snSearchListBean.getSpecs());
                        clientSmEt.setText(snSearchListBean.getCustSpecs());
                        seriesTv.setTextColor(getResources().getColor(R.color.color_666666));
                        seriesTv.setText(snSearchListBean.getSeries());
                    }
                }));
    }

    @Override
    public void showOptionPicker(List<BaseDataListBean> dataList, int type) {
        switch (type) {
            case 0:
                initOptionPicker(dataList, type);
                break;
            case 1:
                // Every entry whose getNum equals taxComposeCode is applied, so with duplicates
                // the last match wins. With no match the tax fields stay as they were, which after
                // a serial number change means null.
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).getNum().equals(taxComposeCode)) {
                        taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
                        taxCombinationTv.setText(dataList.get(i).getName());
                        taxComposeId = dataList.get(i).getId();
                        taxComposeValue = dataList.get(i).getValue();
                        taxComposeName = dataList.get(i).getName();
                        if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                            // The recalculation uses the header's unit price, which
                            // getQuotedCallBack or getSaleContractCallBack has just set.
                            setCalculate("1", saleHeaderDto.getUnitPrice().toString(), dataList.get(i).getValue(), saleHeaderDto.getTaxPrice());
                        }
                    }
                }
                break;
            case 2:
                initOptionPicker(dataList, type);
                break;
        }
    }

    /**
     * A picked quotation sets the header's quotation references, the line id and the scaled unit
     * price, and shows that price with thousands separators. Picking a price does not set
     * hasChange.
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
                        saleHeaderDto.setQuotedPriceId(unineQuotationBean.getLineId());
                        saleHeaderDto.setQuotePriceNum(unineQuotationBean.getDocNo());
                        quotationLineId = unineQuotationBean.getLineId();
                        unitPrice = unineQuotationBean.getPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE);
                        saleHeaderDto.setUnitPrice(unitPrice);
                        unitPriceTv.setTextColor(getResources().getColor(R.color.color_666666));
                        unitPriceTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(unineQuotationBean.getPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
                        // When the quotation carries a tax schedule, the tax list is requested
                        // with config 1, so showOptionPicker case 1 can apply the matching entry.
                        taxComposeCode = unineQuotationBean.getTaxSchedule();
                        if (!TextUtils.isEmpty(taxComposeCode)) {
                            int dataConfig1 = 1;
                            presenter.baseDataList(BaseDataConstants.TAX_COMBINATION, dataConfig1);
                        }
                        // The quotation's id is taken only when no id is shared through
                        // MyApplication, so a shared id keeps priority.
                        if(TextUtils.isEmpty(MyApplication.getInstance().getU9Id())){
                            u9Id = unineQuotationBean.getId();
                        }
                    }
                }));
    }

    /**
     * Mirrors getQuotedCallBack for contracts, and also stores the document number as the contract
     * order number.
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
                        saleHeaderDto.setSaleContractId(unineContractBean.getLineId());
                        saleHeaderDto.setSaleContractNum(unineContractBean.getDocNo());
                        scLineId = unineContractBean.getLineId();
                        saleHeaderDto.setSaleContractOrderNum(unineContractBean.getDocNo());
                        unitPrice = unineContractBean.getPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE);
                        saleHeaderDto.setUnitPrice(unitPrice);
                        unitPriceTv.setTextColor(getResources().getColor(R.color.color_666666));
                        unitPriceTv.setText(saleHeaderDto.getCurrencySymbol() + " " + StringUtils.decimalThousandsFormat(unineContractBean.getPrice().setScale(SystemConstants.BIG_DECIMAL_SCALE, SystemConstants.BIG_DECIMAL_ROUNDING_MODE).doubleValue()));
                        taxComposeCode = unineContractBean.getTaxSchedule();
                        if (!TextUtils.isEmpty(taxComposeCode)) {
                            int dataConfig1 = 1;
                            presenter.baseDataList(BaseDataConstants.TAX_COMBINATION, dataConfig1);
                        }
                        // Unlike the quotation handler, this one checks the local u9Id field, so
                        // the contract's id is taken only if this screen has no id yet.
                        if(TextUtils.isEmpty(u9Id)){
                            u9Id = unineContractBean.getId();
                        }
                    }
                }));
    }

    /**
     * type 0 builds a tax combination picker and type 2 builds a series picker. Both show the
     * entries' names in a single column, and the selection index maps back to dataList.
     */
    private void initOptionPicker(List<BaseDataListBean> dataList, int type) {
        List<String> options1Items = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            options1Items.add(dataList.get(i).getName());
            if (type == 0) {
                if (!TextUtils.isEmpty(taxComposeId)) {
                    if (dataList.get(i).getId().equals(taxComposeId)) {

                    }
                }
            } else if (type == 2) {
                if (!TextUtils.isEmpty(series)) {
                    if (dataList.get(i).getName().equals(series)) {

                    }
                }
            }
        }

        pvTaxOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For tax combinations, a change is flagged when the chosen id differs from the
                // current one or when none was set.
                if (type == 0) {
                    if (!TextUtils.isEmpty(taxComposeId)) {
                        if (!taxComposeId.equals(dataList.get(options1).getId())) {
                            hasChange = true;
                        }
                    } else {
                        hasChange = true;
                    }

                    taxCombinationTv.setTextColor(getResources().getColor(R.color.color_666666));
                    taxCombinationTv.setText(options1Items.get(options1));
                    taxComposeId = dataList.get(options1).getId();
                    taxComposeValue = dataList.get(options1).getValue();
                    taxComposeName = dataList.get(options1).getName();
                    // Amounts are recalculated only in unit-price mode and only after a unit price
                    // exists. Before that, only the tax fields change.
                    if (SaleOrderStateManager.unitPriceStatusEnable(saleHeaderDto.getSaleModeState())) {
                        if (unitPrice != null) {
                            setCalculate("1", unitPrice.toString(), dataList.get(options1).getValue(), saleHeaderDto.getTaxPrice());
                        }
                    }
                } else if (type == 2) {
                    // A series choice updates the field and view but does not set hasChange.
                    seriesTv.setTextColor(getResources().getColor(R.color.color_666666));
                    series = dataList.get(options1).getName();
                    seriesTv.setText(series);
                }
            }
        }).setTitleText("\u7a0e\u7ec4\u5408\u9009\u62e9").setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))
                .setCancelColor(getResources().getColor(R.color.color_DEB654))
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Only one level of options is set, so the second and third option indices in the listener
        // are unused.
        pvTaxOptions.setPicker(options1Items);
        pvTaxOptions.show();
    }

    private void initTimePicker() {// Calendar months are 0-11
        // Defaults to the current time. An existing deliveryTime that parses replaces it, and a
        // parse failure only prints the stack trace and keeps the default.
        Calendar selectedDate = Calendar.getInstance();
        if (deliveryTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(deliveryTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                selectedDate.setTime(date);
            }
        }
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from five years before to five years after today, on the same
        // month and day.
        startDate.set(nowDate.get(Calendar.YEAR) - 5,
                nowDate.get(Calendar.MONTH),
                nowDate.get(Calendar.DAY_OF_MONTH));

        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 5,
                nowDate.get(Calendar.MONTH),
                nowDate.get(Calendar.DAY_OF_MONTH));

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The full date-time string is compared, so picking the stored day again is not a
                // change as long as the formatted time part also matches.
                if (!TextUtils.isEmpty(deliveryTime)) {
                    if (!deliveryTime.equals(dateTimeToString(date))) {
                        hasChange = true;
                    }
                } else {
                    hasChange = true;
                }
                String s = dateToString(date);
                dateTv.setTextColor(getResources().getColor(R.color.color_333333));
                dateTv.setText(s);
                // deliveryTime keeps the full date-time string, while the view shows only the date
                // from dateToString.
                deliveryTime = dateTimeToString(date);
            }
        })
                .setCancelText("\u53d6\u6d88")
                .setSubmitText("\u786e\u5b9a")
                .setCancelColor(getResources().getColor(R.color.color_DEB654))
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(0xFFCCCCCC)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Compares a baseline with the field's trimmed text and only ever sets hasChange to true. An
     * empty baseline counts as a change only if the field has text. Otherwise an exact string
     * match is required, so "12.5" against " 12.5 " is equal, while "12.5" against "12.50" counts
     * as a change.
     */
    private void hasChange(String s, EditText editText) {
        if (TextUtils.isEmpty(s)) {
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                hasChange = true;
            }
        } else {
            if (!s.equals(editText.getText().toString().trim())) {
                hasChange = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hasChange(customerSpecification, clientSmEt);
            hasChange(meterFee, meterFeeEt);
            if (isSwitch != researchProject) {
                hasChange = true;
            }

            if (hasChange) {
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "\u64cd\u4f5c\u63d0\u793a", "\u662f\u5426\u4fdd\u5b58", "\u5426", "\u662f", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        switch (type) {
                            case 0:
                                hideKeyboard();
                                finish();
                                break;
                            case 1:
                                hideKeyboard();
                                saveDetail();
                                break;
                        }
                    }
                });
            } else {
                hideKeyboard();
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Cancels the three RxBus listeners, so that events posted after the screen closes no
        // longer reach its fields or views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Formats with a new SimpleDateFormat in the default locale and time zone, giving only the
     * date part.
     */
    public static String dateToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * Produces the "yyyy-MM-dd HH:mm:ss" form used for deliveryTime, which initTimePicker parses
     * back with the same pattern.
     */
    public static String dateTimeToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views, after the
        // superclass has run its onCreate.
        ButterKnife.bind(this);
    }
}
