/*
 * Loads pages of allocations without any keyword filter for an IAllotListView, and updates the
 * status of allocation items. Both requests subscribe on the io scheduler and are observed on the
 * main thread through BaseSubscriber. The 1-based page number decides whether refresh (page 1) or
 * load-more (later pages) is closed. After a successful status update the view is asked to reload
 * its list.
 */
package com.pelvonor.app.ui.presenter.allot;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.IAllotListView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllotListPresenter extends BasePresenter<IAllotListView> {
    /**
     * Page size used for each list request, shared by every instance because it is static.
     */
    private static int size = 10;

    public AllotListPresenter(Context context, IAllotListView iView) {
        super(context, iView);
    }

    /**
     * 调拨单列表
     */
    public void allocationList(int page) {
        // Both the keyword and the fourth argument are passed as null, so the request carries only
        // the page and the size.
        NetWorkClient.getInstance().allocationList(page, size, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AllocationListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors close only the indicator that matches the page and
                        // leave the list as it was.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<AllocationListBean> baseListModel) {
                        super.onNext(baseListModel);
                        // Page 1 closes refresh before the status is checked, so it also stops
                        // when the response reports failure.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (baseListModel.status && baseListModel.code == CodeConstants.SUCCESS) {
                            if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    // Rows on page 2 or later close load-more first. For example,
                                    // page 2 with 10 rows closes load-more and then passes the 10
                                    // rows.
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(baseListModel.getList());
                            } else if (page > 1) {
                                // A null or empty list past page 1 marks the end of the data
                                // without calling finishLoadMore.
                                iView.showNoMoreData();
                            } else {
                                // An empty first page passes an empty list and then shows the
                                // empty view.
                                iView.showTopicList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            // A later page with a failed status or a non-SUCCESS code still closes
                            // load-more.
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 将调拨单状态更新为 30
     */
    public void allocationStatusHandler(String allocationItemIds) {
        // Sends the item ids with status value 30. Failures are handled only by BaseSubscriber.
        NetWorkClient.getInstance().allocationStatusHandler(allocationItemIds, 30)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            // On success only this view is told to reload; no RxBus event is
                            // posted here.
                            iView.refreshAllotList();
                        }
                    }
                });
    }
}
