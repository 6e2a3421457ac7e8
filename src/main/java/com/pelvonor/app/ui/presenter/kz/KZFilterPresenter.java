/*
 * Presenter for the spud-in list filter. It fetches the well-section list on an IO thread and
 * passes a non-empty successful result to the view on the main thread. It also formats dates with
 * dashes or with dots.
 */
package com.pelvonor.app.ui.presenter.kz;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.WellSectionBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.kz.IKZFilterView;
import com.pelvonor.app.utils.CodeConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KZFilterPresenter extends BasePresenter<IKZFilterView> {

    public KZFilterPresenter(Context context, IKZFilterView iView) {
        super(context, iView);
    }

    /**
     * A failed response or an empty section list does not call the view, so the filter keeps the
     * sections it already had.
     */
    public void getWellSectionList() {
        NetWorkClient.getInstance().intervals().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<WellSectionBean>>(context) {
                    @Override
                    public void onNext(BaseListModel<WellSectionBean> wellSectionBeanBaseListModel) {
                        super.onNext(wellSectionBeanBaseListModel);
                        if (wellSectionBeanBaseListModel.status && wellSectionBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (wellSectionBeanBaseListModel.getList() != null && wellSectionBeanBaseListModel.getList().size() > 0) {
                                iView.showWellSectionList(wellSectionBeanBaseListModel.getList());
                            }
                        }
                    }
                });
    }


    /**
     * 将日期转换成字符串
     *
     * @param date 日期
     * @return 指定格式的字符串
     */
    public static String dateToString(Date date) {
        // yyyy-MM-dd with zero padding, using the default time zone, and a new formatter per call.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public static String dateToDotString(Date date) {
        // Same fields as dateToString but separated by dots. For example, the ninth day of the
        // third month is written with ".03.09" at the end.
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        return df.format(date);
    }
}
