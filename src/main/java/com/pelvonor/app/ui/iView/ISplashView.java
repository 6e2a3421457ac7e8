/*
 * Splash screen view contract that declares nothing beyond the methods inherited from IBaseView.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;

public interface ISplashView extends IBaseView
{
}
