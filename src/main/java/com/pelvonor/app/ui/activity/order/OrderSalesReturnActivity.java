/*
 * Collects the inputs a sales-return request needs for the order items passed in the launching
 * Intent: a return date, a storage location id and an explanation. It then hands them to the
 * presenter. The date starts at the current time and can be changed in a year-month-day wheel
 * picker. The location comes either from a list the presenter delivers, shown in an options
 * picker, or from any BaseDataListBean that arrives on the RxBus while the screen is alive. Both
 * paths write storeAddressId, so the later one wins. The bus subscription is opened in initView
 * and released in onDestroy.
 */
package com.pelvonor.app.ui.activity.order;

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
import com.pelvonor.app.bean.ReturnGoodRequestBean;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.iView.order.IOrderSalesReturnView;
import com.pelvonor.app.ui.presenter.order.OrderSalesReturnPresenter;
import com.pelvonor.app.utils.BaseDataMessageType;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.TimeUtils;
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

public class OrderSalesReturnActivity extends BaseActivity<OrderSalesReturnPresenter> implements IOrderSalesReturnView {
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
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.explain_et)
    EditText explainEt;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;

    private SignAdapter signAdapter;

    private OrderSalesReturnPresenter presenter;

    /**
     * Raw id string from the Intent; it is only turned into a list by CommonUtils.stringToList
     * when the request is built on submit.
     */
    private String ids;
    private SaleOrderItemBean saleOrderItemBean;
    /**
     * Full date-time string sent in the request. It is kept apart from dateTv, which shows only
     * the day, and it is the value initTimePicker reopens the picker on.
     */
    private String returnGoodTime;
    /**
     * Stays null until a location is picked by either path; submit refuses to send while it is
     * empty.
     */
    private String storeAddressId;
    /**
     * Kept so onDestroy can unsubscribe from the bus.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_sales_return;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderSalesReturnPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        ids = getIntent().getStringExtra("ids");
        // getSerializableExtra returns null when the extra is absent, so this screen must be
        // started with a SaleOrderItemBean; the next line dereferences it.
        saleOrderItemBean = (SaleOrderItemBean) getIntent().getSerializableExtra("SaleOrderItemBean");

        // The count is turned into a String first because TextView.setText(int) would treat a bare
        // int as a string resource id.
        countTv.setText(saleOrderItemBean.getItemList().size() + "");

        // Vertical scrolling is turned off, so the item list does not scroll inside its own
        // bounds.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(this, saleOrderItemBean.getItemList(), 0);
        itemRecyclerView.setAdapter(signAdapter);
        // 设置默认的日期
        dateTv.setTextColor(getResources().getColor(R.color.color_333333));
        dateTv.setText(TimeUtils.getNowDate());
        // Seeding returnGoodTime lets the date check on submit pass without the user ever opening
        // the picker.
        returnGoodTime = TimeUtils.getNowDateTime();
        // Subscribes before any click, so a location chosen on the address search screen can be
        // received here.
        getAddressCallBack();
    }

    @OnClick({R.id.back_iv, R.id.date_layout, R.id.address_layout, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.date_layout:
                hideKeyboard();
                initTimePicker();
                break;
            case R.id.address_layout:
                hideKeyboard();
                // The choice made on the search screen is expected back through the subscription
                // set up in getAddressCallBack.
                AddressSearchActivity.startActivity(this, BaseDataMessageType.SALE_RETURN_ADDRESS.getTitle(), BaseDataMessageType.SALE_RETURN_ADDRESS.getSaveCode());
                break;
            case R.id.commit_tv:
                // Checks run in a fixed order: date, location, explanation. Only the first missing
                // one is reported, and nothing is sent. For example, with a date and location set
                // but a blank or all-space explanation, only the "请输入退货说明" toast appears.
                if (TextUtils.isEmpty(returnGoodTime)) {
                    showToast("请选择退货日期");
                } else if (TextUtils.isEmpty(storeAddressId)) {
                    showToast("请选择存储地点");
                } else if (TextUtils.isEmpty(explainEt.getText().toString().trim())) {
                    showToast("请输入退货说明");
                } else {
                    // The explanation is trimmed here exactly as in the emptiness check, so what
                    // was validated is what gets sent.
                    ReturnGoodRequestBean returnGoodRequestBean = new ReturnGoodRequestBean(returnGoodTime, storeAddressId, explainEt.getText().toString().trim(), CommonUtils.stringToList(ids));
                    presenter.saveReturnGood(this, returnGoodRequestBean);
                }
                break;
        }
    }

    @Override
    public void showAddressList(List<BaseDataListBean> addressList) {
        initOptionPicker(addressList);
    }

    /**
     * Reopens the picker on the stored returnGoodTime, parsed as "yyyy-MM-dd HH:mm:ss", which is
     * the same pattern dateTimeToString writes. If the two patterns drift apart, the parse here
     * fails.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance(); // 系统当前时间
        // returnGoodTime is seeded in initView and rewritten on each pick, so the picker reopens
        // on the last chosen day rather than today.
        if (returnGoodTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(returnGoodTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedDate.setTime(date);
        }

        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Allows five years either side of today on the same month and day. If the current year is
        // Y, the range runs from Y-5 to Y+5. Calendar.set leaves the hour and minute fields taken
        // from getInstance untouched.
        startDate.set(nowDate.get(Calendar.YEAR) - 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label gets the day-only form, while returnGoodTime on the next lines gets
                // the full pattern that the parse above expects.
                String s = dateToString(date);
                dateTv.setTextColor(getResources().getColor(R.color.color_333333));
                dateTv.setText(s);
                returnGoodTime = dateTimeToString(date);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    private void initOptionPicker(final List<BaseDataListBean> options1Items) {
        // Names are copied in the same order as options1Items, so the wheel index options1 maps
        // straight back to the matching bean for its id.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < options1Items.size(); i++) {
            list.add(options1Items.get(i).getName());
        }
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                addressTv.setTextColor(getResources().getColor(R.color.color_666666));
                addressTv.setText(options1Items.get(options1).getName());
                // This is the id the submit check and the request use; the name is only for
                // display.
                storeAddressId = options1Items.get(options1).getId();
            }
        })
                .setTitleText("储存地点")
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    public static String dateToString(Date date) {//定义时间类型
        // A new SimpleDateFormat per call avoids sharing one instance, which that class does not
        // support across threads. The format uses the default locale and time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public static String dateTimeToString(Date date) {//定义时间类型
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    /**
     * 获取选择存储地址
     */
    private void getAddressCallBack() {
        // Receives every BaseDataListBean posted on the bus, whoever posts it. observeOn the main
        // thread is needed because onNext writes to addressTv.
        mSubscription = RxBus.getInstance().toObservable(BaseDataListBean.class)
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
                        // A bus event overwrites any location already picked through the options
                        // picker, and the reverse is also true.
                        addressTv.setTextColor(getResources().getColor(R.color.color_666666));
                        addressTv.setText(baseDataListBean.getName());
                        storeAddressId = baseDataListBean.getId();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unsubscribing stops later bus events from writing to the views of a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
