/*
 * Collects a handwritten signature and the current street address for a batch of order items, then
 * hands both to the presenter for compression and upload. initView starts location updates, reads
 * the ids string and SaleOrderItemBean from the intent, and asks the presenter for shipment info.
 * The presenter answers through getShipmentInfo, which copies shipment numbers into the items and
 * builds the list. The signature dialog reports back through getSignImage, and the location
 * listener writes signAddress, so commit only goes ahead once both callbacks have delivered data.
 */
package com.pelvonor.app.ui.activity.order;

import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelvonor.app.R;
import com.pelvonor.app.adapter.SignAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.SaleOrderItemBean;
import com.pelvonor.app.bean.ShipmentInfoBean;
import com.pelvonor.app.ui.iView.order.IElectronicSignView;
import com.pelvonor.app.ui.presenter.order.ElectronicSignPresenter;
import com.pelvonor.app.utils.LoadImageUtils;
import com.pelvonor.app.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ElectronicSignActivity extends BaseActivity<ElectronicSignPresenter> implements IElectronicSignView {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.sign_layout)
    RelativeLayout signLayout;
    @BindView(R.id.item_RecyclerView)
    RecyclerView itemRecyclerView;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.sign_iv)
    ImageView signIv;
    private ElectronicSignPresenter presenter;
    /**
     * Holds at most one path, because getSignImage clears it before adding; a new signature
     * replaces the old one rather than piling up.
     */
    private List<String> imagePathList = new ArrayList<>();
    private SignAdapter signAdapter;
    private SaleOrderItemBean saleOrderItemBean;
    private String ids;
    /**
     * Written only by MyLocationListener. It stays null until a fix arrives, and commit refuses to
     * submit while it is empty.
     */
    private String signAddress;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_electronic_sign;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed both as the context and as the IElectronicSignView that the
        // presenter calls back into.
        presenter = new ElectronicSignPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Location starts before anything else, so a fix can arrive while the shipment request
        // runs. The client must exist here because onDestroy stops it without a null check.
        getLocation();
        ids = getIntent().getStringExtra("ids");
        // The intent must carry this extra, since the next line reads its item list straight away.
        saleOrderItemBean = (SaleOrderItemBean) getIntent().getSerializableExtra("SaleOrderItemBean");
        countTv.setText("" + saleOrderItemBean.getItemList().size());
        // Vertical scrolling is switched off, so the item rows never scroll inside this
        // RecyclerView itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        itemRecyclerView.setLayoutManager(linearLayoutManager);

        // The result arrives later in getShipmentInfo, which is also where the adapter is first
        // set. Until then the list is empty, while the count already shows the item total.
        presenter.getShipmentInfo(ids);
    }

    @OnClick({R.id.back_iv, R.id.sign_layout, R.id.sign_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.sign_layout:
                presenter.signatureDialog(this);
                break;
            // The signature image stays tappable once shown, so tapping it reopens the dialog to
            // sign again.
            case R.id.sign_iv:
                presenter.signatureDialog(this);
                break;
            case R.id.commit_tv:

                // The address is checked before the signature, so with neither present the user is
                // asked to locate first.
                if (TextUtils.isEmpty(signAddress)) {
                    showToast("请定位签收地点");
                    return;
                }
                if (imagePathList.size() > 0) {
                    // No signer name is sent in this flow (null). The sign time is taken at the
                    // moment of commit, and the address comes from the latest fix.
                    presenter.compressImages(imagePathList, this, null, TimeUtils.getNowDateTime(), signAddress, ids);
                } else {
                    showToast("请签字");
                }
                break;
        }
    }

    @Override
    public void getSignImage(String path, Bitmap bitmap) {

        // Swaps the prompt text for the image view so that the captured signature shows in its
        // place.
        signTv.setVisibility(View.GONE);
        signIv.setVisibility(View.VISIBLE);

        imagePathList.clear();
        imagePathList.add(path);
        LoadImageUtils.loadImage(this, path, signIv, R.mipmap.default_image);
    }

    @Override
    public void getShipmentInfo(List<ShipmentInfoBean> shipmentInfoBeans) {

        //塞数据
        for (int i = 0; i < shipmentInfoBeans.size(); i++) {
            for (int j = 0; j < saleOrderItemBean.getItemList().size(); j++) {
                // Every shipment entry is compared with every item by id, and a match copies the
                // shipment number into the item in place. Items without a match keep their value,
                // and if two entries share an id the later one wins. For example, shipments [A:3]
                // with items [A, B] set A to 3 and leave B untouched.
                if (shipmentInfoBeans.get(i).getId().equals(saleOrderItemBean.getItemList().get(j).getId())) {
                    saleOrderItemBean.getItemList().get(j).setU9ShipmentNum(shipmentInfoBeans.get(i).getU9ShipmentNum());
                }
            }
        }


        // Built over the same item list that the loop just updated, so the rows show the copied
        // shipment numbers.
        signAdapter = new SignAdapter(this, saleOrderItemBean.getItemList(), 1);
        itemRecyclerView.setAdapter(signAdapter);

    }

    //定位功能
    public LocationClient mLocationClient = null;
    /**
     * Created at field initialisation, so it already exists when getLocation registers it.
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
        // Stops the client again even if the listener already stopped it after an address arrived.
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
            // Each non-null fix is stored and shown. The client stops once a fix carries address
            // text, so the 1000 ms scan no longer repeats. Until then commit stays blocked.
            if (location != null) {
                String address = location.getAddrStr();
                double latitude = location.getLatitude();        //获取纬度信息
                double longitude = location.getLongitude();      //获取经度信息
                String city = location.getCity();                //获取城市

                String province = location.getProvince();         //获取省
                String district = location.getDistrict();          //获取区 县

                signAddress = address;
                addressTv.setText(signAddress);

                // Latitude, longitude, province, city and district are read only for this log
                // line.
                Log.e("=======", "====address=====" + address + "===latitude==" + latitude + "==longitude==" + longitude + "==province==" + province + "==city==" + city + "====district====" + district);
                if (!TextUtils.isEmpty(address)) {
                    mLocationClient.stop();
                }

            }
        }
    }

}
