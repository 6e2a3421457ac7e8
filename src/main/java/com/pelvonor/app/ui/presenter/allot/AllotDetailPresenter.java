/*
 * Deletes a single allocation item from a detail screen through NetWorkClient, with the result
 * delivered on the main thread.
 */
package com.pelvonor.app.ui.presenter.allot;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.IAllotDetailView;
import com.pelvonor.app.utils.RxBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllotDetailPresenter extends BasePresenter<IAllotDetailView> {
    public AllotDetailPresenter(Context context, IAllotDetailView iView) {
        super(context, iView);
    }

    /**
     * 查询调拨单下的详细项目删除
     */
    public void deleteAllocationDeleteItem(Activity activity, String allocationItemId) {
        // Subscribes on the io scheduler and observes on the main thread. Errors are left to
        // BaseSubscriber, so on failure the activity stays open.
        NetWorkClient.getInstance().deleteAllocationDeleteItem(allocationItemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // Only when status is true does the code show a toast, post
                        // refresh_allot_list on RxBus so list subscribers reload, and close the
                        // given activity.
                        if (baseObjectModel.status) {
                            AllotDetailPresenter.this.showToast("删除成功");
                            RxBus.getInstance().post("refresh_allot_list"); //刷新列表
                            activity.finish();
                        }
                    }
                });
    }
}
