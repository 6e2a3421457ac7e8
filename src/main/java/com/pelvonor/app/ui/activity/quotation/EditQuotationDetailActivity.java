/*
 * Edits or adds one quoted-price row of a quotation. The required QuotationUploadBean supplies the
 * tax-inclusive flag and the default tax combination, and an optional QuotedPriceRowDto pre-fills
 * an existing row. Count and unit-price edits, and tax-combination picks, feed setCalculate, which
 * stores the tax, untaxed and total amounts in fields and shows them. Series and tax-combination
 * lists come back from the presenter through showSeriesList into a shared picker, while part data
 * arrives as SnSearchListBean events on RxBus. Saving validates the inputs and posts a new
 * QuotedPriceRowDto on RxBus, deleting posts a marker string, and leaving with edits first asks
 * whether to save.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.QuotationUploadBean;
import com.pelvonor.app.bean.QuotedPriceRowDto;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.app.ui.iView.quotation.IEditQuotationDetailView;
import com.pelvonor.app.ui.presenter.quotation.EditQuotationDetailPresenter;
import com.pelvonor.app.utils.BaseDataConstants;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.MoneyValueFilter;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcContext;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategyController;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditQuotationDetailActivity extends BaseActivity<EditQuotationDetailPresenter> implements IEditQuotationDetailView {

    @BindView(R.id.series_layout)
    LinearLayout seriesLayout;
    @BindView(R.id.tax_compose_tv)
    TextView taxComposeTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.pn_layout)
    LinearLayout pnLayout;
    @BindView(R.id.pn_tv)
    TextView pnTv;
    @BindView(R.id.count_et)
    EditText countEt;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.sm_tv)
    TextView smTv;

    @BindView(R.id.client_sm_et)
    EditText clientSmEt;


    @BindView(R.id.unit_price_et)
    EditText unitPriceEt;
    @BindView(R.id.series_tv)
    TextView seriesTv;
    @BindView(R.id.no_tax_amount_tv)
    TextView noTaxAmountTv;
    @BindView(R.id.tax_amount_tv)
    TextView taxAmountTv;
    @BindView(R.id.tax_price_amount_tv)
    TextView taxPriceAmountTv;
    @BindView(R.id.tax_price_tv)
    TextView taxPriceTv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;

    /**
     * Tax rate, as text, for the current tax combination. setCalculate parses it with
     * Double.valueOf, so it must hold a number whenever count and price are both filled.
     */
    private String taxComposeValue;
    private String seriesId;
    private String taxComposeId;
    private String taxComposeName;

    private EditQuotationDetailPresenter presenter;
    /**
     * Required intent extra. initView, the watchers and saveDetail read its flags and currency
     * without a null check.
     */
    private QuotationUploadBean quotationUploadBean;

    /**
     * Row being edited, or null when adding a row. Its presence decides edit mode in initView and
     * the state written by saveDetail.
     */
    private QuotedPriceRowDto quotedPriceRowDto;
    private MoneyValueFilter moneyValueFilter = new MoneyValueFilter();
    private String itemCode;
    private String productName;
    private String specification;
    /**
     * All three amounts stay null for a new row until setCalculate runs, and saveDetail posts
     * nothing while any of them is null.
     */
    private BigDecimal taxAmount;
    private BigDecimal noTaxAmount;
    private BigDecimal taxPriceAmount;

    private OptionsPickerView pvOptions;
    /**
     * Empty for a new row. It is passed unchanged into the saved row, so an edited row keeps its
     * id.
     */
    private String id = "";
    /**
     * Sticky flag set by hasChange comparisons, picker picks and part events, and never cleared.
     * One change keeps the save prompt even if the user later types the old value back.
     */
    private boolean hasChange = false;
    /**
     * Original count, price and customer spec as loaded. They are compared as text against the
     * trimmed fields when leaving, and all three stay empty for a new row.
     */
    private String num = "";
    private String price = "";
    private String clientSm = "";


    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_quotation_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new EditQuotationDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // The upload bean is read first because the tax-inclusive label and, for a new row, the
        // default tax combination come from it.
        quotationUploadBean = (QuotationUploadBean) getIntent().getSerializableExtra("QuotationUploadBean");
        quotedPriceRowDto = (QuotedPriceRowDto) getIntent().getSerializableExtra("QuotedPriceRowDto");
        //判断单价是否含税
        if (quotationUploadBean.isTaxPrice()) {
            taxPriceTv.setText("是");
        } else {
            taxPriceTv.setText("否");
        }
        // Edit mode fills the fields before the text watchers below are attached. Loading
        // therefore does not trigger setCalculate, and the amounts stored on the row are kept as
        // they are.
        if (quotedPriceRowDto != null) {
            deleteIv.setVisibility(View.VISIBLE);
            titleTv.setText("编辑");
            id = quotedPriceRowDto.getId();
            pnTv.setText(quotedPriceRowDto.getItemCode());
            smTv.setText(quotedPriceRowDto.getSpecification());
            itemCode = quotedPriceRowDto.getItemCode();
            productName = quotedPriceRowDto.getProductName();
            specification = quotedPriceRowDto.getSpecification();
            // Example: quantity 5 becomes "5". The price keeps its BigDecimal.toString form, so a
            // stored 10.50 is remembered as "10.50", and retyping "10.5" later counts as a change.
            num = quotedPriceRowDto.getQuantity()+"";
            price = quotedPriceRowDto.getUnitPrice().toString();
            clientSm = quotedPriceRowDto.getCustomerSpecification();
            clientSmEt.setText(quotedPriceRowDto.getCustomerSpecification());
            seriesId = quotedPriceRowDto.getSeriesId();
            seriesTv.setText(quotedPriceRowDto.getSeriesName());
            countEt.setText(quotedPriceRowDto.getQuantity() + "");
            unitPriceEt.setText(quotedPriceRowDto.getUnitPrice().toString());
            noTaxAmount = quotedPriceRowDto.getNoTaxAmount();
            taxAmount = quotedPriceRowDto.getTaxAmount();
            taxPriceAmount = quotedPriceRowDto.getTaxPriceAmount();
            noTaxAmountTv.setText(quotedPriceRowDto.getNoTaxAmount().toString());
            taxAmountTv.setText(quotedPriceRowDto.getTaxAmount().toString());
            taxPriceAmountTv.setText(quotedPriceRowDto.getTaxPriceAmount().toString());
            taxComposeTv.setText(quotedPriceRowDto.getTaxComposeName());
            taxComposeId = quotedPriceRowDto.getTaxComposeId();
            taxComposeName = quotedPriceRowDto.getTaxComposeName();
            taxComposeValue = quotedPriceRowDto.getTaxRate();
            productNameTv.setText(quotedPriceRowDto.getProductName());
        } else {
            // A new row takes the quotation's tax combination, and its amounts stay null until
            // count and price are both typed.
            taxComposeTv.setText(quotationUploadBean.getTaxComposeName());
            taxComposeId = quotationUploadBean.getTaxComposeId();
            taxComposeName = quotationUploadBean.getTaxComposeName();
            taxComposeValue = quotationUploadBean.getValue();
        }


        unitPriceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The money filter is refreshed with the current text and set again on every
                // change, before recalculation. What it accepts is decided inside
                // MoneyValueFilter.
                moneyValueFilter.setContent(unitPriceEt.getText().toString().trim());
                unitPriceEt.setFilters(new InputFilter[]{moneyValueFilter});
                // Recalculates only when both fields hold text. Clearing either one leaves the
                // last computed amounts in the fields and on screen.
                if (!TextUtils.isEmpty(countEt.getText().toString().trim()) &&
                        !TextUtils.isEmpty(unitPriceEt.getText().toString().trim())) {
                    setCalculate(countEt.getText().toString().trim(), unitPriceEt.getText().toString().trim(), taxComposeValue, quotationUploadBean.isTaxPrice());
                }
            }
        });

        countEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the price watcher, so whichever of the two fields is edited last
                // triggers the recalculation.
                if (!TextUtils.isEmpty(unitPriceEt.getText().toString().trim()) &&
                        !TextUtils.isEmpty(countEt.getText().toString().trim())) {
                    setCalculate(countEt.getText().toString().trim(), unitPriceEt.getText().toString().trim(), taxComposeValue, quotationUploadBean.isTaxPrice());
                }
            }
        });

        // A long press copies the non-empty text through CommonUtils. Returning true consumes the
        // press.
        smTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(smTv.getText().toString().trim())) {
                    CommonUtils.copy(EditQuotationDetailActivity.this, smTv.getText().toString().trim());
                }
                return true;
            }
        });
        // Subscribes to part results here, so any SnSearchListBean posted while this screen lives
        // updates the part fields.
        getSnCallBack();//搜索回调

    }


    @OnClick({R.id.back_iv, R.id.series_layout, R.id.tax_compose_layout, R.id.save_tv, R.id.pn_layout, R.id.delete_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Each hasChange call can only set the flag. Checking all three before reading it
                // combines their results with earlier picks and part changes.
                hasChange(clientSm, clientSmEt);
                hasChange(num, countEt);
                hasChange(price, unitPriceEt);
                if (hasChange) {
                    OperationTipDialog operationTipDialog = new OperationTipDialog(EditQuotationDetailActivity.this,
                            getWindowManager(), "操作提示", "是否保存", "否", "是", false);
                    operationTipDialog.show();
                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int status) {
                            switch (status) {
                                // Dialog status 0 leaves without saving, and 1 runs saveDetail,
                                // which finishes only when every check passes; otherwise the
                                // screen stays open.
                                case 0:
                                    hideKeyboard();
                                    finish();
                                    break;
                                case 1:
                                    hideKeyboard();
                                    saveDetail();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else {
                    hideKeyboard();
                    finish();
                }

                break;
            case R.id.series_layout:
                hideKeyboard();
                // Both pickers load their options through the presenter, which answers via
                // showSeriesList with the list and a status code that initOptionPicker branches
                // on.
                presenter.baseDataList(BaseDataConstants.SERIES);
                break;
            case R.id.tax_compose_layout:
                hideKeyboard();
                presenter.baseDataList(BaseDataConstants.TAX_COMBINATION);
                break;
            case R.id.save_tv:
                hideKeyboard();
                saveDetail();
                break;
            case R.id.pn_layout:
                // Opens the search screen with type 1. This screen takes part data only through
                // the RxBus subscription in getSnCallBack, not through an activity result.
                startActivity(new Intent(this, UnineSearchActivity.class).putExtra("type", 1));
                break;
            case R.id.delete_iv:
                OperationTipDialog deleteTipDialog = new OperationTipDialog(EditQuotationDetailActivity.this,
                        getWindowManager(), "操作提示", "明细删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                deleteTipDialog.show();
                deleteTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int status) {
                        switch (status) {
                            case 1:
                                // On status 1 this posts the marker string on RxBus and closes.
                                // This screen only posts the string; removing the row is left to
                                // bus subscribers.
                                RxBus.getInstance().post("delete_quoted_list_item");
                                finish();
                                break;
                            default:
                                break;
                        }
                    }

                });
                break;
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: part, customer spec,
     * series, count present, count non-zero, price present. Integer.valueOf on the count throws
     * NumberFormatException for text such as "2.5" or digits beyond int range.
     */
    private void saveDetail() {
        if (TextUtils.isEmpty(itemCode)) {
            showToast("请选择料号");
        } else if (TextUtils.isEmpty(clientSmEt.getText().toString().trim())) {
            showToast("请输入客户规格型号");
        } else if (TextUtils.isEmpty(seriesId)) {
            showToast("请选择系列");
        } else if (TextUtils.isEmpty(countEt.getText().toString().trim())) {
            showToast("请输入数量");
        } else if (Integer.valueOf(countEt.getText().toString().trim()) == 0) {
            showToast("数量不能为0");
        } else if (TextUtils.isEmpty(unitPriceEt.getText().toString().trim())) {
            showToast("请输入单价");
        } else if (taxAmount == null || noTaxAmount == null || taxPriceAmount == null) {

        } else {
            // Reaching here requires all three amounts, so a new row must have had setCalculate
            // run at least once.
            QuotedPriceRowDto priceRowDto;
            // New rows get state 0. An edited row keeps 0 if it was 0, and any other value is
            // saved as 1.
            int state = 0;
            if (quotedPriceRowDto != null) {
                if (quotedPriceRowDto.getState() == 0) {
                    state = 0;
                } else {
                    state = 1;
                }
            }
            priceRowDto = new QuotedPriceRowDto(
                    id,
                    state,
                    itemCode,
                    productName,
                    specification,
                    clientSmEt.getText().toString().trim(),
                    seriesId,
                    seriesTv.getText().toString().trim(),
                    Integer.valueOf(countEt.getText().toString().trim()),
                    new BigDecimal(unitPriceEt.getText().toString().trim()),
                    quotationUploadBean.getCurrencySymbol(),
                    taxAmount,
                    noTaxAmount,
                    taxPriceAmount,
                    taxComposeId,
                    taxComposeName,
                    taxComposeValue);

            // The row goes out as an RxBus event rather than an activity result, and then the
            // screen closes.
            RxBus.getInstance().post(priceRowDto);
            finish();
        }
    }

    /**
     * Sets hasChange when the trimmed field differs from the original text; an empty original
     * counts as unchanged only while the field is also empty. Example: original "5" with field "5
     * " trims to "5" and leaves the flag alone, while original "" with field "3" sets it.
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
    public void showSeriesList(List<BaseDataListBean> seriesList, int status) {
        initOptionPicker(seriesList, status);
    }


    /**
     * Parses the count as an int, the price as a BigDecimal and the rate as a double into a
     * PriceCalcContext. It then asks the controller for a strategy chosen by the quotation's
     * tax-inclusive flag and takes all three amounts from that strategy. Example: count "3" and
     * price "10.50" give quantity 3 and price 10.50; the resulting figures come from the strategy.
     */
    public void setCalculate(String mNum, String mPrice, String mTaxComposeValue, boolean isTaxPrice) {
        PriceCalcContext context = new PriceCalcContext();
        context.setPrice(new BigDecimal(mPrice))
                .setQuantity(Integer.valueOf(mNum))
                .setTaxRate(Double.valueOf(mTaxComposeValue));

        PriceCalcStrategy strategy = PriceCalcStrategyController.getInstance().creator(isTaxPrice);

        taxAmount = strategy.calcTaxAmount(context);
        noTaxAmount = strategy.calcNotTaxAmount(context);
        taxPriceAmount = strategy.calcPriceTax(context);

        // Shows BigDecimal.toString, so the displayed scale is whatever the strategy returns.
        taxAmountTv.setText(taxAmount.toString());
        noTaxAmountTv.setText(noTaxAmount.toString());
        taxPriceAmountTv.setText(taxPriceAmount.toString());
    }


    /**
     * Status 4 sets up the series picker and status 2 the tax-combination picker. Any other code
     * builds an untitled picker whose selection changes nothing.
     */
    private void initOptionPicker(final List<BaseDataListBean> options1Items, final int status) {
        String title = "";

        if (status == 4) {
            title = "系列";
        } else if (status == 2) {
            title = "税组合选择";
        }

        final List<String> options1List = new ArrayList<>();
        // Index of the preselected option. It stays 0 when no id matches or nothing is chosen yet,
        // so the first option is shown. With duplicate ids the last match wins, because the loop
        // does not stop early.
        int x = 0;
        for (int i = 0; i < options1Items.size(); i++) {
            options1List.add(options1Items.get(i).getName());
            if (status == 4) {
                if (!TextUtils.isEmpty(seriesId)) {
                    if (options1Items.get(i).getId().equals(seriesId)) {
                        x = i;
                    }
                }
            } else if (status == 2) {
                if (!TextUtils.isEmpty(taxComposeId)) {
                    if (options1Items.get(i).getId().equals(taxComposeId)) {
                        x = i;
                    }
                }
            }

        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (status == 4) {
                    if (!TextUtils.isEmpty(seriesId)){
                        if (!seriesId.equals(options1Items.get(options1).getId())) {
                            hasChange = true;
                        }
                    }else{
                        hasChange = true;
                    }
                    seriesTv.setText(options1Items.get(options1).getName());
                    seriesId = options1Items.get(options1).getId();
                } else if (status == 2) {
                    if (!TextUtils.isEmpty(taxComposeId)){
                        if (!taxComposeId.equals(options1Items.get(options1).getId())) {
                            hasChange = true;
                        }
                    }else{
                        hasChange = true;
                    }
                    taxComposeTv.setText(options1Items.get(options1).getName());
                    taxComposeId = options1Items.get(options1).getId();
                    taxComposeName = options1Items.get(options1).getName();
                    taxComposeValue = options1Items.get(options1).getValue();

                    // A new tax combination changes the rate, so the amounts are recomputed when
                    // count and price are both filled. A series pick triggers no recalculation.
                    if (!TextUtils.isEmpty(unitPriceEt.getText().toString().trim()) &&
                            !TextUtils.isEmpty(countEt.getText().toString().trim())) {
                        setCalculate(countEt.getText().toString().trim(), unitPriceEt.getText().toString().trim(), taxComposeValue, quotationUploadBean.isTaxPrice());
                    }
                }
            }
        })
                .setTitleText(title)
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(x, 1)//设置默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")//设置三级显示的单位
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() { //切换时回调
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        // Option names are bound after build and the picker is shown at once. A new picker is
        // built on every presenter reply.
        pvOptions.setPicker(options1List);//获取数据源并装配
        pvOptions.show();
    }

    /**
     * Holds the part subscription so that onDestroy can release it.
     */
    private Subscription mSubscription;

    private void getSnCallBack() {
        // Events are delivered on the main thread because onNext writes to views.
        mSubscription = RxBus.getInstance().toObservable(SnSearchListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SnSearchListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final SnSearchListBean snSearchListBean) {
                        // Uses the same change rule as the pickers: a different code, or any code
                        // when none was set, marks the row changed. The displayed part fields and
                        // the values saveDetail uses are then all replaced from the event.
                        if (!TextUtils.isEmpty(itemCode)){
                            if (!itemCode.equals(snSearchListBean.getCode())){
                                hasChange = true;
                            }
                        }else{
                            hasChange = true;
                        }
                        pnTv.setText(snSearchListBean.getCode());
                        smTv.setText(snSearchListBean.getSpecs());
                        productNameTv.setText(snSearchListBean.getName());
                        itemCode = snSearchListBean.getCode();
                        productName = snSearchListBean.getName();
                        specification = snSearchListBean.getSpecs();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unsubscribing stops bus events from reaching this finished screen's views.
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOnKeyBack = false;
        // The back key runs the same check as the back icon and is always consumed, so the system
        // never closes the screen directly. Other keys go to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isOnKeyBack = true;
            hasChange(clientSm, clientSmEt);
            hasChange(num, countEt);
            hasChange(price, unitPriceEt);
            if (hasChange) {
                OperationTipDialog operationTipDialog = new OperationTipDialog(EditQuotationDetailActivity.this,
                        getWindowManager(), "操作提示", "是否保存", "否", "是", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int status) {
                        switch (status) {
                            case 0:
                                hideKeyboard();
                                finish();
                                break;
                            case 1:
                                hideKeyboard();
                                saveDetail();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                hideKeyboard();
                finish();
            }

        }
        return isOnKeyBack ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires onViewClicked to the listed view ids.
        ButterKnife.bind(this);
    }
}
