/*
 * Callbacks for a paged allocation list: end refresh or load-more, show AllocationListBean items,
 * show the empty and no-more-data states, and a refreshAllotList call.
 */
package com.pelvonor.app.ui.iView.allot;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.AllocationListBean;

import java.util.List;

public interface IAllotListView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<AllocationListBean> topicList);
    void refreshAllotList();
}
