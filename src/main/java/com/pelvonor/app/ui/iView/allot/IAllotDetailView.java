/*
 * Allocation detail view contract that declares no methods beyond those of IBaseView.
 */
package com.pelvonor.app.ui.iView.allot;

import com.pelvonor.app.base.IBaseView;

public interface  IAllotDetailView extends IBaseView
{

}
