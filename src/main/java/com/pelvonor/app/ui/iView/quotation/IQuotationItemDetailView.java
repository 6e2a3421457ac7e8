package com.pelvonor.app.ui.iView.quotation;

import com.pelvonor.app.base.IBaseView;

/**
 * 报价项明细页
 *
 * */

public interface IQuotationItemDetailView extends IBaseView {
}
