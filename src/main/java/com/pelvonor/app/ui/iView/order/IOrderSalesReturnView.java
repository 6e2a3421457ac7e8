/*
 * Sales return view contract with one address list callback.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

/**
 * 订单销售退货
 *
 * */
public interface IOrderSalesReturnView extends IBaseView {
    /**
     * Receives address options as base data entries.
     */
    void showAddressList(List<BaseDataListBean> beans);
}
