package com.pelvonor.app.ui.iView.orderQuery;

import com.pelvonor.app.base.IBaseView;

/**
 * 订单查询列表接口
 *
 * */
public interface IOrderQueryListView extends IBaseView {
}
