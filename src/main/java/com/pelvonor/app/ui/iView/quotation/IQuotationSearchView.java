/*
 * Quotation search view in which history label taps pass their text back, and results arrive as
 * paged quotation lists with no-more-data, refresh and empty states.
 */
package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.QuotedListBean;

import java.util.List;

/**
 * 报价搜索
 *
 * */

public interface IQuotationSearchView extends IBaseView {

    /**
     * 展示历史搜索
     * @param history
     */
    void onClickHistoryLabel(String history);

    /**
     * 展示数据列表
     * @param quotedListBeans
     */
    void showTopicList(List<QuotedListBean> quotedListBeans);
    /**
     * Signals that no further quotation pages exist.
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
     * Shows the empty state when the search has nothing to list.
     */
    void showEmptyView();
}
