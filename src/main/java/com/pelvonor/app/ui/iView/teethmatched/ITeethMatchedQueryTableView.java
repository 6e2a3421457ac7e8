/*
 * Marker view contract for the teeth-matched query table screen; it adds nothing to IBaseView.
 */
package com.pelvonor.app.ui.iView.teethmatched;

import com.pelvonor.app.base.IBaseView;

public interface ITeethMatchedQueryTableView extends IBaseView {
}
