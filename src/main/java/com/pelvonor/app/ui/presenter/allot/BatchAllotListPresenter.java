/*
 * Drives the batch allocation list. It pages through orders from NetWorkClient with the extra
 * filter value 20 and sends the selected ids with the value 30 in one status request. A successful
 * status change both posts "refresh_batch_allot_list" on RxBus and asks its own view to reload
 * through refreshAllotList. Requests are subscribed on the io scheduler and observed on the main
 * thread.
 */
package com.pelvonor.app.ui.presenter.allot;

import android.content.Context;
import android.text.TextUtils;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.IBatchAllotListView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BatchAllotListPresenter extends BasePresenter<IBatchAllotListView> {
    /**
     * Rows per page, shared by all instances.
     */
    private static int size = 10;

    public BatchAllotListPresenter(Context context, IBatchAllotListView iView) {
        super(context, iView);
    }

    /**
     * The page number comes from the view, and page 1 is treated as a refresh while higher pages
     * are load-more.
     */
    public void allocationList(int page, String keyword) {
        NetWorkClient.getInstance().allocationList(page, size, keyword, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AllocationListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error, a page above 1 closes load-more and any other page
                        // closes the refresh.
                        if (page > 1)
                            iView.finishLoadMore();
                        else
                            iView.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseListModel<AllocationListBean> allocationListBeanBaseListModel) {
                        super.onNext(allocationListBeanBaseListModel);
                        // Page 1 ends its refresh on any response. Later pages end load-more when
                        // rows arrive or the request fails; on an empty page the view is told there
                        // is no more data.
                        if (page == 1)
                            iView.finishRefresh();
                        // Rows are used only when status is true and code equals
                        // CodeConstants.SUCCESS.
                        if (allocationListBeanBaseListModel.status && allocationListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (allocationListBeanBaseListModel.getList() != null && allocationListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1)
                                    iView.finishLoadMore();
                                iView.showTopicList(allocationListBeanBaseListModel.getList());
                            } else {
                                if (page > 1)
                                    iView.showNoMoreData();
                                else {
                                    iView.showTopicList(new ArrayList<AllocationListBean>());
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
     * A null or empty ids string shows a prompt and sends nothing. On a true status the RxBus post
     * comes first, then the view's own reload, then the success toast. A false status changes
     * nothing here beyond what BaseSubscriber does.
     */
    public void allocationStatusHandler(String ids) {
        if (TextUtils.isEmpty(ids)) {
            showToast("请选择调拨单");
        } else {
            NetWorkClient.getInstance().allocationStatusHandler(ids, 30)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                        @Override
                        public void onNext(BaseObjectModel baseObjectModel) {
                            super.onNext(baseObjectModel);
                            if (baseObjectModel.status) {
                                RxBus.getInstance().post("refresh_batch_allot_list");
                                iView.refreshAllotList();
                                showToast("操作成功");
                            }
                        }
                    });
        }
    }
}
