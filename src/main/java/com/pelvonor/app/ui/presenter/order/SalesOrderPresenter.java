/*
 * Pages the full sale list ten rows at a time with an empty keyword, using the IO scheduler for
 * the request and the main thread for the result. The callbacks follow the same rules as
 * OrderSearchPresenter.saleList. An error stops the indicator that matches the page, and page 1
 * always stops its refresh on any response. Rows go to showTopicList, an empty later page shows no
 * more data, and an empty first page clears the list and shows the empty view.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.ISalesOrderView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:销售单列表Presenter
 */
public class SalesOrderPresenter extends BasePresenter<ISalesOrderView> {

    /**
     * Rows per request. It is static and not final, so it is shared by all instances.
     */
    private static int size = 10;

    public SalesOrderPresenter(Context context, ISalesOrderView iView) {
        super(context, iView);
    }

    /**
     * 销售列表
     *
     * @param page
     */
    public void saleList(final int page) {
        // An empty keyword is passed where OrderSearchPresenter forwards the user's search text.
        NetWorkClient.getInstance().saleList(page, size, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Page 1 or lower stops refresh, and any later page stops load-more.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<SaleListBean> saleListBeanBaseListModel) {
                        super.onNext(saleListBeanBaseListModel);
                        // Pages count from 1. Only page 1 stops the refresh here, and this happens
                        // before the status is checked.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (saleListBeanBaseListModel.status && saleListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (saleListBeanBaseListModel.getList() != null && saleListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(saleListBeanBaseListModel.getList());
                            } else {
                                // For example, page 4 returning no rows shows no more data, while
                                // page 1 returning none clears the list and shows the empty view.
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    iView.showTopicList(new ArrayList<>());
                                    iView.showEmptyView();
                                }
                            }
                        } else if (page > 1) {
                            // A failed later page must stop load-more here, because nothing else
                            // stops it.
                            iView.finishLoadMore();
                        }
                    }
                });
    }

}
