/*
 * Fetches dictionary entries of one type from the network client and hands them to the view's
 * showSeriesList together with the requested typeId, so one view callback can serve several types.
 * The request runs on the io scheduler and its result is delivered on the main thread.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.IEditQuotationDetailView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditQuotationDetailPresenter extends BasePresenter<IEditQuotationDetailView> {

    public EditQuotationDetailPresenter(Context context, IEditQuotationDetailView iView) {
        super(context, iView);
    }


    /**
     * 字典数据显示
     *
     * @param typeId 类型
     */
    public void baseDataList(int typeId) {
        // Only typeId is given, and null is passed for the other three parameters of baseDataList.
        NetWorkClient.getInstance().baseDataList(typeId, null, null, null).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
            @Override
            public void onNext(BaseListModel<BaseDataListBean> modelBaseListModel) {
                super.onNext(modelBaseListModel);
                // Only a true status reaches the view. There is no onError override here, so a
                // failed request calls nothing on the view from this class.
                if (modelBaseListModel.status) {
                    // A null or empty list is replaced by an empty ArrayList, so within this
                    // branch the view gets a non-null list together with the typeId.
                    if (modelBaseListModel.getList() != null && modelBaseListModel.getList().size() > 0) {

                        iView.showSeriesList(modelBaseListModel.getList(), typeId);
                    } else {
                        iView.showSeriesList(new ArrayList<>(), typeId);
                    }
                }
            }
        });
    }
}
