package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.CustomerDetailListBean;

import java.util.List;

/**
 * 客户选择接口
 *
 * */

public interface IClientSelectView extends IBaseView {
    /**
     * 展示历史记录
     * @param s
     */
    void onClickHistoryLabel(String s);
    /**
     * 展示空
     * */
    void showEmptyView();

    /**
     * 展示数据列表
     * @param list
     */
    void showList(List<CustomerDetailListBean> list);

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
