package com.pelvonor.app.ui.iView.order;

import com.pelvonor.app.base.IBaseView;

/**
 * 订单交付结果
 *
 * */

public interface IOrderDeliveryResultView extends IBaseView {
}
