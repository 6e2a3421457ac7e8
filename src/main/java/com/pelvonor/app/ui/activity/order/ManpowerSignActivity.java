/*
 * Records a manual sign-off for a batch of order items. The user types the signer's name, picks a
 * sign date and attaches photos, and commit hands these to the presenter for compression and
 * upload. initView wires a five-column photo grid and the item list, starts location updates and
 * requests shipment info. Results come back through getShipmentInfo, through showImage and through
 * the time picker callback. imagePathList is shared by the grid adapter, the photo callbacks and
 * commit, and setAdapter rebuilds the adapter each time the list changes.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelvonor.app.R;
import com.pelvonor.app.adapter.AddImageAdapter;
import com.pelvonor.app.adapter.SignAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.ImageSize;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.bean.ShipmentInfoBean;
import com.pelvonor.app.ui.activity.ImagePagerActivity;
import com.pelvonor.app.ui.iView.order.IManpowerSignView;
import com.pelvonor.app.ui.presenter.order.ManpowerSignPresenter;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.GridDividerItemDecoration;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ManpowerSignActivity extends BaseActivity<ManpowerSignPresenter> implements IManpowerSignView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.image_RecyclerView)
    RecyclerView imageRecyclerView;
    @BindView(R.id.item_RecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.sign_name_rt)
    EditText signNameRt;
    private ManpowerSignPresenter presenter;
    /**
     * Created in initView before the first setAdapter call, and every adapter built afterwards
     * wraps this same list. Commit needs at least one entry.
     */
    private List<String> imagePathList;
    private AddImageAdapter addImageAdapter;
    /**
     * Recomputed from imagePathList by CommonUtils.listToString after every addition or removal.
     */
    private String imageStr;            //存储选中的图片
    private SaleOrderItemBean saleOrderItemBean;
    private SignAdapter signAdapter;
    private String ids;
    /**
     * Set only by the picker callback, in yyyy-MM-dd HH:mm:ss form. It is null until a date is
     * chosen, and while null it blocks commit and leaves the picker starting at today.
     */
    private String signTime;
    /**
     * Filled by MyLocationListener from the first non-null fix.
     */
    private String signAddress;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_manpower_sign;
    }

    @Override
    protected void initPresenter() {
        // The activity serves both as the context and as the IManpowerSignView that receives
        // showImage and getShipmentInfo.
        presenter = new ManpowerSignPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {

        // Location starts first. mLocationClient must be set here because onDestroy stops it
        // without a null check.
        getLocation();
        ids = getIntent().getStringExtra("ids");
        saleOrderItemBean = (SaleOrderItemBean) getIntent().getSerializableExtra("SaleOrderItemBean");
        // The intent must supply this extra. The count shows before shipment data arrives.
        countTv.setText("" + saleOrderItemBean.getItemList().size());
        imagePathList = new ArrayList<>();
        //图片
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Five columns, with vertical scrolling disabled so the grid never scrolls within itself.
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        //设置分隔线
        GridDividerItemDecoration recyclerSpace = new GridDividerItemDecoration(12, getResources().getColor(R.color.color_white));
        imageRecyclerView.addItemDecoration(recyclerSpace);
        // Binds the grid to the still-empty list at once. Every later change goes through
        // setAdapter again.
        setAdapter(imagePathList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The item list likewise never scrolls on its own.
        itemRecyclerView.setLayoutManager(linearLayoutManager);


        presenter.getShipmentInfo(ids);
    }

    @OnClick({R.id.back_iv, R.id.commit_tv, R.id.date_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;

            case R.id.date_layout:
                // Hides the keyboard, which the signer name field may have open, before the picker
                // shows.
                hideKeyboard();
                //选择时间
                initTimePicker();
                break;
            case R.id.commit_tv:

                // The checks run in the order name, time, photos, so only the first missing one is
                // reported. The trimmed name is what gets submitted.
                if (TextUtils.isEmpty(signNameRt.getText().toString().trim())) {
                    showToast("请输入签收人");
                    return;
                }
                if (TextUtils.isEmpty(signTime)) {
                    showToast("请选择签收时间");
                    return;
                }

                if (imagePathList.size() > 0) {
                    // The address argument is null here. The sign time is the picked date, not the
                    // moment of commit.
                    presenter.compressImages(imagePathList, this, signNameRt.getText().toString().trim(), signTime, null, ids);
                } else {
                    showToast("请选择签收图片");
                }


                break;
        }
    }


    //点击图片
    private void setAdapter(final List<String> filePaths) {
        // Each call makes a fresh adapter over the list and attaches a new click listener. The 9
        // matches the limit that case 3 subtracts from.
        addImageAdapter = new AddImageAdapter(this, filePaths, 0, 9);
        imageRecyclerView.setAdapter(addImageAdapter);
        addImageAdapter.setOnItemClick(new AddImageAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int type, int position) {
                switch (type) {
                    case 1://删除图片
                        // Removes the photo from the shared list in place, then rebuilds the
                        // adapter so that positions line up with the list again.
                        imagePathList.remove(position);
                        setAdapter(imagePathList);
                        imageStr = CommonUtils.listToString(imagePathList);
                        break;
                    case 2://查看图片详情
                        // The tapped view's measured size is passed to the pager along with the
                        // clicked position.
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        // filePaths is always imagePathList itself, since setAdapter is only ever
                        // passed that list.
                        ImagePagerActivity.startImagePagerActivity(ManpowerSignActivity.this, filePaths, position, imageSize, false, false, true);
                        break;
                    case 3://添加图片
                        // Requests only as many photos as fit under nine: with 4 already attached,
                        // the chooser is allowed 5.
                        CommonUtils.chooseImages(ManpowerSignActivity.this, 9 - filePaths.size());
                        break;
                    case 4://拍照
                        // The camera result returns through onActivityResult, the same way gallery
                        // picks do.
                        CommonUtils.getCamera(ManpowerSignActivity.this);
                        break;
                }
            }
        });
    }

    //返回图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to the presenter along with this
        // activity.
        presenter.PhotoResult(requestCode, resultCode, data, this);
    }

    @Override
    public void showImage(List<String> mList) {
        // Appends rather than replaces, so successive picks accumulate in the shared list before
        // the adapter is rebuilt over it.
        imagePathList.addAll(mList);
        setAdapter(imagePathList);
        imageStr = CommonUtils.listToString(imagePathList);
    }

    @Override
    public void getShipmentInfo(List<ShipmentInfoBean> shipmentInfoBeans) {

        //塞数据
        for (int i = 0; i < shipmentInfoBeans.size(); i++) {
            for (int j = 0; j < saleOrderItemBean.getItemList().size(); j++) {
                // Copies each shipment's number onto every item with an equal id. Unmatched items
                // keep their existing value, and a repeated id ends with the last entry's number.
                if (shipmentInfoBeans.get(i).getId().equals(saleOrderItemBean.getItemList().get(j).getId())) {
                    saleOrderItemBean.getItemList().get(j).setU9ShipmentNum(shipmentInfoBeans.get(i).getU9ShipmentNum());
                }
            }
        }


        // The adapter is first created only once shipment data is back, over the updated items.
        signAdapter = new SignAdapter(this, saleOrderItemBean.getItemList(), 1);
        itemRecyclerView.setAdapter(signAdapter);

    }

    /**
     * Rebuilt from scratch on every tap of the date row.
     */
    private TimePickerView pvTime;

    //选择时间
    private void initTimePicker() {

        //默认选中时间
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // Preselects the earlier choice. signTime is written by dateTimeToString, so it parses with
        // the same pattern.
        if (signTime != null) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf1.parse(signTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            selectedDate.setTime(date);
        }

        // A separate snapshot of now, so the range below is fixed to today even when selectedDate
        // was moved to an earlier pick.
        Calendar nowDate = Calendar.getInstance();//系统当前时间

        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // The range runs five years either side of today on the same month and day. With today as
        // month M, day D of year Y, the picker spans M/D of Y-5 through M/D of Y+5.
        startDate.set(nowDate.get(Calendar.YEAR) - 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));

        Calendar endDate = Calendar.getInstance();
        endDate.set(nowDate.get(Calendar.YEAR) + 5, nowDate.get(Calendar.MONTH), nowDate.get(Calendar.DATE));

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The picked date is formatted twice with the same pattern, once for display and
                // once for signTime, so both read identically.
                String s = dateTimeToString(date);

                dateTv.setTextColor(getResources().getColor(R.color.color_333333));
                dateTv.setText(s);
                signTime = dateTimeToString(date);

            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setCancelColor(getResources().getColor(R.color.color_DEB654))//取消按钮文字颜色
                .setSubmitColor(getResources().getColor(R.color.color_DEB654))//确定按钮文字颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.LTGRAY)
                .isDialog(false)//是否显示为对话框样式
                .build();

        // Only the year, month and day wheels are shown, yet signTime keeps the full HH:mm:ss form
        // that initTimePicker parses back.
        pvTime.show();
    }


    /**
     * 将时间转换为字符串 yyyy-MM-dd
     */
    public static String dateToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * 将时间转换为字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String dateTimeToString(Date date) {
        // A fresh formatter is made on each call, using the device's default locale and time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }


    //定位功能
    public LocationClient mLocationClient = null;
    /**
     * Created at field initialisation, so it exists when getLocation registers it.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * 百度定位初始化
     */
    private void getLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //打开gps
        option.setOpenGps(true);
        //设置坐标类型
        option.setCoorType("bd09ll");
        //定位间隔1000毫秒
        option.setScanSpan(1000);

        //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        //需要设备方向
        option.setNeedDeviceDirect(true);
        //设置定位参数
        mLocationClient.setLocOption(option);
        //注册定位监听函数
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
        //发起定位请求
        mLocationClient.requestLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops the client even though the listener usually stopped it after the first fix.
        super.onDestroy();
        //退出时停止定位服务
        mLocationClient.stop();
    }


    /**
     * 定位回调监听
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                String address = location.getAddrStr();
                double latitude = location.getLatitude();        //获取纬度信息
                double longitude = location.getLongitude();      //获取经度信息
                String city = location.getCity();                //获取城市

                String province = location.getProvince();         //获取省
                String district = location.getDistrict();          //获取区 县

                // Stored even when the fix carries no address text. The client is stopped below on
                // any non-null fix, so no later fix can fill it in.
                signAddress = address;
                // Latitude, longitude, province, city and district are read only for this log
                // line.
                Log.e("=======", "====address=====" + address + "===latitude==" + latitude + "==longitude==" + longitude + "==province==" + province + "==city==" + city + "====district====" + district);
                mLocationClient.stop();
            }
        }
    }
}
