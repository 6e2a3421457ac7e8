/*
 * Filter view contract whose presenter supplies a list of WellSectionBean entries through
 * showWellSectionList.
 */
package com.pelvonor.app.ui.iView.kz;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.WellSectionBean;

import java.util.List;

public interface IKZFilterView extends IBaseView {
    void showWellSectionList(List<WellSectionBean> wellSectionList);
}
