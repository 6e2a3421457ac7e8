/*
 * Loads a list of base data entries for a type into IOrderOldProductsRecyclingView as its address
 * list, and submits an OrderRecoverRequestBean supplied by the caller. Both calls run through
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
import com.pelvonor.app.ui.iView.order.IOrderOldProductsRecyclingView;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderOldProductsRecyclingPresenter extends BasePresenter<IOrderOldProductsRecyclingView> {
    public OrderOldProductsRecyclingPresenter(Context context, IOrderOldProductsRecyclingView iView) {
        super(context, iView);
    }

    /**
     * Only type is sent; the three other filter arguments are passed as null. A null or empty list
     * is replaced by a new empty list, so showAddressList always gets a non-null list when status
     * is true. When status is false the view is not called.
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
     * The request bean is sent as given. On success, refresh_order_batch_operation_list is posted
     * and the activity is then finished. On failure nothing is posted and the activity stays open.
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
