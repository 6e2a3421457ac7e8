/*
 * Defines no requests or view updates; it only hands Context and the batch operation view to
 * BasePresenter.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.order.IOrderBatchOperationView;

/**
 * 订单批量操作 Presenter
 */

public class OrderBatchOperationPresenter extends BasePresenter<IOrderBatchOperationView> {
    public OrderBatchOperationPresenter(Context mContext, IOrderBatchOperationView iView) {
        super(mContext, iView);
    }
}
