/*
 * Backs the user-confirmation screen for a sale order. It loads base-data lists by type, fetches
 * the order header and a well name by id, and saves the confirmation. Every call runs on the IO
 * scheduler and is handled on the main thread. The three loads update the view only when status is
 * true, and the header and well name also need non-null data. A successful save posts the same
 * refresh key that OrderSalesReturnPresenter posts and then closes the activity.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.OrderUsedConfirmBean;
import com.pelvonor.app.bean.SaleOrderInfoBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderUsedConfirmView;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:使用人确认Presenter
 */
public class OrderUsedConfirmPresenter extends BasePresenter<IOrderUsedConfirmView> {

    public OrderUsedConfirmPresenter(Context context, IOrderUsedConfirmView iView) {
        super(context, iView);
    }

    /**
     * 基础数据
     * @param type
     */
    public void baseDataList(final int type) {
        // The type is passed back with the list, so one showSaleWayList callback can tell apart
        // the answers to several base-data requests sent with different types.
        NetWorkClient.getInstance().baseDataList(type, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                        super.onNext(baseDataListBeanBaseListModel);
                        // When status is false nothing reaches the view. A null or empty list
                        // becomes a new empty list, still tagged with its type.
                        if (baseDataListBeanBaseListModel.status) {
                            if (baseDataListBeanBaseListModel.getList() != null && baseDataListBeanBaseListModel.getList().size() > 0) {
                                iView.showSaleWayList(baseDataListBeanBaseListModel.getList(), type);
                            } else {
                                iView.showSaleWayList(new ArrayList<>(), type);
                            }
                        }
                    }
                });
    }

    /**
     * 保存使用人确认
     *
     * @param orderUsedConfirmBean
     */
    public void saveUserConfirm(final Activity activity, OrderUsedConfirmBean orderUsedConfirmBean) {
        NetWorkClient.getInstance().saveUserConfirm(orderUsedConfirmBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // The screen stays open when status is false, so the user can retry. The
                        // key string must match the one its listeners compare against.
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("refresh_order_batch_operation_list");
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 根据ID获取销售单信息
     *
     * @param id
     */
    public void getSaleHeader(String id) {
        NetWorkClient.getInstance().getSaleHeader(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<SaleOrderInfoBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error is only logged, with an empty tag. The view gets no callback,
                        // so its header fields stay unfilled.
                        Log.e("", "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(BaseObjectModel<SaleOrderInfoBean> saleOrderInfoBeanBaseObjectModel) {
                        super.onNext(saleOrderInfoBeanBaseObjectModel);
                        // The header is shown only when status is true and data is non-null; any
                        // other response leaves the view untouched.
                        if (saleOrderInfoBeanBaseObjectModel.status && saleOrderInfoBeanBaseObjectModel.getData() != null) {
                            iView.showSaleHeaderInfo(saleOrderInfoBeanBaseObjectModel.getData());
                        }
                    }
                });
    }

    /**
     * 获取Well名
     * @param itemId
     */
    public void getWellName(String itemId){
        NetWorkClient.getInstance().getWellName(itemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(context){
                    @Override
                    public void onNext(BaseObjectModel<String> stringBaseObjectModel) {
                        super.onNext(stringBaseObjectModel);
                        // The well name needs the same two checks. When either fails, the view
                        // keeps its previous value.
                        if(stringBaseObjectModel.status && stringBaseObjectModel.getData() != null) {
                            iView.showWellName(stringBaseObjectModel.getData());
                        }
                    }
                });
    }

}
