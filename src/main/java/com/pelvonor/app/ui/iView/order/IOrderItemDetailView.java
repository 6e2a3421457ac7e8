package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SaleLogBean;

import java.util.List;

/**
 * 订单项视图
 *
 * */
public interface IOrderItemDetailView extends IBaseView {
    /**
     * 销售日志
     * */
    void showSaleLogList(List<SaleLogBean> saleLogBeans);
}
