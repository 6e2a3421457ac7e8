/*
 * Passes the context and order query filter view up to BasePresenter and adds no requests, fields
 * or methods of its own.
 */
package com.pelvonor.app.ui.presenter.orderQuery;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryFilterView;

public class OrderQueryFilterPresenter extends BasePresenter<IOrderQueryFilterView> {

    public OrderQueryFilterPresenter(Context context, IOrderQueryFilterView iView) {
        super(context, iView);
    }

}
