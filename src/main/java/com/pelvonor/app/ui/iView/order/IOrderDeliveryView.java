/*
 * Order delivery view contract that adds one callback to IBaseView.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

/**
 * 订单交付
 *
 * */
public interface IOrderDeliveryView extends IBaseView {
    /**
     * Receives address options as base data entries.
     */
    void showAddressList(List<BaseDataListBean> baseDataListBeans);
}
