/*
 * Supports creating, editing and deleting one allocation order, plus loading address options and
 * paging its item rows. saveAllocation and editAllocation trim a blank last row from the form
 * list, check both addresses and the row count, and then send a SaveAllocationBean. On success
 * they post "refresh_allot_list" and finish the given Activity, while deleteAllocation posts
 * "delete_allot_order" before finishing. baseDataList and itemList only feed data back through
 * INewAllotView. All requests are subscribed on the io scheduler and observed on the main thread.
 */
package com.pelvonor.app.ui.presenter.allot;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.SaveAllocationBean;
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.INewAllotView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAllotPresenter extends BasePresenter<INewAllotView> {
    /**
     * Rows per itemList page, shared by all instances.
     */
    private static int size = 10;

    public NewAllotPresenter(Context context, INewAllotView iView) {
        super(context, iView);
    }

    /**
     * type is passed straight through, with the other filters null. A null or empty list reaches
     * the view as an empty list so the picker is cleared. A false status leaves the view
     * untouched.
     */
    public void baseDataList(int type) {
        NetWorkClient.getInstance().baseDataList(type, null, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                        super.onNext(baseDataListBeanBaseListModel);
                        if (baseDataListBeanBaseListModel.status) {
                            if (baseDataListBeanBaseListModel.getList() != null && baseDataListBeanBaseListModel.getList().size() > 0) {
                                iView.showAddressList(baseDataListBeanBaseListModel.getList());
                            } else {
                                iView.showAddressList(new ArrayList<BaseDataListBean>());
                            }
                        }
                    }
                });
    }

    /**
     * id and save go into the bean unchanged. listData is the caller's own list, so trimming its
     * last row changes it for the caller too.
     */
    public void saveAllocation(Activity activity,String id, boolean save,
                               String outStoreAddressId,
                               String inStoreAddressId,
                               String remark, List<SnSearchListBean> listData) {
        // Only the last row is checked. For example, [A, B, blank] becomes [A, B], while [A,
        // blank, B] keeps all three. An empty list skips the check.
        if (listData.size()>0&&TextUtils.isEmpty(listData.get(listData.size()-1).getSn())){
            listData.remove(listData.size()-1);
        }
        // Checks run in this order: out address, then in address, then at least one row. Only the
        // first failure shows a toast and no request is sent.
        if (TextUtils.isEmpty(outStoreAddressId)) {
            showToast("请选择调出地点");
        } else if (TextUtils.isEmpty(inStoreAddressId)) {
            showToast("请选择调入地点");
        } else {
            List<SaveAllocationBean.Items> items = new ArrayList<>();
            if (listData != null && listData.size() > 0) {
                // Each SnSearchListBean is copied field by field into an Items entry, keeping list
                // order.
                for (int i = 0; i < listData.size(); i++) {
                    items.add(new SaveAllocationBean.Items(listData.get(i).getId(),
                            listData.get(i).getState(),
                            listData.get(i).getSn(),
                            listData.get(i).getCode(),
                            listData.get(i).getSpecs(),
                            listData.get(i).getCustSpecs(),
                            listData.get(i).getRepair(),
                            listData.get(i).getName()));
                }
                SaveAllocationBean saveAllocationBean = new SaveAllocationBean(
                        id, save, outStoreAddressId,
                        inStoreAddressId, remark, items);
                NetWorkClient.getInstance().saveAllocation(saveAllocationBean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                            @Override
                            public void onNext(BaseObjectModel baseObjectModel) {
                                super.onNext(baseObjectModel);
                                // Only status is checked. On success the refresh event is posted
                                // before the Activity finishes, and on a false status the screen
                                // stays open.
                                if (baseObjectModel.status) {
                                    RxBus.getInstance().post("refresh_allot_list");
                                    activity.finish();
                                }
                            }
                        });
            } else {
                showToast("请至少添加一条明细");
            }
        }
    }

    /**
     * Same checks and success handling as saveAllocation, but the bean goes to editAllocation. Its
     * items come from editListData, while listData only drives the trailing-row trim and the
     * at-least-one-row check. If listData has rows but editListData has none, the request carries
     * an empty item list.
     */
    public void editAllocation(Activity activity,String id, boolean save,
                               String outStoreAddressId,
                               String inStoreAddressId, String remark,
                               List<SnSearchListBean> editListData,
                               List<SnSearchListBean> listData) {
        if (listData.size()>0&&TextUtils.isEmpty(listData.get(listData.size()-1).getSn())){
            listData.remove(listData.size()-1);
        }
        if (TextUtils.isEmpty(outStoreAddressId)) {
            showToast("请选择调出地点");
        } else if (TextUtils.isEmpty(inStoreAddressId)) {
            showToast("请选择调入地点");
        } else {
            List<SaveAllocationBean.Items> items = new ArrayList<>();
            if (listData != null && listData.size() > 0) {
                // A null or empty editListData adds no items.
                if (editListData != null && editListData.size() > 0)
                    for (int i = 0; i < editListData.size(); i++) {
                        items.add(new SaveAllocationBean.Items(editListData.get(i).getId(),
                                editListData.get(i).getState(),
                                editListData.get(i).getSn(),
                                editListData.get(i).getCode(),
                                editListData.get(i).getSpecs(),
                                editListData.get(i).getCustSpecs(),
                                editListData.get(i).getRepair(),
                                editListData.get(i).getName()));
                    }
                SaveAllocationBean saveAllocationBean = new SaveAllocationBean(
                        id, save, outStoreAddressId,
                        inStoreAddressId, remark, items);
                NetWorkClient.getInstance().editAllocation(saveAllocationBean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                            @Override
                            public void onNext(BaseObjectModel baseObjectModel) {
                                super.onNext(baseObjectModel);
                                if (baseObjectModel.status) {
                                    RxBus.getInstance().post("refresh_allot_list");
                                    activity.finish();
                                }
                            }
                        });
            } else {
                showToast("请至少添加一条明细");
            }
        }
    }

    /**
     * Pages the rows of one allocation by allocationId, with the same refresh and load-more
     * handling as the list presenters.
     */
    public void itemList(int page, String allocationId) {
        NetWorkClient.getInstance().itemList(page, size, allocationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AllocationListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1)
                            iView.finishLoadMore();
                        else
                            iView.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseListModel<AllocationListBean> allocationListBeanBaseListModel) {
                        super.onNext(allocationListBeanBaseListModel);
                        if (page == 1)
                            iView.finishRefresh();
                        // Rows are used only when status is true and code equals
                        // CodeConstants.SUCCESS. Otherwise only a later page reacts, by closing
                        // load-more.
                        if (allocationListBeanBaseListModel.status && allocationListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (allocationListBeanBaseListModel.getList() != null && allocationListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1)
                                    iView.finishLoadMore();
                                iView.showTopicList(allocationListBeanBaseListModel.getList());
                            } else {
                                // An empty later page reports no more data. An empty first page
                                // clears the rows and then shows the empty view.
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
     * On a true status it shows a toast, posts "delete_allot_order" on RxBus and then finishes the
     * Activity. A false status leaves the screen open.
     */
    public void deleteAllocation(Activity activity,String id) {
        NetWorkClient.getInstance().deleteAllocation(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel.status) {
                            showToast("删除成功");
                            RxBus.getInstance().post("delete_allot_order");
                            activity.finish();
                        }
                    }
                });
    }
}
