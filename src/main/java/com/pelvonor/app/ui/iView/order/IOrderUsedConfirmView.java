/*
 * Used goods confirmation view that takes the order header, sales channel options paired with an
 * int index, and a well name code.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.SaleOrderInfoBean;

import java.util.List;

/**
 * 订单二手信息确认
 *
 * */
public interface IOrderUsedConfirmView extends IBaseView {

    /**
     * Receives the sales order header to display.
     */
    void showSaleHeaderInfo(SaleOrderInfoBean saleOrderInfoBean);

    /**
     *  展示渠道数据
     * @param list
     * @param index
     */
    void showSaleWayList(List<BaseDataListBean> list, int index);

    /**
     * 展示井名
     * */
    void showWellName(String code);
}
