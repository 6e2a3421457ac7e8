package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.UnineContractBean;
import com.pelvonor.app.bean.UnineQuotationBean;
import com.pelvonor.app.bean.UnineTurnkeyBean;

import java.util.List;

/**
 * 订单选价
 *
 * */
public interface IOrderSelectPriceView extends IBaseView {
    /**
     * 展示报价单数据列表
     * @param quotationList 报价单
     */
    void showQuotationList(List<UnineQuotationBean> quotationList);

    /**
     * 展示总包数据列表
     * @param turnkeyList 总包
     */
    void showTurnkeyList(List<UnineTurnkeyBean> turnkeyList);

    /**
     * 展示合同数据列表
     * @param contractList 合同
     */
    void showContractList(List<UnineContractBean> contractList);

    /**
     *  展示空
     * */
    void showEmptyView();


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
