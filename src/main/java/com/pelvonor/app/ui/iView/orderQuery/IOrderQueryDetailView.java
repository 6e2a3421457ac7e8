package com.pelvonor.app.ui.iView.orderQuery;

import com.pelvonor.app.base.IBaseView;

/**
 * 订单查询明细接口
 *
 * */

public interface IOrderQueryDetailView extends IBaseView {
}
