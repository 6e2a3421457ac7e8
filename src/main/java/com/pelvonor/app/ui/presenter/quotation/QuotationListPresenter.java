/*
 * Loads the quotation list one page at a time and checks the user's submit and audit permissions
 * and the count of quotations waiting for audit. Each call sends a NetWorkClient request on an IO
 * thread and updates IQuotationListView on the main thread. A reply is used only when its status
 * flag is true. Paging follows the same refresh/load-more rules as the detail rows, with page 1
 * treated as a refresh.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.IQuotationListView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotationListPresenter extends BasePresenter<IQuotationListView> {


    /**
     * Page size sent with each list request, shared across instances.
     */
    private static int size = 10;

    public QuotationListPresenter(Context context, IQuotationListView iView) {
        super(context, iView);
    }

    /**
     * Forwards the permission flag only when status is true and the data is non-null, so a missing
     * flag never reaches the view as null.
     */
    public void hasSubmitAuth(){
        NetWorkClient.getInstance().hasSubmitAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Boolean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<Boolean> booleanBaseObjectModel) {
                        super.onNext(booleanBaseObjectModel);
                        // The data is unboxed from Boolean when passed to the view, so the null
                        // check is what keeps this line from throwing.
                        if(booleanBaseObjectModel.status&& booleanBaseObjectModel.getData()!=null){
                            iView.showHasSubmitAuth(booleanBaseObjectModel.getData());
                        }
                    }
                });
    }

    /**
     * Works like hasSubmitAuth but for the audit permission.
     */
    public void hasAuditAuth(){
        NetWorkClient.getInstance().hasAuditAuth()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Boolean>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<Boolean> booleanBaseObjectModel) {
                        super.onNext(booleanBaseObjectModel);
                        if(booleanBaseObjectModel.status&& booleanBaseObjectModel.getData()!=null){
                            iView.showHasAuditAuth(booleanBaseObjectModel.getData());
                        }
                    }
                });
    }

    /**
     * A successful reply always updates the count, while a failed reply leaves the previous count
     * on screen.
     */
    public void getWaitAuditCount(){
        NetWorkClient.getInstance().getWaitAuditCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Integer>>(context) {
                    @Override
                    public void onNext(BaseObjectModel<Integer> integerBaseObjectModel) {
                        super.onNext(integerBaseObjectModel);
                        if(integerBaseObjectModel.status){
                            // A null count is shown as 0, so a server that sends no data clears
                            // the badge instead of keeping an old value.
                            if (integerBaseObjectModel.getData()!=null){
                                iView.showWaitAuditCount(integerBaseObjectModel.getData());
                            }else{
                                iView.showWaitAuditCount(0);
                            }
                        }
                    }
                });
    }

    /**
     * A null keyword asks for the unfiltered list; the search presenter calls the same endpoint
     * with a keyword.
     */
    public void quotedList(final int page){
        NetWorkClient.getInstance().quotedList(page,size,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<QuotedListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1){
                            iView.finishLoadMore();
                        }else{
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<QuotedListBean> quotedListBeanBaseListModel) {
                        super.onNext(quotedListBeanBaseListModel);
                        // Refresh ends before the status is checked, so the page-1 spinner stops
                        // even on a server-side failure.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (quotedListBeanBaseListModel.status&&quotedListBeanBaseListModel.code==CodeConstants.SUCCESS){
                            if(quotedListBeanBaseListModel.getList()!=null && quotedListBeanBaseListModel.getList().size()>0){
                                if (page > 1){
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(quotedListBeanBaseListModel.getList());
                            }else{
                                if (page > 1){
                                    iView.showNoMoreData();
                                }else{
                                    iView.showTopicList(new ArrayList<QuotedListBean>());
                                    iView.showEmptyView();
                                }
                            }
                        }else if (page > 1){
                            // Ends load-more on a failed later page so the next scroll can try
                            // again.
                            iView.finishLoadMore();
                        }
                    }
                });
    }

}
