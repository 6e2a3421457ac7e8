/*
 * Passes the context and order query detail view up to BasePresenter and adds no requests, fields
 * or methods of its own.
 */
package com.pelvonor.app.ui.presenter.orderQuery;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryDetailView;

public class OrderQueryDetailPresenter extends BasePresenter<IOrderQueryDetailView> {

    public OrderQueryDetailPresenter(Context context, IOrderQueryDetailView iView) {
        super(context, iView);
    }

}
