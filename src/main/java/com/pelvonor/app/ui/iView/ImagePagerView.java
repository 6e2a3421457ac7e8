/*
 * Image pager view contract with no methods of its own beyond those of IBaseView.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;

public interface ImagePagerView extends IBaseView
{
}
