/*
 * Callbacks for an allocation search screen: paged AllocationListBean results with refresh,
 * load-more, empty and no-more-data states, a refreshAllotList call, and history-label taps.
 */
package com.pelvonor.app.ui.iView.allot;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.AllocationListBean;

import java.util.List;

public interface IAllotSearchView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<AllocationListBean> topicList);
    void refreshAllotList();
    void onClickHistoryLabel(String label);
}
