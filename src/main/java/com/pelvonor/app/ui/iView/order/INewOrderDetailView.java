package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleOrderItemListBean;

import java.util.List;

/**
 * 新建订单明细接口
 */
public interface INewOrderDetailView extends IBaseView {

    /**
     * 展示无更多数据
     * */
    void showNoMoreData();

    /**
     *  展示空
     * */
    void showEmptyView();

    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 结束加载更多
     */
    void finishLoadMore();

    /**
     * 展示数据列表
     * @param list
     */
    void showTopicList(List<SaleOrderItemListBean> list);

}
