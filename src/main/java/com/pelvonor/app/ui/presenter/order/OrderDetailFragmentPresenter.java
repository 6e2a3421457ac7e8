/*
 * Loads a sale order's line items page by page and runs item actions through NetWorkClient: delete
 * an item, close the order, cancel signing and cancel user confirmation. Each request is
 * subscribed on the io scheduler and observed on the Android main thread, so every view call and
 * RxBus post happens on the main thread. List loading drives the view's refresh and load-more
 * indicators from the page number. The other actions react only when the reply's status is true,
 * either by calling IOrderDetailFragmentView or by posting a string event on RxBus for other
 * screens to pick up.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderDetailFragmentView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailFragmentPresenter extends BasePresenter<IOrderDetailFragmentView> {
    /**
     * Page size sent with every list request. It is static, so all instances of this presenter
     * share it.
     */
    private static int size = 10;

    public OrderDetailFragmentPresenter(Context context, IOrderDetailFragmentView iView) {
        super(context, iView);
    }

    /**
     * Page 1 is treated as a refresh and any higher page as load-more. status and headerId go into
     * the request unchanged, and status may be null.
     */
    public void saleOrderItemList(int page, Integer status, String headerId) {
        NetWorkClient.getInstance().saleOrderItemList(page, size, status, headerId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<SaleOrderItemListBean>>(context) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed request must still stop the indicator the call started: load-more for
                // pages above 1, refresh otherwise.
                if (page > 1) {
                    iView.finishLoadMore();
                } else {
                    iView.finishRefresh();
                }
            }

            @Override
            public void onNext(BaseListModel<SaleOrderItemListBean> saleOrderItemListBeanBaseListModel) {
                super.onNext(saleOrderItemListBeanBaseListModel);
                // For page 1 the refresh indicator stops whatever the reply holds. Load-more is
                // stopped further down, only on the paths that need it.
                if (page == 1) {
                    iView.finishRefresh();
                }
                // Items reach the view only when status is true and code is 0. Any other reply
                // only ends the refresh or load-more indicator it started.
                if (saleOrderItemListBeanBaseListModel.status && saleOrderItemListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                    if (saleOrderItemListBeanBaseListModel.getList() != null && saleOrderItemListBeanBaseListModel.getList().size() > 0) {
                        // A later page with items stops load-more before appending. Page 1 already
                        // stopped refresh above.
                        if (page > 1) {
                            iView.finishLoadMore();
                        }
                        iView.showTopicList(saleOrderItemListBeanBaseListModel.getList());
                    } else {
                        // A null or empty list means different things by page. On page 2 or later
                        // it signals there is no more data. On page 1 the view is handed an empty
                        // list and then shown its empty view.
                        if (page > 1) {
                            iView.showNoMoreData();
                        } else {
                            iView.showTopicList(new ArrayList<>());
                            iView.showEmptyView();
                        }
                    }
                } else if (page > 1) {
                    iView.finishLoadMore();
                }
            }
        });
    }

    /**
     * position is handed back to deleteOrderItem unchanged, and only when status is true.
     * Otherwise the view is not called.
     */
    public void deleteSaleOrderItem(String id, int position) {
        NetWorkClient.getInstance().deleteSaleOrderItem(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {
            @Override
            public void onNext(BaseObjectModel baseObjectModel) {
                super.onNext(baseObjectModel);
                if (baseObjectModel.status) {
                    iView.deleteOrderItem(position);
                }
            }
        });
    }

    /**
     * ids goes to the server as one string. The view is told of the close only when status is
     * true.
     */
    public void closeSaleOrder(String ids) {
        NetWorkClient.getInstance().closeSaleOrder(ids).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            iView.closeSaleOrder();
                        }
                    }
                });
    }

    /**
     * Success is announced on RxBus with the string order_cancel_sign instead of a direct view
     * call, so any subscriber to that string can react. When status is false nothing is posted.
     */
    public void cancelSign(String saleItemIds) {
        NetWorkClient.getInstance().cancelSign(saleItemIds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("order_cancel_sign");
                        }
                    }
                });
    }

    /**
     * Follows the same pattern as cancelSign, but posts order_cancel_user_confirm when status is
     * true.
     */
    public void cancelUserConfirm(String saleItemIds) {
        NetWorkClient.getInstance().cancelUserConfirm(saleItemIds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("order_cancel_user_confirm");
                        }
                    }
                });
    }
}
