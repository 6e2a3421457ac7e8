/*
 * Backs an allocation detail screen. It loads the allocation header and a paged list of its items,
 * deletes the whole allocation, or deletes one item, all through NetWorkClient with io
 * subscription and main-thread delivery. The paged list follows the same rule as the other list
 * presenters: page 1 closes refresh and later pages close load-more. Both delete paths post
 * refresh_allot_list on RxBus after a successful response, but only the whole-allocation delete
 * closes the activity passed in.
 */
package com.pelvonor.app.ui.presenter.allot;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.AllotInfoBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.IAllotOrderDetailView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllotOrderDetailPresenter extends BasePresenter<IAllotOrderDetailView> {
    /**
     * Page size for item-list requests, shared by every instance because it is static.
     */
    private static int size = 10;

    public AllotOrderDetailPresenter(Context context, IAllotOrderDetailView iView) {
        super(context, iView);
    }

    /**
     * 查询调拨单信息
     */
    public void getAllocation(String allocationId) {
        // Fetches the allocation header by id. The view gets it only if status is true and the
        // data is not null, and nothing is shown otherwise.
        NetWorkClient.getInstance().getAllocation(allocationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<AllotInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<AllotInfoBean> baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status && baseObjectModel.getData() != null) {
                            iView.showAllotInfo(baseObjectModel.getData());
                        }
                    }
                });
    }

    /**
     * 查询调拨单下的详细列表
     */
    public void itemList(int page, String allocationId) {
        // Loads one page of items under the given allocation. The page is 1-based: 1 is handled as
        // a refresh and 2 or more as load-more.
        NetWorkClient.getInstance().itemList(page, size, allocationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AllocationListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error only the indicator that matches the page is closed.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<AllocationListBean> baseListModel) {
                        super.onNext(baseListModel);
                        // Page 1 closes refresh before the status is checked, so a failed response
                        // still stops the spinner.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (baseListModel.status && baseListModel.code == CodeConstants.SUCCESS) {
                            if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    // A non-empty later page closes load-more first. For example,
                                    // page 3 with 6 items closes load-more and then shows the 6
                                    // items.
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(baseListModel.getList());
                            } else if (page > 1) {
                                // A null or empty list on page 2 or later reports the end of the
                                // data without calling finishLoadMore.
                                iView.showNoMoreData();
                            } else {
                                // An empty first page sends an empty list and then the empty view.
                                iView.showTopicList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            // An unsuccessful later page still closes load-more.
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 删除调拨单
     */
    public void deleteAllocation(Activity activity, String allocationId) {
        // Deletes the whole allocation. When status is true, a toast is shown, the list refresh
        // event is posted, and the passed activity is finished.
        NetWorkClient.getInstance().deleteAllocation(allocationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            AllotOrderDetailPresenter.this.showToast("删除成功");
                            RxBus.getInstance().post("refresh_allot_list"); //刷新列表
                            // The activity is closed only after the event is posted. On failure it
                            // stays open, and the response is handled by BaseSubscriber alone.
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 查询调拨单下的详细项目删除
     */
    public void deleteAllocationDeleteItem(String allocationItemId) {
        // Deletes a single item and, on success, shows a toast and posts refresh_allot_list. The
        // screen stays open, and this method does not reload the item list itself.
        NetWorkClient.getInstance().deleteAllocationDeleteItem(allocationItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            AllotOrderDetailPresenter.this.showToast("删除成功");
                            RxBus.getInstance().post("refresh_allot_list"); //刷新列表
                        }
                    }
                });
    }
}
