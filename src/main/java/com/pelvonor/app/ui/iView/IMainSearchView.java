/*
 * View contract for the main search screen, adding only a callback for a tapped search history
 * label.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;

public interface IMainSearchView extends IBaseView
{
    void onClickHistoryLabel(String label);
}
