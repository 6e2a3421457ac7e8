package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;

/**
 * 订单批量操作
 *
 * */

public interface IOrderBatchOperationView extends IBaseView {
}
