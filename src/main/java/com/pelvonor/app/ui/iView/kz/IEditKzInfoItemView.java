/*
 * View contract for editing a Kz info item; its presenter supplies WellSectionBean entries through
 * showWellSectionList.
 */
package com.pelvonor.app.ui.iView.kz;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.WellSectionBean;

import java.util.List;

public interface IEditKzInfoItemView extends IBaseView {
    void showWellSectionList(List<WellSectionBean> wellSectionList);
}
