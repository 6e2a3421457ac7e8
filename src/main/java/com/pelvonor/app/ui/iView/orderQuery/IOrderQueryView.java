/*
 * Order query list view with the same paging callbacks as the sales order list.
 */
package com.pelvonor.app.ui.iView.orderQuery;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.OrderQueryBean;

import java.util.List;

/**
 * 订单查询接口
 *
 * */

public interface IOrderQueryView extends IBaseView {
    /**
     * Receives a page of order query rows.
     */
    void showTopicList(List<OrderQueryBean> orderQueryBeans);
    /**
     * Signals that there are no further pages.
     */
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
     * Shows the empty state.
     */
    void showEmptyView();
}
