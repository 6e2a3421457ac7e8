/*
 * Loads one type of base data for the new sales-return form and submits the finished return-goods
 * request. Both requests run on the IO scheduler and deliver their results on the Android main
 * thread. The base-data rows go to the view's address list. A successful save broadcasts a refresh
 * key on RxBus and then closes the activity that started it.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.ReturnGoodRequestBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderSalesReturnView;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:新建销售返回 Presenter
 */
public class OrderSalesReturnPresenter extends BasePresenter<IOrderSalesReturnView> {

    public OrderSalesReturnPresenter(Context context, IOrderSalesReturnView iView) {
        super(context, iView);
    }

    /**
     * 基础数据
     * @param type
     */
    public void baseDataList(final int type) {
        // Only the type varies per call; the other three request arguments are passed as null.
        NetWorkClient.getInstance().baseDataList(type, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                        super.onNext(baseDataListBeanBaseListModel);
                        // When status is false the view gets no call at all and keeps whatever
                        // list it already shows. A null or empty list is replaced by a new empty
                        // ArrayList, so the view never receives null.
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
     * 保存退货单
     * @param activity
     * @param returnGoodRequestBean
     */
    public void saveReturnGood(final Activity activity, ReturnGoodRequestBean returnGoodRequestBean) {
        // The request bean is sent as given. Nothing here checks its fields before the call.
        NetWorkClient.getInstance().saveReturnGood(returnGoodRequestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // The screen closes only when status is true, so after a failed save the
                        // user stays on the form with their input. The posted string is an event
                        // key, so any listener that compares against it must change with it.
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("refresh_order_batch_operation_list");
                            activity.finish();
                        }
                    }
                });
    }

}
