/*
 * Fetches pages of quoted-price records that match a keyword for an ISearchQuotedPriceView. Each
 * request subscribes on the io scheduler and the result is handled on the main thread through a
 * BaseSubscriber. The page argument picks the indicator to close: page 1 closes refresh and later
 * pages close load-more. The response then either fills the list, signals the end of the data, or
 * shows an empty state.
 */
package com.pelvonor.app.ui.presenter;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.ISearchQuotedPriceView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchQuotedPricePresenter extends BasePresenter<ISearchQuotedPriceView> {
    /**
     * Page size sent with each request, shared by every instance because it is static.
     */
    private static int size = 10;

    public SearchQuotedPricePresenter(Context context, ISearchQuotedPriceView iView) {
        super(context, iView);
    }

    /**
     * The page number is 1-based. Passing 1 resets the search and closes the refresh indicator,
     * while 2 and above continue it as load-more.
     */
    public void quotedList(int page, String keyword) {
        NetWorkClient.getInstance().quotedList(page, size, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<QuotedListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors only close the indicator that matches the page and
                        // leave the list untouched.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<QuotedListBean> baseListModel) {
                        super.onNext(baseListModel);
                        // Refresh is closed for page 1 whatever the response says, so a failed
                        // first page still stops the spinner.
                        if (page == 1) {
                            iView.finishRefresh();

                        }
                        if (baseListModel.status && baseListModel.code == CodeConstants.SUCCESS) {
                            if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                                // Load-more is closed before showing rows only for later pages,
                                // because page 1 already closed refresh above.
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(baseListModel.getList());
                            } else if (page > 1) {
                                // A null or empty list past page 1 marks the end of the data, and
                                // finishLoadMore is not called here.
                                iView.showNoMoreData();
                            } else {
                                // An empty first page passes an empty list to the view before
                                // switching to the empty view.
                                iView.showTopicList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            // A later page whose response lacks status true and code SUCCESS still
                            // closes load-more, so the footer does not keep spinning.
                            iView.finishLoadMore();
                        }
                    }
                });
    }
}
