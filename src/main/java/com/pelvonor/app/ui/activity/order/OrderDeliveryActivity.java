/*
 * Shipment-entry screen for a sale order: it reads the chosen order items and an ids string from
 * the launching intent, shows the item count and item list, and collects a shipment date, a
 * storage address, a borehole name and a remark before handing them to
 * OrderDeliveryPresenter.saveShipment. The address can change three ways, each overwriting both
 * the address text and storeAddressId: the first item's default in initView, a pick from the
 * options popup built from a list the presenter delivers through showAddressList, or a
 * BaseDataListBean arriving on RxBus. The RxBus subscription lives from initView until onDestroy.
 */
package com.pelvonor.app.ui.activity.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.ui.activity.AddressSearchActivity;
import com.pelvonor.app.ui.iView.order.IOrderDeliveryView;
import com.pelvonor.app.ui.presenter.order.OrderDeliveryPresenter;
import com.pelvonor.app.utils.BaseDataMessageType;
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

/**
 * @ClassName: OrderDeliveryActivity
 * @Description: 发货信息
 */
public class OrderDeliveryActivity extends BaseActivity<OrderDeliveryPresenter> implements IOrderDeliveryView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.item_RecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.borehole_name_rt)
    EditText boreholeNameRt;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;

    /**
     * Created in initPresenter and used here to submit the shipment on commit.
     */
    private OrderDeliveryPresenter presenter;
    private SaleOrderItemBean saleOrderItemBean;
    private SignAdapter signAdapter;
    private Subscription mSubscription;
    private OptionsPickerView pvOptions;
    private TimePickerView pvTime;
    /**
     * shipmentTime is kept as "yyyy-MM-dd HH:mm:ss" text, the pattern initTimePicker parses back;
     * every path that changes the address label also sets storeAddressId, so the two stay in step.
     */
    private String shipmentTime,storeAddressId;
    /**
     * Passed through unchanged from the intent to saveShipment.
     */
    private String ids;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_delivery;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderDeliveryPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        ids=getIntent().getStringExtra("ids");
        saleOrderItemBean = (SaleOrderItemBean) getIntent().getSerializableExtra("SaleOrderItemBean");
        // Concatenating with an empty string yields text; passing the int size straight to setText
        // would be read as a string resource id instead.
        countTv.setText("" + saleOrderItemBean.getItemList().size());
        addressTv.setTextColor(getResources().getColor(R.color.color_333333));
        // The first item's storage address is the default, so the intent must carry at least one
        // item; with an empty list get(0) throws.
        addressTv.setText(saleOrderItemBean.getItemList().get(0).getStoreAddressName());
        storeAddressId=saleOrderItemBean.getItemList().get(0).getStoreAddressId();

        // Vertical scrolling is disabled so the item list does not scroll by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(this, saleOrderItemBean.getItemList(), 0);
        itemRecyclerView.setAdapter(signAdapter);

        // The label shows only the date, while shipmentTime keeps the full date and time that is
        // submitted and that preselects the time picker.
        dateTv.setTextColor(getResources().getColor(R.color.color_333333));
        dateTv.setText(TimeUtils.getNowDate());
        shipmentTime = TimeUtils.getNowDateTime();

        getAddressCallBack();
    }

    @OnClick({R.id.back_iv, R.id.commit_tv, R.id.date_layout,R.id.address_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit_tv:
                // Text fields are trimmed before submission; shipmentTime and storeAddressId carry
                // whatever initView, the pickers or RxBus last set.
                presenter.saveShipment(this,shipmentTime,storeAddressId,boreholeNameRt.getText().toString().trim(),remarkEt.getText().toString().trim(),ids);
                break;
            case R.id.date_layout:
                // Closes any soft keyboard left open by the text fields before the picker appears.
                hideKeyboard();
                initTimePicker();
                break;
            case R.id.address_layout:
                hideKeyboard();
                AddressSearchActivity.startActivity(this, BaseDataMessageType.SALE_DELIVERYY_ADDRESS.getTitle(), BaseDataMessageType.SALE_DELIVERYY_ADDRESS.getSaveCode());
                break;
            default:
                break;
        }
    }

    /**
     * Each address list delivered through the view interface builds and shows a fresh options
     * picker.
     */
    @Override
    public void showAddressList(List<BaseDataListBean> addressList) {
        initOptionPicker(addressList);
    }

    /**
     * 时间选择弹窗
     */
    private void initTimePicker() {
        // The picker opens on the currently chosen shipment time, parsed with the same pattern
        // dateTimeToString writes.
        Calendar selectedDate = Calendar.getInstance();
        if (shipmentTime != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(shipmentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedDate.setTime(date);
        }
        Calendar nowDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range spans five years either side of today: if today is day d of month m in year y,
        // selectable dates run from y-5/m/d to y+5/m/d.
        startDate.set(nowDate.get(Calendar.YEAR) - 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));
        // A new picker is built on every tap; on confirm it fills the date-only label and the full
        // shipmentTime from the same Date.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String s = dateToString(date);
                dateTv.setTextColor(getResources().getColor(R.color.color_333333));
                dateTv.setText(s);
                shipmentTime = dateTimeToString(date);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.color_DEB654))
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))
                .setDate(selectedDate)  //弹窗首次显示的默认时间
                .setRangDate(startDate, endDate)
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒，只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)//设置两横线之间的间隔倍数
                .setTextXOffset(0, 0, 0, 0, 0, 0)  //设置 X 轴偏移量
                .isCenterLabel(false)//是否只显示最中间的label文字
                .setDividerColor(0xFFCCCCCC)
                .isDialog(false)// 是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * 单选地址弹窗
     */
    private void initOptionPicker(List<BaseDataListBean> options1Items) {
        // Names are copied in list order, so the picked index options1 maps straight back to the
        // bean at the same position in options1Items.
        List<String> list=new ArrayList<>();
        for (int i=0;i<options1Items.size();i++){
            list.add(options1Items.get(i).getName());
        }

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                addressTv.setTextColor(getResources().getColor(R.color.color_666666));
                // Name and id come from the same bean, keeping the label and storeAddressId
                // consistent.
                addressTv.setText(options1Items.get(options1).getName());
                storeAddressId= options1Items.get(options1).getId();
            }
        })
                .setTitleText("储存地点")
                .setContentTextSize(20)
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
        // Only the first column is filled, giving a single-choice list.
        pvOptions.setPicker(list);//选项一
        pvOptions.show();
    }


    /**
     * 日期格式转字符串
     */
    public static String dateToString(Date time) {
        // A new SimpleDateFormat per call avoids sharing the format object, which is not
        // thread-safe.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(time);
    }
    /**
     * 日期格式转字符串
     */
    public static String dateTimeToString(Date time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(time);
    }

    //储存地点回调
    private void getAddressCallBack() {
        // Each BaseDataListBean posted on RxBus replaces the current address; observeOn moves
        // onNext to the main thread because it writes to views, and errors and completion are
        // ignored.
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
                        addressTv.setTextColor(getResources().getColor(R.color.color_666666));
                        addressTv.setText(baseDataListBean.getName());
                        storeAddressId=baseDataListBean.getId();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unsubscribing stops RxBus from delivering address events into this activity's views
        // after it is gone; the null check covers an activity destroyed before initView ran.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
