/*
 * Loads pushed notification messages ten per page and drives the view's refresh, load-more,
 * no-more-data and empty callbacks. Page 1 acts as a refresh and any higher page as load-more, and
 * that choice picks which finish callback runs on error, success or a rejected status.
 */
package com.pelvonor.app.ui.presenter;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.INotificationMessageView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通知消息列表
 **/
public class NotificationMessagePresenter extends BasePresenter<INotificationMessageView>{

    /**
     * Page size; it is static, so every instance shares it.
     */
    private static int size = 10;

    public NotificationMessagePresenter(Context context, INotificationMessageView iView) {
        super(context, iView);
    }

    public void pushList(final int page){
        NetWorkClient.getInstance().pushList(page , size).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<MessageListBean>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page > 1){
                    iView.finishLoadMore();
                }else {
                    iView.finishRefresh();
                }
            }

            @Override
            public void onNext(BaseListModel<MessageListBean> messageListBeanBaseListModel) {
                super.onNext(messageListBeanBaseListModel);
                // Page 1 finishes refreshing before the status check, so its indicator stops even
                // on a rejected response.
                if (page == 1){
                    iView.finishRefresh();
                }
                if (messageListBeanBaseListModel.status && messageListBeanBaseListModel.code == CodeConstants.SUCCESS){
                    if (messageListBeanBaseListModel.getList() != null && messageListBeanBaseListModel.getList().size() > 0){
                        if (page > 1){
                            iView.finishLoadMore();
                        }
                        iView.showList(messageListBeanBaseListModel.getList());
                    }else {
                        // An empty later page marks the end of the messages; an empty first page
                        // clears the list and shows the empty view. Example: an empty page 3 calls
                        // showNoMoreData.
                        if (page > 1){
                            iView.showNoMoreData();
                        }else {
                            iView.showList(new ArrayList<MessageListBean>());
                            iView.showEmptyView();
                        }
                    }
                }else if (page > 1){
                    iView.finishLoadMore();
                }
            }
        });
    }
}
