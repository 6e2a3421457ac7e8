/*
 * Backs the order shipment form: it loads base data entries to fill the view's address list, then
 * validates and submits a shipment for a set of order item ids. Requests run on the io scheduler
 * and results come back on the main thread. saveShipment checks its required fields in a fixed
 * order and sends nothing if one is empty. A successful save posts
 * refresh_order_batch_operation_list on RxBus, opens OrderDeliveryResultActivity and finishes the
 * current activity.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.OrderDeliveryRequestBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.activity.order.OrderDeliveryResultActivity;
import com.pelvonor.app.ui.iView.order.IOrderDeliveryView;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单发货信息 Presenter
 */

public class OrderDeliveryPresenter extends BasePresenter<IOrderDeliveryView> {
    public OrderDeliveryPresenter(Context mContext, IOrderDeliveryView iView) {
        super(mContext, iView);
    }
    /**
     * 基础数据列表
     *
     * @param type 基础数据类型
     */
    public void baseDataList(int type) {
        // Only the base data type is sent; the other three arguments are passed as null.
        NetWorkClient.getInstance().baseDataList(type, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseListBaseModel) {
                        super.onNext(baseListBaseModel);
                        // On a false status the view is not called at all, so the address list
                        // keeps whatever it already had.
                        if (baseListBaseModel.status) {
                            if (baseListBaseModel.getList() != null
                                    && baseListBaseModel.getList().size() > 0) {
                                iView.showAddressList(baseListBaseModel.getList());
                            } else {
                                // A null or empty list is replaced with an empty ArrayList, so
                                // showAddressList never receives null on success.
                                iView.showAddressList(new ArrayList<BaseDataListBean>());
                            }
                        }
                    }
                });
    }

    /**
     * 保存送货信息
     *
     * @param shipmentTime     计划出货时间
     * @param storeAddressId   出货仓库地址ID
     * @param wellName         井名井号
     * @param remark           备注
     * @param saleOrderItemIds 销售订单子项ID
     */
    public void saveShipment(final Activity activity, String shipmentTime, String storeAddressId, String wellName, String remark, String saleOrderItemIds) {
        // Checks run in the order time, storage address, well name. Only the first empty one shows
        // a toast, and no request is sent. remark may be empty.
        if (TextUtils.isEmpty(shipmentTime)) {
            showToast("请选择出货日期");
        } else if (TextUtils.isEmpty(storeAddressId)) {
            showToast("请选择储存地点");
        } else if (TextUtils.isEmpty(wellName)) {
            showToast("请输入井名井号");

        } else {
            // The item id string is turned into a list by CommonUtils.stringToList before it goes
            // into the request body.
            OrderDeliveryRequestBean deliveryRequestBean=new OrderDeliveryRequestBean(   shipmentTime,
                    storeAddressId,
                    wellName, remark,
                    CommonUtils.stringToList(saleOrderItemIds));
            NetWorkClient.getInstance().saveShipment(deliveryRequestBean)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                        @Override
                        public void onNext(BaseObjectModel baseObjectModel) {
                            super.onNext(baseObjectModel);
                            // Only a true status triggers the follow-up steps.
                            if (baseObjectModel.status) {
                                RxBus.getInstance().post("refresh_order_batch_operation_list");
                                // Qualified with OrderDeliveryPresenter.this so the call reaches
                                // the presenter's startActivity from inside the anonymous
                                // subscriber. The result screen is started before this activity is
                                // finished.
                                OrderDeliveryPresenter.this.startActivity(OrderDeliveryResultActivity.class);
                                activity.finish();
                            }
                        }
                    });
        }

    }
}
