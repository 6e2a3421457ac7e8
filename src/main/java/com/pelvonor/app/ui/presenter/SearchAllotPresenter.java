/*
 * Loads pages of allocation records that match a keyword, and updates the status of allocation
 * items, reporting results to an ISearchAllotView. Each request subscribes on the io scheduler and
 * delivers on the Android main thread through a BaseSubscriber built with the presenter's context.
 * The overridden callbacks call super before touching the view. The page number decides which
 * indicator gets closed: callers pass 1 for a fresh search (refresh) and 2 or more for the
 * following pages (load-more).
 */
package com.pelvonor.app.ui.presenter;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.ISearchAllotView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAllotPresenter extends BasePresenter<ISearchAllotView> {
    /**
     * Page size sent with every list request. It is static, so every instance of this presenter
     * shares it.
     */
    private static int size = 10;

    public SearchAllotPresenter(Context context, ISearchAllotView iView) {
        super(context, iView);
    }

    /**
     * Requests one page of allocations filtered by keyword, with the fourth argument always passed
     * as null. The page number is 1-based: 1 is treated as a refresh, and anything above 1 as a
     * load-more.
     */
    public void allocationList(int page, String keyword) {
        NetWorkClient.getInstance().allocationList(page, size, keyword, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AllocationListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error only the indicator matching the request is closed,
                        // and no list update reaches the view.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<AllocationListBean> baseListModel) {
                        super.onNext(baseListModel);
                        // Page 1 always closes refresh first. For a later page, a response without
                        // both status true and code SUCCESS closes load-more here, because the
                        // block below only runs for successful responses.
                        if (page == 1) {
                            iView.finishRefresh();
                        } else if (!(baseListModel.status && baseListModel.code == CodeConstants.SUCCESS)) {
                            iView.finishLoadMore();
                        }
                        if (baseListModel.status && baseListModel.code == CodeConstants.SUCCESS) {
                            if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                // For a non-empty page, load-more is closed first when the page is
                                // 2 or more, and then the rows go to the view. For example, page 3
                                // with 10 rows closes load-more and then passes the 10 rows.
                                iView.showTopicList(baseListModel.getList());
                            } else if (page > 1) {
                                // A null or empty list on page 2 or later tells the view there is
                                // no more data. finishLoadMore is not called on this path.
                                iView.showNoMoreData();
                            } else {
                                // An empty first page still hands the view an empty list before
                                // the empty view is shown.
                                iView.showTopicList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        }
                    }
                });
    }

    /**
     * 将调拨单状态更新为 30
     */
    public void allocationStatusHandler(String allocationItemIds) {
        // Sends the given item ids with status value 30. A failure is left entirely to
        // BaseSubscriber.
        NetWorkClient.getInstance().allocationStatusHandler(allocationItemIds, 30)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            // On success the event string refresh_allot_list is posted on RxBus
                            // for other subscribers, and then this view reloads its own list.
                            RxBus.getInstance().post("refresh_allot_list");
                            iView.refreshAllotList();
                        }
                    }
                });
    }
}
