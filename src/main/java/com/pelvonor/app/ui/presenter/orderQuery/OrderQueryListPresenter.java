/*
 * Passes the context and order query list view up to BasePresenter and adds no requests, fields or
 * methods of its own.
 */
package com.pelvonor.app.ui.presenter.orderQuery;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryListView;

public class OrderQueryListPresenter extends BasePresenter<IOrderQueryListView> {

    public OrderQueryListPresenter(Context context, IOrderQueryListView iView) {
        super(context, iView);
    }


}
