/*
 * Fetches the header of one sale order for IOrderDetailView and deletes a whole order. Both calls
 * run through NetWorkClient on the io scheduler, with results handled on the Android main thread.
 * The header reaches the view only when status is true and data is non-null. A successful deletion
 * posts an RxBus event and then closes the activity that asked for it.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderDetailView;
import com.pelvonor.app.utils.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {

    public OrderDetailPresenter(Context context, IOrderDetailView iView) {
        super(context, iView);
    }

    public void getSaleHeader(String id) {
        NetWorkClient.getInstance().getSaleHeader(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel<SaleOrderInfoBean>>(context) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The error is logged after the base subscriber's handling runs. The view
                        // is not called, so it keeps whatever it showed before.
                        Log.e("", "onError: " + throwable.toString());
                    }

                    @Override
                    public void onNext(BaseObjectModel<SaleOrderInfoBean> saleOrderInfoBeanBaseObjectModel) {
                        super.onNext(saleOrderInfoBeanBaseObjectModel);
                        // status true with null data is treated the same as a failure: the view is
                        // not updated.
                        if (saleOrderInfoBeanBaseObjectModel.status) {
                            if (saleOrderInfoBeanBaseObjectModel.getData() != null) {
                                iView.showSaleHeaderInfo(saleOrderInfoBeanBaseObjectModel.getData());
                            }
                        }
                    }
                });
    }

    /**
     * The activity is finished only after the server confirms the deletion, and refresh_order_list
     * is posted just before that. On failure the screen stays open, so the caller's activity must
     * still be usable when the reply arrives.
     */
    public void deleteSaleOrder(Activity activity, String id) {
        NetWorkClient.getInstance().deleteSaleOrder(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {
            @Override
            public void onNext(BaseObjectModel baseObjectModel) {
                super.onNext(baseObjectModel);
                if (baseObjectModel.status) {
                    RxBus.getInstance().post("refresh_order_list");
                    activity.finish();
                }
            }
        });
    }
}
