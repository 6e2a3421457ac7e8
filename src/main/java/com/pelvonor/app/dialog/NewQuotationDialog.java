/*
 * Collects the header of a quotation in a full-screen dialog: bill type, customer, currency, tax
 * combination, whether prices include tax, and a remark, then opens NewQuotationDetailActivity
 * with them packed in a QuotationUploadBean. Passing a QuotedHeaderInfoBean switches the dialog to
 * editing and prefills every field from it. The customer comes back from ClientSelectActivity
 * through an RxBus subscription, which initFindView registers and the dismiss listener removes.
 * Currency and tax choices are loaded from the network on each tap and shown in a picker drawn
 * inside containerLayout. Picking a customer overwrites any currency and tax chosen before it.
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
import android.util.Log;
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
import com.pelvonor.app.bean.QuotationUploadBean;
import com.pelvonor.app.bean.QuotedHeaderInfoBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.activity.quotation.ClientSelectActivity;
import com.pelvonor.app.ui.activity.quotation.NewQuotationDetailActivity;
import com.pelvonor.app.utils.BaseDataConstants;
import com.pelvonor.app.utils.ButtonUtils;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewQuotationDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.type_1_iv)
    ImageView type1Iv;
    @BindView(R.id.type_1_tv)
    TextView type1Tv;
    @BindView(R.id.type_1_layout)
    RelativeLayout type1Layout;
    @BindView(R.id.type_2_iv)
    ImageView type2Iv;
    @BindView(R.id.type_2_tv)
    TextView type2Tv;
    @BindView(R.id.type_2_layout)
    RelativeLayout type2Layout;
    @BindView(R.id.client_tv)
    TextView clientTv;
    @BindView(R.id.client_Layout)
    LinearLayout clientLayout;
    @BindView(R.id.currency_tv)
    TextView currencyTv;
    @BindView(R.id.currency_layout)
    RelativeLayout currencyLayout;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.switch_iv)
    ImageView switchIv;
    private WindowManager windowManager;
    private Activity context;
    private MyDialogClickListener myDialogClickListener;
    private OptionsPickerView pvCurrencyOptions, pvTaxOptions;
    private Subscription mSubscription;
    /**
     * Non-null only when editing; it decides the title, the prefill, the id sent on Next and
     * whether changing the customer asks for confirmation.
     */
    private QuotedHeaderInfoBean quotedHeaderInfoBean;
    /**
     * isOneOff mirrors billType (0 gives true, 1 gives false); taxPrice is flipped by the switch
     * icon and sent as is on Next.
     */
    private boolean isOneOff = true, taxPrice = true;
    /**
     * currencyName holds the currency symbol or value, not the display text shown in currencyTv.
     * It comes from getCurrencySymbol when editing and from getValue or getCurrencyValue after a
     * pick.
     */
    private String customerId, currencyId, taxComposeId, taxComposeValue, customerName, currencyName, taxComposeName;
    private int billType = 0;
    /**
     * Set to true only when the user confirms a customer change while editing; nothing here sets
     * it back to false.
     */
    private boolean hasClearItems = false;
    @BindView(R.id.tax_layout)
    RelativeLayout taxLayout;
    @BindView(R.id.tax_tv)
    TextView taxTv;

    public NewQuotationDialog(Activity context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
    }

    public NewQuotationDialog(Activity context, WindowManager windowManager, QuotedHeaderInfoBean quotedHeaderInfoBean) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.quotedHeaderInfoBean = quotedHeaderInfoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * The layout is inflated with a null parent, so its size is given explicitly, and the window's
     * own attributes are widened to fill the screen before the views are bound.
     */
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_quotation_view, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        initFindView(view);
    }

    /**
     * Binding must happen first, because the prefill below writes into the bound views.
     */
    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        // The stored ids drive validation on Next, while the texts written here are only for
        // display.
        if (quotedHeaderInfoBean != null) {
            titleTv.setText("编辑报价单");
            billType = quotedHeaderInfoBean.getBillType();
            customerId = quotedHeaderInfoBean.getCustomerId();
            customerName = quotedHeaderInfoBean.getCustomerName();
            currencyId = quotedHeaderInfoBean.getCurrencyId();
            currencyName = quotedHeaderInfoBean.getCurrencySymbol();
            taxPrice = quotedHeaderInfoBean.isTaxPrice();
            taxComposeId = quotedHeaderInfoBean.getTaxComposeId();
            taxComposeName = quotedHeaderInfoBean.getTaxComposeName();
            taxComposeValue = quotedHeaderInfoBean.getTaxRate();
            // Only 0 and 1 are styled; any other billType keeps the layout's default look and
            // leaves isOneOff at its initial true.
            switch (billType) {
                case 0:
                    isOneOff = true;
                    type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                    type1Iv.setVisibility(View.VISIBLE);
                    type1Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                    type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                    type2Iv.setVisibility(View.GONE);
                    type2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    break;
                case 1:
                    isOneOff = false;
                    type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                    type1Iv.setVisibility(View.GONE);
                    type1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                    type2Iv.setVisibility(View.VISIBLE);
                    type2Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                    break;
            }
            clientTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            clientTv.setText(quotedHeaderInfoBean.getCustomerName());
            currencyTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            currencyTv.setText(quotedHeaderInfoBean.getCurrencyName());
            if (taxPrice) {
                switchIv.setImageResource(R.mipmap.switch_open);
            } else {
                switchIv.setImageResource(R.mipmap.switch_close);
            }
            taxTv.setTextColor(context.getResources().getColor(R.color.color_666666));
            taxTv.setText(quotedHeaderInfoBean.getTaxComposeName());
            remarkEt.setText(quotedHeaderInfoBean.getRemark());
            // Puts the cursor at the trimmed length, so with trailing spaces it lands before them;
            // the index never exceeds the text length.
            remarkEt.setSelection(remarkEt.getText().toString().trim().length());
        }
        // The subscription must be live before the user can open ClientSelectActivity, or the
        // chosen customer would be missed.
        getSnCallBack();
        // Dismissing, including through close_iv, ends the RxBus subscription so later customer
        // events no longer reach this dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unRegisterRxBus();
            }
        });
    }

    /**
     * container_layout and content_layout are bound here but have no case below, so taps on them
     * do nothing.
     */
    @OnClick({R.id.type_1_layout, R.id.type_2_layout, R.id.client_Layout, R.id.currency_layout, R.id.tax_layout, R.id.next_tv, R.id.close_iv, R.id.switch_iv, R.id.container_layout, R.id.content_layout})
    public void onViewClicked(View view) {
        // Every tap that ButtonUtils reports as a fast repeat is dropped, including taps on the
        // switch and close.
        if (!ButtonUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.type_1_layout:
                    isOneOff = true;
                    type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                    type1Iv.setVisibility(View.VISIBLE);
                    type1Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                    type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                    type2Iv.setVisibility(View.GONE);
                    type2Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    billType = 0;
                    break;
                case R.id.type_2_layout:
                    isOneOff = false;
                    type1Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_cf5_r4_bg));
                    type1Iv.setVisibility(View.GONE);
                    type1Tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    type2Layout.setBackground(context.getResources().getDrawable(R.drawable.shape_new_quotation_selected_bg));
                    type2Iv.setVisibility(View.VISIBLE);
                    type2Tv.setTextColor(context.getResources().getColor(R.color.color_DEB654));
                    billType = 1;
                    break;
                // The keyboard is hidden so it does not stay up over the picker, and a fresh list
                // is requested on every tap.
                case R.id.tax_layout:
                    hideKeyboard();
                    baseDataList(BaseDataConstants.TAX_COMBINATION);
                    break;
                // The result does not come back here; it arrives later through the RxBus handler
                // in getSnCallBack.
                case R.id.client_Layout:
                    context.startActivity(new Intent(context, ClientSelectActivity.class));
                    break;
                case R.id.currency_layout:
                    hideKeyboard();
                    baseDataList(BaseDataConstants.CURRENCY);
                    break;
                // Checks run in the order customer, currency, tax, and only the first missing one
                // is reported. For example, with a customer chosen but no currency, only the
                // currency message shows.
                case R.id.next_tv:
                    if (TextUtils.isEmpty(customerId)) {
                        ToastUtils.init(context).show("请选择客户");
                    } else if (TextUtils.isEmpty(currencyId)) {
                        ToastUtils.init(context).show("请选择币种");
                    } else if (TextUtils.isEmpty(taxComposeId)) {
                        ToastUtils.init(context).show("请选择税组合");
                    } else {
                        QuotationUploadBean quotationUploadBean;
                        // An edited quotation keeps its existing id, while a new one is sent with
                        // an empty id. The remark is trimmed before it is packed.
                        if (quotedHeaderInfoBean != null) {
                            quotationUploadBean = new QuotationUploadBean(quotedHeaderInfoBean.getId(), false, billType, customerId, customerName, currencyId, currencyName, taxPrice, taxComposeId, taxComposeName, taxComposeValue, remarkEt.getText().toString().trim(), hasClearItems, null);
                        } else {
                            quotationUploadBean = new QuotationUploadBean("", false, billType, customerId, customerName, currencyId, currencyName, taxPrice, taxComposeId, taxComposeName, taxComposeValue, remarkEt.getText().toString().trim(), hasClearItems,null);
                        }
                        Log.e("", "onViewClicked: " + quotationUploadBean.toString());
                        context.startActivity(new Intent(context, NewQuotationDetailActivity.class)
                                .putExtra("QuotationUploadBean",quotationUploadBean));
                    }
                    break;
                case R.id.switch_iv:
                    // Only the flag and the icon change; the amounts are not recalculated in this
                    // dialog.
                    taxPrice = !taxPrice;
                    if (taxPrice) {
                        switchIv.setImageResource(R.mipmap.switch_open);
                    } else {
                        switchIv.setImageResource(R.mipmap.switch_close);
                    }
                    break;
                case R.id.close_iv:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread. Type 2 opens the tax
     * picker and type 5 the currency picker; any other value loads the list but shows nothing.
     */
    public void baseDataList(int type) {
        Observable<BaseListModel<BaseDataListBean>> baseListModelObservable = NetWorkClient.getInstance().baseDataList(type, null, null, null);
        baseListModelObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseListModel) {
                        super.onNext(baseListModel);
                        // When status is false nothing happens here, beyond what
                        // BaseSubscriber.onNext, called first, already does.
                        if (baseListModel.status) {
                            // A null or empty list shows an "empty for now" toast instead of
                            // opening a picker.
                            if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                                List<BaseDataListBean> options1Items = baseListModel.getList();
                                switch (type) {
                                    case 2:
                                        initTaxOptionPicker(options1Items);
                                        break;
                                    case 5:
                                        initOptionPicker(options1Items);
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
     * Builds a single-column currency picker whose entries are the item names; the choice is
     * applied only when it is confirmed.
     */
    private void initOptionPicker(List<BaseDataListBean> dataList) {//条件选择器初始化
        List<String> options1Items = new ArrayList<>();
        // Preselects the entry whose id equals currencyId. For example, with ids [a, b, c] and
        // currencyId b the index is 1; with no match or no currency chosen it stays 0, and if ids
        // repeat the last match wins.
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            options1Items.add(dataList.get(i).getName());
            if (!TextUtils.isEmpty(currencyId)) {
                if (dataList.get(i).getId().equals(currencyId)) {
                    index = i;
                }
            }
        }
        // The picker is rebuilt on every call and drawn inside containerLayout rather than as a
        // separate dialog; the first value passed to setSelectOptions is the preselected index.
        pvCurrencyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                currencyTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                currencyTv.setText(options1Items.get(options1));
                currencyId = dataList.get(options1).getId();
                // The display text comes from getName and the stored currencyName from getValue,
                // the same split used in showCustomerView.
                currencyName = dataList.get(options1).getValue();
            }
        }).setTitleText("币种选择").setContentTextSize(20).setSubmitColor(context.getResources().getColor(R.color.color_DEB654)).
                setCancelColor(context.getResources().getColor(R.color.color_DEB654)).setDividerColor(Color.LTGRAY).setSelectOptions(index, 1)
                .isRestoreItem(true).isCenterLabel(false).setLabels("", "", "").setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int options3) {
                    }
                }).setDecorView(containerLayout).isDialog(false).build();
        // The names list must be set before show, and its order matches dataList, so options1
        // indexes both.
        pvCurrencyOptions.setPicker(options1Items);
        pvCurrencyOptions.show();
    }

    /**
     * Works like initOptionPicker but for tax combinations, and a confirmed pick sets the id, name
     * and value together.
     */
    private void initTaxOptionPicker(List<BaseDataListBean> dataList) {
        List<String> options1Items = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            options1Items.add(dataList.get(i).getName());
            // Unlike the currency picker, the preselected entry is matched by name rather than by
            // id, so two combinations with the same name resolve to the last one.
            if (!TextUtils.isEmpty(taxComposeName)) {
                if (dataList.get(i).getName().equals(taxComposeName)) {
                    index = i;
                }
            }
        }
        pvTaxOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                taxTv.setTextColor(context.getResources().getColor(R.color.color_666666));
                taxTv.setText(options1Items.get(options1));
                taxComposeId = dataList.get(options1).getId();
                // The name is taken from the same list the picker shows, and getValue supplies the
                // rate that is later sent as taxComposeValue.
                taxComposeName = options1Items.get(options1);
                taxComposeValue = dataList.get(options1).getValue();
            }
        }).setTitleText("税组合选择").setContentTextSize(20).setSubmitColor(context.getResources().getColor(R.color.color_DEB654)).
                setCancelColor(context.getResources().getColor(R.color.color_DEB654)).setDividerColor(Color.LTGRAY).setSelectOptions(index, 1)
                .isRestoreItem(true).isCenterLabel(false).setLabels("", "", "").setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int option1, int option2, int options3) {
                    }
                }).setDecorView(containerLayout).isDialog(false).build();
        pvTaxOptions.setPicker(options1Items);
        pvTaxOptions.show();
    }

    /**
     * Listens for CustomerDetailListBean events on RxBus, which carry the customer picked in
     * ClientSelectActivity, and handles them on the main thread; errors and completion are
     * ignored.
     */
    private void getSnCallBack() {
        mSubscription = RxBus.getInstance().toObservable(CustomerDetailListBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<CustomerDetailListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomerDetailListBean customerDetailListBean) {
                        // The customer is applied at once when none is chosen yet, when creating a
                        // new quotation, or when the same customer is picked again.
                        if (!TextUtils.isEmpty(customerId)) {
                            if (quotedHeaderInfoBean != null) {
                                // Changing to a different customer while editing asks for
                                // confirmation first. Only "confirm" (status 1) applies the
                                // customer and marks the items for clearing; "cancel" (status 0)
                                // keeps everything as it was.
                                if (!customerId.equals(customerDetailListBean.getId())) {
                                    OperationTipDialog operationTipDialog = new OperationTipDialog(context, context.getWindowManager(),
                                            "操作提示", "更改使用单位，将清空所有订单项", "取消", "确定", false);
                                    operationTipDialog.show();
                                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                                        @Override
                                        public void onDialogClick(int status) {
                                            if (status == 1) {
                                                hasClearItems = true;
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
                });
    }

    /**
     * Besides the customer, this overwrites the tax combination and currency with the customer's
     * defaults, replacing any earlier picks. The displayed currency text uses getCurrencyName,
     * while currencyName stores getCurrencyValue.
     */
    private void showCustomerView(CustomerDetailListBean customerDetailListBean) {
        clientTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        clientTv.setText(customerDetailListBean.getName());
        customerId = customerDetailListBean.getId();
        customerName = customerDetailListBean.getName();
        taxTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        taxTv.setText(customerDetailListBean.getTaxComposeName());
        taxComposeId = customerDetailListBean.getTaxComposeId();
        taxComposeName = customerDetailListBean.getTaxComposeName();
        taxComposeValue = customerDetailListBean.getTaxComposeValue();
        currencyTv.setTextColor(context.getResources().getColor(R.color.color_666666));
        currencyTv.setText(customerDetailListBean.getCurrencyName());
        currencyId = customerDetailListBean.getCurrencyId();
        currencyName = customerDetailListBean.getCurrencyValue();
    }

    /**
     * The null check covers a dismiss before init has run, and the isUnsubscribed check avoids a
     * second unsubscribe.
     */
    private void unRegisterRxBus() {
        if (mSubscription != null) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
        }
    }

    /**
     * Does nothing when no view in this dialog has focus or when the focused view has no window
     * token.
     */
    protected void hideKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns a status code to the caller, but nothing in this class invokes the listener.
     */
    public interface MyDialogClickListener {
        void onDialogClick(int status);
    }

    /**
     * Stores a single listener, so each call replaces the previous one.
     */
    public void onClickListener(MyDialogClickListener listener) {
        this.myDialogClickListener = listener;
    }
}
