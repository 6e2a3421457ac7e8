/*
 * Login screen view contract that adds nothing beyond the methods inherited from IBaseView.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;

public interface ILoginView extends IBaseView
{
}
