/*
 * Sales order detail view with a single header callback.
 */
package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleOrderInfoBean;

/**
 * 销售订单详情view
 *
 * */

public interface IOrderDetailView extends IBaseView {
    /**
     * Receives the sales order header information to render.
     */
    void showSaleHeaderInfo(SaleOrderInfoBean saleOrderInfoBean);
}
