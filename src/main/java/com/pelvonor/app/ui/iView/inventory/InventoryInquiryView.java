/*
 * Callbacks for a paged inventory inquiry search: end refresh or load-more, show
 * InventoryInquiryBean results, show the empty and no-more-data states, and handle history-label
 * taps.
 */
package com.pelvonor.app.ui.iView.inventory;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.InventoryInquiryBean;

import java.util.List;

public interface InventoryInquiryView extends IBaseView {
    void finishRefresh();
    void finishLoadMore();
    void showList(List<InventoryInquiryBean> list);
    void showNoMoreData();
    void showEmptyView();
    void onClickHistoryLabel(String label);
}
