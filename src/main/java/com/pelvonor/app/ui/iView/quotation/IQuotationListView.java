package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.QuotedListBean;

import java.util.List;

/**
 * 报价列表接口
 *
 * */
public interface IQuotationListView extends IBaseView{
    /**
     * 待审核数量
     * @param num
     */
    void showWaitAuditCount(int num);
    /**
     * 是否展示提交
     * @param isShow
     */
    void showHasSubmitAuth(boolean isShow);
    /**
     * 是否展示报价单审核
     * @param isShow
     */
    void showHasAuditAuth(boolean isShow);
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
