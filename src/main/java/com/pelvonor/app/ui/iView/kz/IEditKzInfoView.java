/*
 * View contract for editing Kz info, with no methods beyond those inherited from IBaseView.
 */
package com.pelvonor.app.ui.iView.kz;

import com.pelvonor.app.base.IBaseView;

public interface IEditKzInfoView extends IBaseView
{
}
