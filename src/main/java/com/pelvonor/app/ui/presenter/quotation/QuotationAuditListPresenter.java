/*
 * Loads the quotation audit list page by page, 10 per page, and sends an approve or reject
 * decision for one quotation. The list follows the page rules of the other list presenters. Page 1
 * stops refresh, later pages stop load-more, and an empty first page shows the empty view.
 * auditQuoted reports back to the view with the same isPass flag only when the response status is
 * true.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.IQuotationAuditListView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotationAuditListPresenter extends BasePresenter<IQuotationAuditListView> {

    public QuotationAuditListPresenter(Context context, IQuotationAuditListView iView) {
        super(context, iView);
    }

    /**
     * Page size for quotedAuditList. It is static, so every instance of this presenter shares it.
     */
    private static int size = 10;

    /**
     * 报价审核列表
     */
    public void quotedAuditList(final int page) {
        // The caller passes 1 to reload and the next page number to append. Only the page and size
        // are sent, with no filter.
        NetWorkClient.getInstance().quotedAuditList(page, size).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<QuotedListBean>>(context) {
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
            public void onNext(BaseListModel<QuotedListBean> quotedListBeanBaseListModel) {
                super.onNext(quotedListBeanBaseListModel);
                // Refresh stops for page 1 on any response, before status or code are checked.
                if (page == 1) {
                    iView.finishRefresh();
                }
                if (quotedListBeanBaseListModel.status) {
                    if (quotedListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                        // Non-empty results go to showTopicList, with load-more stopped first on
                        // later pages.
                        if (quotedListBeanBaseListModel.getList() != null && quotedListBeanBaseListModel.getList().size() > 0) {
                            if (page > 1) {
                                iView.finishLoadMore();
                            }
                            iView.showTopicList(quotedListBeanBaseListModel.getList());
                        } else {
                            // An empty or null list ends loading on later pages. On page 1 it
                            // clears the view with an empty list and then shows the empty view.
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
     * 审核报价单
     */
    public void auditQuoted(String orderId, boolean isPass) {
        // isPass is sent with the order id and echoed back to showAuditQuoted, so the view learns
        // which decision succeeded.
        NetWorkClient.getInstance().auditQuoted(orderId, isPass).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(context) {

            @Override
            public void onNext(BaseObjectModel objectModel) {
                super.onNext(objectModel);
                // There is no onError override, so a failed or false-status audit calls nothing on
                // the view from this class.
                if (objectModel.status) {
                    iView.showAuditQuoted(isPass);
                }
            }
        });
    }
}
