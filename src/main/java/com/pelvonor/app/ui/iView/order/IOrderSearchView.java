/*
 * Order search screen callbacks for a tapped history label, a page of sales results, and the
 * no-more-data, refresh, load-more and empty states.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleListBean;

import java.util.List;

/**
 * 订单搜索页面接口
 */
public interface IOrderSearchView extends IBaseView {
    /**
     * Carries the text of the tapped history search label.
     */
    void onClickHistoryLabel(String historyItem);
    /**
     * 展示数据列表
     * @param list
     */
    void showTopicList(List<SaleListBean> list);
    /**
     * 展示无更多数据
     * */
    void showNoMoreData();
    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 结束加载更多
     */
    void finishLoadMore();
    /**
     * Switches the screen to its empty state.
     */
    void showEmptyView();
}
