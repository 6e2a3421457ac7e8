/*
 * Presenter for the spud-in task edit screen. It saves or deletes a task through NetWorkClient,
 * with the request on an IO thread and the reply on the main thread. On success it posts the
 * "refresh_kz_list" event on RxBus so that list screens reload, and then closes the activity it
 * was given. It also offers two static date formatters.
 */
package com.pelvonor.app.ui.presenter.kz;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaveSpudInfoBean;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.kz.IEditKzInfoView;
import com.pelvonor.app.utils.RxBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditKzInfoPresenter extends BasePresenter<IEditKzInfoView> {

    public EditKzInfoPresenter(Context context, IEditKzInfoView iView) {
        super(context, iView);
    }

    /**
     * 将日期转换成字符串
     *
     * @param date 日期
     * @return 指定格式的字符串
     */
    public static String dateToString(Date date) {
        // Output has the form yyyy-MM-dd, zero-padded, in the default time zone. A fresh formatter
        // per call keeps callers on different threads from sharing one.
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
        // Same as dateToString but with 24-hour time and seconds added.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }


    /**
     * 保存开钻录井任务
     *
     * @param saveSpudInfoBean
     */
    public void saveSpudInfo(Activity activity, SaveSpudInfoBean saveSpudInfoBean) {
        // The activity is held by the subscriber until the reply arrives and is finished only on
        // success, so the user stays on the form when the save fails.
        NetWorkClient.getInstance().saveSpudInfo(saveSpudInfoBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // Only the status flag is checked here, not the code. The refresh event is
                        // posted before finish() so that a listening list screen learns of the
                        // change even as this one closes.
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("refresh_kz_list");
                            activity.finish();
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
        // ids is passed through unchanged as the server's delete parameter; its format is whatever
        // deleteKzInfo on NetWorkClient expects.
        NetWorkClient.getInstance().deleteKzInfo(ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // Same success path as saving: list screens are told to refresh and the
                        // edit screen closes. On failure the screen remains open.
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("refresh_kz_list");
                            activity.finish();
                        }
                    }
                });
    }
}
