package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleOrderItemListBean;

import java.util.List;

/**
 * 订单批量取消用户确认
 *
 * */

public interface IOrderBatchOperation4View extends IBaseView {

    /**
     * 取消用户确认
     * */
    void showCancelUserConfirm();

    /**
     *  展示空
     * */
    void showEmptyView();

    /**
     * 展示数据列表
     * @param list
     */
    void showList(List<SaleOrderItemListBean> list);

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
}
