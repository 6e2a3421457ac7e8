package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.QuotedListBean;

import java.util.List;

/**
 * 报价审核列表接口
 *
 * */
public interface IQuotationAuditListView extends IBaseView{
    /**
     * 展示审核提交按钮
     * @param isShow
     */
    void showAuditQuoted(boolean isShow);

    /**
     * 展示数据列表
     * @param list 报价单
     */
    void showTopicList(List<QuotedListBean> list);

    /**
     * 展示空
     * */
    void showEmptyView();

    /**
     * 无更多数据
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
