/*
 * Sales order list view that receives pages of results and signals the paging, refresh and empty
 * states.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleListBean;

import java.util.List;

/**
 * 销售订单接口
 */
public interface ISalesOrderView extends IBaseView {
    /**
     * 展示数据列表
     * @param list
     */
    void showTopicList(List<SaleListBean> list);
    /**
     * Signals that paging has reached the end of the list.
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
     * Switches the list to its empty state.
     */
    void showEmptyView();
}
