/*
 * Presenter for the well-section picker on the spud-in item edit screen. getWellSectionList
 * requests the interval list on an IO thread and hands a non-empty successful result to the view
 * on the Android main thread. The two static helpers turn a Date into a day string or a
 * day-and-time string for the screen.
 */
package com.pelvonor.app.ui.presenter.kz;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.WellSectionBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.kz.IEditKzInfoItemView;
import com.pelvonor.app.utils.CodeConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditKzInfoItemPresenter extends BasePresenter<IEditKzInfoItemView> {

    public EditKzInfoItemPresenter(Context context, IEditKzInfoItemView iView) {
        super(context, iView);
    }

    /**
     * 将日期转换成字符串
     *
     * @param date 日期
     * @return 指定格式的字符串
     */
    public static String dateToString(Date date) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads; it uses the default locale and time zone, and MM and dd are zero-padded to two
        // digits.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * 将日期转换成字符串
     *
     * @param date 日期
     * @return 指定格式的字符串
     */
    public static String dateTimeToString(Date date) {
        // HH is the 24-hour clock, so an afternoon time is written with an hour from 12 to 23 and
        // never with an AM/PM marker.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    /**
     * 获取区间名称接口
     */
    public void getWellSectionList() {
        // subscribeOn(io) runs the request off the UI thread and observeOn(mainThread) delivers
        // onNext there, so it is safe to touch the view inside the callback.
        NetWorkClient.getInstance().intervals().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<WellSectionBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<WellSectionBean> wellSectionBeanBaseListModel) {
                        super.onNext(wellSectionBeanBaseListModel);
                        // Both the status flag and the code must report success. A failed
                        // response, a null list or an empty list leaves the view untouched, so any
                        // section list shown before stays on screen.
                        if (wellSectionBeanBaseListModel.status && wellSectionBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (wellSectionBeanBaseListModel.getList() != null && wellSectionBeanBaseListModel.getList().size() > 0) {
                                iView.showWellSectionList(wellSectionBeanBaseListModel.getList());
                            }
                        }
                    }
                });
    }
}
