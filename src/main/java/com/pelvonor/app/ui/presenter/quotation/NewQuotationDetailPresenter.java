/*
 * Loads the rows of a quotation page by page and sends save, edit and delete requests for a
 * quotation. Row loading follows the same page rules as the other list presenters, with 10 rows
 * per page. Each write method finishes the given Activity only when the response status is true,
 * after posting string events on RxBus. Save and edit post refresh_quoted_list and
 * refresh_quoted_detail, and delete posts delete_quoted_order.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.app.Activity;
import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.QuotationUploadBean;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.INewQuotationDetailView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewQuotationDetailPresenter extends BasePresenter<INewQuotationDetailView> {

    public NewQuotationDetailPresenter(Context context, INewQuotationDetailView iView) {
        super(context, iView);
    }

    /**
     * Page size for quotedRowList: 10 here, against 20 in the order and client lists.
     */
    private static int size = 10;

    /**
     * 报价单明细
     */
    public void quotedRowList(final int page, String headerId) {
        // The page number and size go to quotedRowList together with headerId. The caller passes 1
        // to reload and higher numbers to append.
        NetWorkClient.getInstance().quotedRowList(page, size, headerId).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<QuotedRowListBean>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure stops load-more above page 1 and refresh otherwise.
                if (page > 1) {
                    iView.finishLoadMore();
                } else {
                    iView.finishRefresh();
                }
            }

            @Override
            public void onNext(BaseListModel<QuotedRowListBean> quotedRowListBeanBaseListModel) {
                super.onNext(quotedRowListBeanBaseListModel);
                // Refresh stops for page 1 on any response, before status or code are read.
                if (page == 1) {
                    iView.finishRefresh();
                }
                if (quotedRowListBeanBaseListModel.status) {
                    if (quotedRowListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                        // Non-empty rows go to showTopicList, with load-more stopped first on
                        // later pages.
                        if (quotedRowListBeanBaseListModel.getList() != null && quotedRowListBeanBaseListModel.getList().size() > 0) {
                            if (page > 1) {
                                iView.finishLoadMore();
                            }
                            iView.showTopicList(quotedRowListBeanBaseListModel.getList());
                        } else {
                            // An empty result is the end of the data on later pages. On page 1 the
                            // view gets an empty list and then the empty view.
                            if (page > 1) {
                                iView.showNoMoreData();
                            } else {
                                iView.showTopicList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        }
                    } else if (page > 1) {
                        iView.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * 新建报价单
     */
    public void quotedSave(Activity activity, QuotationUploadBean quotationUploadBean) {
        // The request runs on io and onNext runs on the main thread, which is where the Activity
        // is finished. On a false status this method neither posts events nor finishes the
        // Activity.
        NetWorkClient.getInstance().quotedSave(quotationUploadBean).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {
            @Override
            public void onNext(BaseObjectModel objectModel) {
                super.onNext(objectModel);
                // 退出
                if (objectModel.status) {
                    // Both refresh events are posted before finish() is called. quotedEdit posts
                    // the same pair.
                    RxBus.getInstance().post("refresh_quoted_list");
                    RxBus.getInstance().post("refresh_quoted_detail");
                    activity.finish();
                }
            }
        });
    }

    /**
     * 编辑报价单
     */
    public void quotedEdit(Activity activity, QuotationUploadBean quotationUploadBean) {
        // Behaves like quotedSave apart from the endpoint: the same two events are posted, and the
        // Activity is finished only on a true status.
        NetWorkClient.getInstance().quotedEdit(quotationUploadBean).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {
            @Override
            public void onNext(BaseObjectModel objectModel) {
                super.onNext(objectModel);
                // 退出
                if (objectModel.status) {
                    RxBus.getInstance().post("refresh_quoted_list");
                    RxBus.getInstance().post("refresh_quoted_detail");
                    activity.finish();
                }
            }
        });
    }

    /**
     * 删除报价单
     */
    public void quotedDelete(Activity activity, String quotedId) {
        // Only the quotation id is sent. A true status posts one event, different from the save
        // and edit pair, and then finishes the Activity.
        NetWorkClient.getInstance().quotedDelete(quotedId).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {
            @Override
            public void onNext(BaseObjectModel objectModel) {
                super.onNext(objectModel);
                // 退出
                if (objectModel.status) {
                    RxBus.getInstance().post("delete_quoted_order");
                    activity.finish();
                }
            }
        });
    }
}
