/*
 * Callbacks a presenter uses to push teeth-matched query results, an empty state, a picked history
 * label and the end of a refresh to the screen.
 */
package com.pelvonor.app.ui.iView.teethmatched;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.TeethMatchedQueryResultBean;

import java.util.List;

public interface ITeethMatchedQueryView extends IBaseView {
    void showSearchResult(List<TeethMatchedQueryResultBean> resultBeanList);
    void onClickHistoryLabel(String label);
    void showNoDataView();
    void finishRefresh();
}
