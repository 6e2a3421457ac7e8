package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.CustomerDetailListBean;

import java.util.List;

/**
 * 查询客户接口
 */
public interface ICompanySearchView extends IBaseView {
    /**
     * 展示历史搜索
     * @param history
     */
    void onClickHistoryLabel(String history);

    /**
     *  展示空
     * */
    void showEmptyView();

    /**
     * 展示数据列表
     * @param companySearchLists
     */
    void showList(List<CustomerDetailListBean> companySearchLists);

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
