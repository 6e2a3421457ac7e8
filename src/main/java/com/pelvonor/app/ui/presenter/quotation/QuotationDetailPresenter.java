/*
 * Fetches one quotation's header and its paged rows, and sends delete, audit and status-change
 * requests for it, handing results to IQuotationDetailView. Each method asks the NetWorkClient
 * singleton for a request, runs it on an IO thread and handles the reply on the main thread, so
 * view calls are made from the UI thread. A reply changes the screen only when its status flag is
 * true. Actions that change the whole quotation post "refresh_quoted_list" on RxBus so listening
 * screens can reload. Delete and audit then close the given Activity, while the status change
 * reloads the header in place.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.QuotedHeaderInfoBean;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.IQuotationDetailView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotationDetailPresenter extends BasePresenter<IQuotationDetailView> {


    /**
     * Page size sent with every row-list request; shared by all instances because it is static.
     */
    private static int size = 10;

    public QuotationDetailPresenter(Context context, IQuotationDetailView iView) {
        super(context, iView);
    }

    /**
     * Shows the header only when the reply has a true status and non-null data; any other reply
     * leaves the view untouched.
     */
    public void quotedHeaderInfo(final String headerId){
        NetWorkClient.getInstance().quotedHeaderInfo(headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<QuotedHeaderInfoBean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<QuotedHeaderInfoBean> quotedHeaderInfoBeanBaseObjectModel) {
                        super.onNext(quotedHeaderInfoBeanBaseObjectModel);
                        // Both checks are needed: a successful reply can still carry null data,
                        // which would otherwise reach showQuotedHeaderInfo.
                        if(quotedHeaderInfoBeanBaseObjectModel.status&& quotedHeaderInfoBeanBaseObjectModel.getData()!=null){
                            iView.showQuotedHeaderInfo(quotedHeaderInfoBeanBaseObjectModel.getData());
                        }
                    }
                });
    }

    /**
     * Page 1 is a refresh and any higher page is a load-more. Every path ends the matching view
     * state, so the refresh or load-more spinner is not left running.
     */
    public void quotedRowList(final int page, String headerId){
        NetWorkClient.getInstance().quotedRowList(page,size,headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<QuotedRowListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request ends whichever state this page started, for example
                        // page 3 calls finishLoadMore and page 1 calls finishRefresh.
                        if (page > 1){
                            iView.finishLoadMore();
                        }else{
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<QuotedRowListBean> quotedRowListBeanBaseListModel) {
                        super.onNext(quotedRowListBeanBaseListModel);
                        // Refresh is ended before the status is checked, so page 1 stops
                        // refreshing even when the server reports failure.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        // Rows are used only when status is true and the code equals
                        // CodeConstants.SUCCESS; both must hold.
                        if (quotedRowListBeanBaseListModel.status&&quotedRowListBeanBaseListModel.code==CodeConstants.SUCCESS){
                            if(quotedRowListBeanBaseListModel.getList()!=null && quotedRowListBeanBaseListModel.getList().size()>0){
                                if (page > 1){
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(quotedRowListBeanBaseListModel.getList());
                            }else{
                                // An empty later page means the list is exhausted, while an empty
                                // first page clears the list before showing the empty view.
                                if (page > 1){
                                    iView.showNoMoreData();
                                }else{
                                    iView.showTopicList(new ArrayList<QuotedRowListBean>());
                                    iView.showEmptyView();
                                }
                            }
                        } else if (page > 1) {
                            // A failed later page still ends load-more. A failed first page needs
                            // nothing here because refresh was already ended above.
                            iView.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * headerId is final so the success callback can report back the same id that was sent to the
     * server.
     */
    public void quotedDeleteItem(final String headerId){
        NetWorkClient.getInstance().quotedDeleteItem(headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if(baseObjectModel.status){
                            iView.showDeleteItem(headerId);
                        }
                    }
                });
    }

    /**
     * activity is final because the callback closes it after a successful delete.
     */
    public void quotedDelete(final Activity activity,String headerId){
        NetWorkClient.getInstance().quotedDelete(headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if(baseObjectModel.status){
                            // The broadcast is posted before finish(), so subscribers hear of the
                            // change while this screen is closing.
                            RxBus.getInstance().post("refresh_quoted_list");
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * status is forwarded to the audit request as given; on success the same refresh broadcast and
     * close follow as for a delete.
     */
    public void auditQuoted(final Activity activity,String headerId , boolean status ){
        NetWorkClient.getInstance().auditQuoted(headerId,status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if(baseObjectModel.status){
                            RxBus.getInstance().post("refresh_quoted_list");
                            activity.finish();
                        }
                    }
                });
    }

    public void quotedStatusHandler(final String headerId){
        // 40 is passed to the status request as a fixed argument.
        NetWorkClient.getInstance().quotedStatusHandler(headerId,40)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if(baseObjectModel.status){
                            showToast("关闭成功");
                            RxBus.getInstance().post("refresh_quoted_list");
                            // After the success toast and broadcast, the header is fetched again
                            // so this screen shows the quotation's new state without closing.
                            quotedHeaderInfo(headerId);
                        }
                    }
                });
    }

}
