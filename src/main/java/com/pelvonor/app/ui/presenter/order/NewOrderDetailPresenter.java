/*
 * Drives the sale order detail screen: it loads the order's item rows one page at a time and sends
 * order header saves, edits and deletes to the server through NetWorkClient. Each request runs on
 * the io scheduler. Its result comes back on the Android main thread to an anonymous
 * BaseSubscriber, which updates iView. Paging depends on the caller passing page 1 for a refresh
 * and higher numbers for load-more, because that number alone picks which view callbacks stop the
 * indicators. Successful writes post string events on RxBus so other screens reload, then finish
 * the Activity that was passed in.
 */
package com.pelvonor.app.ui.presenter.order;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.INewOrderDetailView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 销售订单详情
 */

public class NewOrderDetailPresenter extends BasePresenter<INewOrderDetailView> {
    /**
     * Page size sent with every item list request. Because it is static, all instances share it,
     * so page 3 asks for the third block of 10 rows.
     */
    private static int size = 10;

    public NewOrderDetailPresenter(Context mContext, INewOrderDetailView iView) {
        super(mContext, iView);
    }

    /**
     * 销售订单子项分页列表
     *
     * @param page     页码
     * @param headerId 销售订单头ID
     */
    public void saleOrderItemList(final int page, String headerId) {
        // Passes -1 where the batch operation presenters pass a SaleOrderStatus value. subscribeOn
        // moves the request to the io pool wherever it sits in the chain, and observeOn delivers
        // the callbacks on the main thread so iView can be touched.
        NetWorkClient.getInstance().saleOrderItemList(page, size, -1, headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleOrderItemListBean>>(context) {
                    // On an error, the page number decides which indicator to stop: page 1 or
                    // lower ends the refresh, and anything above ends load-more.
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
                        // Any page 1 response ends the refresh, whatever its status, so a failed
                        // first load stops the spinner but makes no other view call.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        // Both the status flag and the CodeConstants.SUCCESS code must hold before
                        // the rows are used.
                        if (saleOrderItemListBeanBaseListModel.status && saleOrderItemListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (saleOrderItemListBeanBaseListModel.getList() != null && saleOrderItemListBeanBaseListModel.getList().size() > 0) {
                                // Load-more is ended before the rows are handed over. For page 1,
                                // finishRefresh has already run above.
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(saleOrderItemListBeanBaseListModel.getList());
                            } else {
                                // A null or empty list on page 2 or later marks the end of the
                                // data, so showNoMoreData is called in place of finishLoadMore.
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    // An empty first page hands the view an empty list and then
                                    // shows the empty view. For example, a header with no items
                                    // yields showTopicList([]) followed by showEmptyView().
                                    iView.showTopicList(new ArrayList<SaleOrderItemListBean>());
                                    iView.showEmptyView();
                                }
                            }
                        } else if (page > 1) {
                            // A failed later page still ends load-more so the footer does not keep
                            // spinning.
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 新建销售订单
     *
     * @param activity      当前页面
     * @param saleHeaderDto 销售订单头
     */
    public void saleOrderSave(final Activity activity, SaleHeaderDto saleHeaderDto) {
        // Success is judged by the status flag alone; the code field is not checked here.
        NetWorkClient.getInstance().saleOrderSave(saleHeaderDto)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // Only a true status posts the events and closes the screen. Otherwise the
                        // activity stays open.
                        if (baseObjectModel.status) {
                            // The order list and detail screens are told to reload before this one
                            // is finished.
                            RxBus.getInstance().post("refresh_order_list");
                            RxBus.getInstance().post("refresh_order_detail");
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 编辑销售订单
     *
     * @param activity      当前页面
     * @param saleHeaderDto 销售订单头
     */
    public void saleOrderEdit(final Activity activity, SaleHeaderDto saleHeaderDto) {
        // Same success handling as saleOrderSave: a true status posts refresh_order_list and
        // refresh_order_detail, then finishes the activity.
        NetWorkClient.getInstance().saleOrderEdit(saleHeaderDto)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("refresh_order_list");
                            RxBus.getInstance().post("refresh_order_detail");
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 删除销售订单信息
     *
     * @param id 销售订单ID
     */
    public void deleteSaleOrder(final Activity activity, String id) {
        // A successful delete posts delete_sale_order rather than refresh_order_detail, then
        // refreshes the list and closes the page.
        NetWorkClient.getInstance().deleteSaleOrder(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("delete_sale_order");
                            RxBus.getInstance().post("refresh_order_list");
                            activity.finish();
                        }
                    }
                });
    }
}
