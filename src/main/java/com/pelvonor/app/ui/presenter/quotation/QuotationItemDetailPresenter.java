/*
 * Presenter bound to IQuotationItemDetailView that only stores the context and view through
 * BasePresenter and adds no requests of its own.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.content.Context;

import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.ui.iView.quotation.IQuotationItemDetailView;

public class QuotationItemDetailPresenter extends BasePresenter<IQuotationItemDetailView> {


    public QuotationItemDetailPresenter(Context context, IQuotationItemDetailView iView) {
        super(context, iView);
    }
}
