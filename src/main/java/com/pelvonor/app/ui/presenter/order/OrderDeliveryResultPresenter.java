/*
 * Defines no requests or view updates; it only passes Context and the delivery result view to
 * BasePresenter.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.order.IOrderDeliveryResultView;

/**
 * 订单发货信息结果 Presenter
 */

public class OrderDeliveryResultPresenter extends BasePresenter<IOrderDeliveryResultView> {
    public OrderDeliveryResultPresenter(Context mContext, IOrderDeliveryResultView iView) {
        super(mContext, iView);
    }
}
