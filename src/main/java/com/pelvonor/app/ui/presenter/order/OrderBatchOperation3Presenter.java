/*
 * Backs the signing batch screen: it pages through an order's items filtered to
 * SaleOrderStatus.SIGN and can cancel the signing of chosen items. Requests run on the io
 * scheduler and results come back on the main thread to iView. Page 1 counts as a refresh and
 * higher pages as load-more, which decides the indicator callbacks. After a successful cancel it
 * updates the view first and then posts order_cancel_sign on RxBus for other screens.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperation3View;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.order.SaleOrderStatus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单批量操作 签收
 */

public class OrderBatchOperation3Presenter extends BasePresenter<IOrderBatchOperation3View> {
    /**
     * Static page size of 10, shared by all instances.
     */
    private static int size = 10;

    public OrderBatchOperation3Presenter(Context mContext, IOrderBatchOperation3View iView) {
        super(mContext, iView);
    }

    /**
     * 销售订单子项分页列表
     *
     * @param page     页码
     * @param headerId 销售订单头ID
     */
    public void saleOrderItemList(final int page, String headerId) {
        // The SIGN status value limits the rows to items at that stage.
        NetWorkClient.getInstance().saleOrderItemList(page, size, SaleOrderStatus.SIGN.getValue(), headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleOrderItemListBean>>(context) {
                    // An error ends the refresh for page 1 or below and ends load-more for later
                    // pages.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }
                    @Override
                    public void onNext(BaseListModel<SaleOrderItemListBean> saleOrderItemListBeanBaseListModel) {
                        super.onNext(saleOrderItemListBeanBaseListModel);
                        // Every page 1 response ends the refresh, whatever its status.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (saleOrderItemListBeanBaseListModel.status && saleOrderItemListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            // Rows are used only when status is true, the code equals
                            // CodeConstants.SUCCESS, and the list is non-null with at least one
                            // entry.
                            if (saleOrderItemListBeanBaseListModel.getList() != null && saleOrderItemListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showList(saleOrderItemListBeanBaseListModel.getList());
                            } else {
                                // On page 2 or later an empty result means no more data. On page 1
                                // the view gets an empty list and then the empty view.
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    iView.showList(new ArrayList<SaleOrderItemListBean>());
                                    iView.showEmptyView();
                                }
                            }
                        } else if (page > 1) {
                            // A failed later page still ends load-more.
                            iView.finishLoadMore();
                        }
                    }
                });
    }
    /**
     * 取消销售订单子项的签收
     *
     * @param saleItemIds 销售订单子项
     */
    public void cancelSign(String saleItemIds) {
        // saleItemIds is sent as one string, exactly as the caller built it.
        NetWorkClient.getInstance().cancelSign(saleItemIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // The view callback runs before the order_cancel_sign event is posted. A
                        // false status leaves both undone.
                        if (baseObjectModel.status) {
                            iView.showCancelSign();
                            RxBus.getInstance().post("order_cancel_sign");
                        }
                    }
                });
    }
}
