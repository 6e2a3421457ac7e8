/*
 * Presenter for the paged spud-in task list. spudList sends the filter values and the fixed page
 * size to the server, then closes the refresh or load-more indicator by page number and shows
 * rows, an empty view or the no-more-data state. deleteKzInfo removes tasks and tells the view to
 * drop the item, rather than closing a screen. The static helpers format dates for the filter
 * fields.
 */
package com.pelvonor.app.ui.presenter.kz;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SpudListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.kz.ISpudInView;
import com.pelvonor.app.utils.CodeConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpudInPresenter extends BasePresenter<ISpudInView> {

    /**
     * Rows requested per page. Paging ends only when a page above 1 comes back empty.
     */
    private static int size = 20;

    public SpudInPresenter(Context context, ISpudInView iView) {
        super(context, iView);
    }

    /**
     * 开钻录井列表
     *
     * @param page         页码
     * @param startDate    开始时间
     * @param endDate      结束时间
     * @param keyword      关键字
     * @param customerName 客户名称
     * @param areaName     区域名称
     * @param platform     平台
     * @param wellName     井名
     * @param wellSegment  井段
     * @param status       状态
     */
    public void spudList(int page, String startDate, String endDate, String keyword, String customerName, String areaName,
                         String platform, String wellName, String wellSegment, String status) {
        // NetWorkClient.spudList takes size before page, the reverse of this method's own
        // parameter order, and all filter strings are passed on unchanged.
        NetWorkClient.getInstance().spudList(startDate, endDate, size, page, keyword, customerName, areaName,
                platform, wellName, wellSegment, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SpudListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error ends load-more for later pages and refresh for the
                        // first, so no indicator is left spinning.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<SpudListBean> spudListBeanBaseListModel) {
                        super.onNext(spudListBeanBaseListModel);
                        // The first page ends its refresh before the success check, so it also
                        // closes when the server reports failure.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        // Success needs both the status flag and the success code. A non-empty
                        // list is handed to showList, which receives the rows of the first page or
                        // of a later page alike.
                        if (spudListBeanBaseListModel.status && spudListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (spudListBeanBaseListModel.getList() != null && spudListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showList(spudListBeanBaseListModel.getList());
                            } else if (page > 1) {
                                iView.showNoMoreData();
                            } else {
                                // An empty first page clears old rows with an empty list, then
                                // shows the empty view.
                                iView.showList(new ArrayList<SpudListBean>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            iView.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 删除开钻录井任务
     *
     * @param ids
     */
    public void deleteKzInfo(Activity activity, String ids) {
        // Uses the same delete endpoint as the edit screen but stays on this list and calls
        // iView.deleteItem instead of posting a refresh event.
        NetWorkClient.getInstance().deleteKzInfo(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // Only the status flag is checked; on failure the item stays in the list.
                        if (baseObjectModel.status) {
                            iView.deleteItem();
                        }
                    }
                });
    }

    /**
     * 将日期转换成字符串
     * @param date 日期
     * @return 指定格式的字符串
     */
    public static String dateToString(Date date){
        // yyyy-MM-dd, zero-padded, in the default time zone. A new formatter is built on each
        // call.
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public static String dateToDotString(Date date) {
        // Dotted variant of dateToString, with the same field order and padding.
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        return df.format(date);
    }

    /**
     * 将日期转换成字符串
     * @param date 日期
     * @return 指定格式的字符串
     */
    public static String dateTimeToString(Date date){
        // Adds 24-hour time with seconds after the date, separated by a space.
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }
}
