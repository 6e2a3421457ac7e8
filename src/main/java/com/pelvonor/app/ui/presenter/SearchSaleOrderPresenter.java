/*
 * Fetches pages of sale orders that match a keyword for an ISearchSaleOrderView. Each request
 * subscribes on the io scheduler and is observed on the main thread through a BaseSubscriber. The
 * 1-based page number selects between closing refresh (page 1) and closing load-more (later
 * pages). The response then either fills the list, signals the end of the data, or shows an empty
 * state.
 */
package com.pelvonor.app.ui.presenter;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.ISearchSaleOrderView;
import com.pelvonor.app.utils.CodeConstants;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchSaleOrderPresenter extends BasePresenter<ISearchSaleOrderView> {
    /**
     * Page size sent with every request. Because it is static, every instance of this presenter
     * shares it.
     */
    private static int size = 10;

    public SearchSaleOrderPresenter(Context context, ISearchSaleOrderView iView) {
        super(context, iView);
    }

    /**
     * Passing page 1 is handled as a refresh, and 2 or more is handled as load-more for the same
     * keyword.
     */
    public void saleList(int page, String keyword) {
        NetWorkClient.getInstance().saleList(page, size, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a transport error only the matching indicator is closed, and the view
                        // gets no list update.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<SaleListBean> baseListModel) {
                        super.onNext(baseListModel);
                        // The refresh indicator for page 1 is closed before the status is checked,
                        // so it also stops when the server reports failure.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (baseListModel.status && baseListModel.code == CodeConstants.SUCCESS) {
                            if (baseListModel.getList() != null && baseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    // Rows on page 2 or later close load-more first. For example,
                                    // page 2 with 4 rows closes load-more and then passes the 4
                                    // rows.
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(baseListModel.getList());
                            } else if (page > 1) {
                                // A null or empty list past page 1 reports the end of the data
                                // without calling finishLoadMore.
                                iView.showNoMoreData();
                            } else {
                                // An empty first page sends an empty list and then the empty view.
                                iView.showTopicList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            // An unsuccessful response on a later page still closes load-more.
                            iView.finishLoadMore();
                        }
                    }
                });
    }
}
