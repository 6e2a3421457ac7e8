/*
 * Quotation detail view that takes a header bean, a paged list of quoted rows, a delete notice
 * carrying a string, and a flag for the submit-for-audit entry. Paging uses the same refresh,
 * load-more, no-more-data and empty callbacks as the list screens.
 */
package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.QuotedHeaderInfoBean;
import com.pelvonor.app.bean.QuotedRowListBean;

import java.util.List;

/**
 * 报价明细接口
 *
 * */

public interface IQuotationDetailView extends IBaseView {
    /**
     * Receives the quotation header information to render above the rows.
     */
    void showQuotedHeaderInfo(QuotedHeaderInfoBean quotedHeaderInfoBean);

    /**
     * 通知删除
     * */
    void showDeleteItem(String str);

    /**
     *  展示空
     * */
    void showEmptyView();

    /**
     * 展示无更多数据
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
     * 展示数据列表
     * @param list
     */
    void showTopicList(List<QuotedRowListBean> list);

    /**
     * 是否展示提交审核
     * @param isShow
     */
    void showAuditQuoted(boolean isShow);
}
