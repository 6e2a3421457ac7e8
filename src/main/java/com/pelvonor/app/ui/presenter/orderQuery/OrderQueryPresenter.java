/*
 * Loads one page of sales orders for an order number and sends the result to the view's refresh,
 * load-more, list and empty-state callbacks. The request is subscribed on the RxJava io scheduler
 * and observed on the Android main thread, so every view callback runs on the UI thread. Page 1 is
 * treated as a refresh and any higher page as a load-more. Each callback uses the page number to
 * choose which loading indicator to stop.
 */
package com.pelvonor.app.ui.presenter.orderQuery;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.OrderQueryBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderQueryPresenter extends BasePresenter<IOrderQueryView> {

    public OrderQueryPresenter(Context context, IOrderQueryView iView) {
        super(context, iView);
    }


    /**
     * Page size sent with each request. It is static, so every instance of this presenter shares
     * it.
     */
    private static int size = 20;

    /**
     * 销售订单列表
     *
     * @param sn   订单号
     * @param page 显示的第几页
     */
    public void salesorder(String sn, final int page) {
        // Each call opens a new subscription and keeps no paging state. The caller passes 1 to
        // reload and the next page number to append.
        NetWorkClient.getInstance().salesorder(sn, page, size).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<OrderQueryBean>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure stops load-more for pages above 1 and refresh for page 1 or below, so
                // neither indicator is left running after an error.
                if (page > 1) {
                    iView.finishLoadMore();
                } else {
                    iView.finishRefresh();
                }
            }

            @Override
            public void onNext(BaseListModel<OrderQueryBean> orderQueryBeanBaseListModel) {
                super.onNext(orderQueryBeanBaseListModel);
                // Refresh is stopped for page 1 on any response, before status or code are read.
                if (page == 1) {
                    iView.finishRefresh();
                }
                if (orderQueryBeanBaseListModel.status) {
                    if (orderQueryBeanBaseListModel.code == CodeConstants.SUCCESS) {
                        // A non-empty page goes to showTopicList. For later pages, load-more is
                        // stopped first.
                        if (orderQueryBeanBaseListModel.getList() != null && orderQueryBeanBaseListModel.getList().size() > 0) {
                            if (page > 1) {
                                iView.finishLoadMore();
                            }
                            iView.showTopicList(orderQueryBeanBaseListModel.getList());
                        } else {
                            // A null or empty list on a later page reports the end of the data. On
                            // page 1 the view gets an empty list and then the empty-state call.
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
            }
        });
    }

}
