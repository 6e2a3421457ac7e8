/*
 * Loads a list of base data entries for a type into IOrderResaleRecoveryView as its address list,
 * and submits an OrderRecoverRequestBean supplied by the caller. Both calls run through
 * NetWorkClient on the io scheduler and are handled on the Android main thread. Each acts only
 * when the reply's status is true. A successful save notifies other screens through RxBus and then
 * closes the calling activity.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.OrderRecoverRequestBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderResaleRecoveryView;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderResaleRecoveryPresenter extends BasePresenter<IOrderResaleRecoveryView> {
    public OrderResaleRecoveryPresenter(Context context, IOrderResaleRecoveryView iView) {
        super(context, iView);
    }

    /**
     * Only type is sent; the other three filter arguments are null. A null or empty list becomes a
     * new empty list, so showAddressList always receives a non-null list when status is true. When
     * status is false the view is not called.
     */
    public void baseDataList(int type) {
        NetWorkClient.getInstance().baseDataList(type, null, null, null).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
            @Override
            public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                super.onNext(baseDataListBeanBaseListModel);
                if (baseDataListBeanBaseListModel.status) {
                    if (baseDataListBeanBaseListModel.getList() != null && baseDataListBeanBaseListModel.getList().size() > 0) {
                        iView.showAddressList(baseDataListBeanBaseListModel.getList());
                    } else {
                        iView.showAddressList(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * The bean goes to the same saveRecover endpoint used for old-product recycling.
     * refresh_order_batch_operation_list is posted before the activity finishes, and neither step
     * happens when status is false.
     */
    public void saveRecover(Activity activity, OrderRecoverRequestBean orderRecoverRequestBean) {
        NetWorkClient.getInstance().saveRecover(orderRecoverRequestBean).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {
            @Override
            public void onNext(BaseObjectModel baseObjectModel) {
                super.onNext(baseObjectModel);
                if (baseObjectModel.status) {
                    RxBus.getInstance().post("refresh_order_batch_operation_list");
                    activity.finish();
                }
            }
        });
    }
}
