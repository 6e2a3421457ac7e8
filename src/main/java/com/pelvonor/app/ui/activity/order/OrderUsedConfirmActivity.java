/*
 * Collects the use-confirmation form for the sale-order items passed in the intent, then submits
 * it through the presenter. initView shows the items in a list that does not scroll by itself. It
 * also asks the presenter for the sale header, which prefills the sales method, and for the well
 * name of the first item. Sales method and bit attribute come from base-data lists shown in one
 * shared option picker. The oil field arrives as a SnSearchListBean event on RxBus after
 * UnineSearchActivity, and the date comes from a time picker. Commit checks the fields in a fixed
 * order and posts an OrderUsedConfirmBean; onDestroy drops the RxBus subscription.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SignAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.OrderUsedConfirmBean;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.ui.activity.allot.UnineSearchActivity;
import com.pelvonor.app.ui.iView.order.IOrderUsedConfirmView;
import com.pelvonor.app.ui.presenter.order.OrderUsedConfirmPresenter;
import com.pelvonor.app.utils.BaseDataConstants;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.RxBus;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderUsedConfirmActivity extends BaseActivity<OrderUsedConfirmPresenter> implements IOrderUsedConfirmView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.item_RecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.sales_method_layout)
    LinearLayout salesMethodLayout;
    @BindView(R.id.sales_method_tv)
    TextView salesMethodTv;
    @BindView(R.id.oil_field_layout)
    LinearLayout oilFieldLayout;
    @BindView(R.id.oil_field_tv)
    TextView oilFieldTv;
    @BindView(R.id.oil_block_et)
    EditText oilBlockEt;
    @BindView(R.id.operation_area_et)
    EditText operationAreaEt;
    @BindView(R.id.borehole_name_et)
    EditText boreholeNameEt;
    @BindView(R.id.drilling_crew_et)
    EditText drillingCrewEt;
    @BindView(R.id.bit_attr_layout)
    LinearLayout bitAttrLayout;
    @BindView(R.id.bit_attr_tv)
    TextView bitAttrTv;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    private SignAdapter signAdapter;
    private SaleOrderItemBean saleOrderItemBean;
    private OrderUsedConfirmPresenter presenter;
    private String headerId;
    private Subscription mSubscription;
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;
    /**
     * saleModeId and bitAttribute hold the ids of the chosen base-data entries, while oilFieldName
     * holds the name from the search event.
     */
    private String saleModeId;
    private String oilFieldName;
    private String bitAttribute;
    /**
     * Date-time text in yyyy-MM-dd HH:mm:ss form. It is set only by the time picker, read back by
     * initTimePicker, and submitted as is.
     */
    private String useTime;
    /**
     * Raw id string from the intent. It is turned into a list by CommonUtils.stringToList only
     * when the form is submitted.
     */
    private String ids;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_used_confirm;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderUsedConfirmPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        ids = getIntent().getStringExtra("ids");
        saleOrderItemBean = (SaleOrderItemBean) getIntent().getSerializableExtra("SaleOrderItemBean");
        headerId = getIntent().getStringExtra("headerId");
        // The intent must carry a SaleOrderItemBean whose item list is not empty, because the
        // well-name request below reads item 0.
        countTv.setText(saleOrderItemBean.getItemList().size() + "");
        // The layout manager refuses vertical scrolling, so the item list does not scroll on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //重写该方法，返回false
                return false;
            }
        };
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(this, saleOrderItemBean.getItemList(), 0);
        itemRecyclerView.setAdapter(signAdapter);
        // The two requests are independent. Their results land in showSaleHeaderInfo and
        // showWellName whenever they arrive, whatever the user has picked or typed by then.
        presenter.getSaleHeader(headerId);
        presenter.getWellName(saleOrderItemBean.getItemList().get(0).getId());
        // Subscribes here, before the user can open the oil-field search, so the result posted
        // from that screen is received.
        getSnCallBack();
    }

    @OnClick({R.id.back_iv, R.id.date_layout, R.id.sales_method_layout, R.id.oil_field_layout, R.id.oil_field_tv, R.id.bit_attr_layout, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.date_layout:
                hideKeyboard();
                initTimePicker();
                break;
            case R.id.sales_method_layout:
                hideKeyboard();
                // The type the presenter passes back to showSaleWayList decides whether the picker
                // fills the sales method or the bit attribute.
                presenter.baseDataList(BaseDataConstants.SALES_METHOD);
                break;
            case R.id.oil_field_layout:
                // The layout and its text view both open the same search; the chosen field comes
                // back through the RxBus subscription, not an activity result.
                startActivity(new Intent(this, UnineSearchActivity.class).putExtra("type", 3));
                break;
            case R.id.oil_field_tv:
                startActivity(new Intent(this, UnineSearchActivity.class).putExtra("type", 3));
                break;
            case R.id.bit_attr_layout:
                hideKeyboard();
                presenter.baseDataList(BaseDataConstants.BIT_ATTR);
                break;
            case R.id.commit_tv:
                // The first missing field shows its toast and stops the submit. The text fields
                // are trimmed, so whitespace alone counts as empty, and the remark is optional.
                if (TextUtils.isEmpty(useTime)) {
                    showToast("请选择使用日期");
                    return;
                }
                if (TextUtils.isEmpty(saleModeId)) {
                    showToast("请选择销售方式");
                    return;
                }
                if (TextUtils.isEmpty(oilFieldName)) {
                    showToast("请选择油田");
                    return;
                }
                if (TextUtils.isEmpty(oilBlockEt.getText().toString().trim())) {
                    showToast("请输入油田区块");
                    return;
                }
                if (TextUtils.isEmpty(operationAreaEt.getText().toString().trim())) {
                    showToast("请输入作业区域");
                    return;
                }
                if (TextUtils.isEmpty(boreholeNameEt.getText().toString().trim())) {
                    showToast("请输入井名井号");
                    return;
                }
                if (TextUtils.isEmpty(drillingCrewEt.getText().toString().trim())) {
                    showToast("请输入井队");
                    return;
                }
                if (TextUtils.isEmpty(bitAttribute)) {
                    showToast("请选择钻头属性");
                    return;
                }
                // Takes the same trimmed values that passed the checks, plus the ids list built
                // from the intent string.
                OrderUsedConfirmBean orderUsedConfirmBean = new OrderUsedConfirmBean(useTime, saleModeId, oilFieldName, oilBlockEt.getText().toString().trim(), operationAreaEt.getText().toString().trim(), boreholeNameEt.getText().toString().trim(), drillingCrewEt.getText().toString().trim(), bitAttribute, remarkEt.getText().toString().trim(), CommonUtils.stringToList(ids));
                presenter.saveUserConfirm(this, orderUsedConfirmBean);
                break;
        }
    }

    private void getSnCallBack() {
        // observeOn the main thread lets onNext update the text view. Any SnSearchListBean posted
        // on the bus while subscribed replaces the oil field, and errors are ignored.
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
                    public void onNext(SnSearchListBean snSearchListBean) {
                        oilFieldTv.setText(snSearchListBean.getName());
                        oilFieldName = snSearchListBean.getName();
                    }
                });
    }

    @Override
    public void showSaleWayList(List<BaseDataListBean> addressList, int type) {
        // Only types 1 and 3 open the picker; any other type returned by the presenter is dropped.
        if (type == 1)
            initOptionPicker(addressList, type);
        else if (type == 3)
            initOptionPicker(addressList, type);
    }

    @Override
    public void showSaleHeaderInfo(SaleOrderInfoBean saleOrderInfoBean) {
        // Prefilling saleModeId from the header lets the sales-method check pass without opening
        // the picker, unless the header's id is empty.
        saleModeId = saleOrderInfoBean.getSaleModeId();
        salesMethodTv.setTextColor(getResources().getColor(R.color.color_666666));
        salesMethodTv.setText(saleOrderInfoBean.getSaleModeName());
    }

    @Override
    public void showWellName(String wellName) {
        // Overwrites whatever the user has typed in the well-name field whenever this result
        // arrives.
        boreholeNameEt.setText(wellName);
    }

    /**
     * Reopens on the previously chosen date by parsing useTime back with the same pattern
     * dateTimeToString writes.
     */
    private void initTimePicker() {
        // Defaults to now when no date has been chosen yet.
        Calendar selectedDate = Calendar.getInstance();
        if (useTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(useTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedDate.setTime(date);
        }

        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The selectable range is five years before to five years after today, on the same month
        // and day, and only the year, month and day columns are shown.
        startDate.set(nowDate.get(Calendar.YEAR) - 5, nowDate.get(Calendar.MONTH),
                nowDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 5, nowDate.get(Calendar.MONTH),
                nowDate.get(Calendar.DAY_OF_MONTH));
        pvTime = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The label shows only the date, while useTime keeps the full date-time
                        // pattern that initTimePicker parses back and the submit sends.
                        String s = dateToString(date);
                        dateTv.setTextColor(getResources().getColor(R.color.color_333333));
                        dateTv.setText(s);
                        useTime = dateTimeToString(date);
                    }
                }).setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setDate(selectedDate)//默认选中日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})//显示类型
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)//行间距
                .setTextXOffset(0, 0, 0, 0, 0, 0)//设置每一个label标签的位置
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private void initOptionPicker(List<BaseDataListBean> options1Items, int type) {
        // Names are added in the same order as options1Items, so the picker's index options1 picks
        // out the same bean for both the shown name and the stored id.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            list.add(options1Items.get(i).getName());
        }

        // A new picker is built on every call and replaces pvOptions. Type 1 fills the sales
        // method and type 3 fills the bit attribute.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    salesMethodTv.setTextColor(getResources().getColor(R.color.color_666666));
                    salesMethodTv.setText(options1Items.get(options1).getName());
                    saleModeId = options1Items.get(options1).getId();
                } else if (type == 3) {
                    bitAttrTv.setTextColor(getResources().getColor(R.color.color_666666));
                    bitAttrTv.setText(options1Items.get(options1).getName());
                    bitAttribute = options1Items.get(options1).getId();
                }
            }
        }).setTitleText(type == 1 ? "销售方式" : "钻头属性")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    public static String dateToString(Date date) {
        // A new formatter is made on each call, using the default locale and time zone; the output
        // is ten characters, such as 2000-01-31.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }


    public static String dateTimeToString(Date date) {
        // Same pattern that initTimePicker parses, so a stored useTime round-trips to the same
        // date.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unsubscribing stops later bus events from reaching this activity's views after it is
        // destroyed. The checks skip the call when no subscription exists or it has already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }
}
