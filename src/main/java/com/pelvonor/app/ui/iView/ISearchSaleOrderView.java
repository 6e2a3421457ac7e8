/*
 * Callbacks for a paged sale order search list: end refresh or load-more, show SaleListBean
 * results, or show the empty and end states.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleListBean;

import java.util.List;

public interface ISearchSaleOrderView extends IBaseView {
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<SaleListBean> topicList);
}
