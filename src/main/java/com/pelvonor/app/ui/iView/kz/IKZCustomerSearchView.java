/*
 * Callbacks for a paged KZ customer search: end refresh or load-more, show KZCustomerListBean
 * results, show the empty and no-more-data states, and handle history-label taps.
 */
package com.pelvonor.app.ui.iView.kz;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.KZCustomerListBean;

import java.util.List;

public interface IKZCustomerSearchView extends IBaseView {
    void finishRefresh();
    void finishLoadMore();
    void showList(List<KZCustomerListBean> list);
    void showNoMoreData();
    void showEmptyView();
    void onClickHistoryLabel(String label);
}
