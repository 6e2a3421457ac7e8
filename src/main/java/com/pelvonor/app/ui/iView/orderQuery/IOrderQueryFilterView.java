package com.pelvonor.app.ui.iView.orderQuery;

import com.pelvonor.app.base.IBaseView;

/**
 * 订单查询过滤接口
 *
 * */
public interface IOrderQueryFilterView extends IBaseView{
}
