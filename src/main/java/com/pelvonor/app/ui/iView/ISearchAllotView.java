/*
 * Callbacks for a paged allocation search list with the usual refresh, load-more, empty and
 * no-more-data states, plus a refreshAllotList call that takes no arguments.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.AllocationListBean;

import java.util.List;

public interface ISearchAllotView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<AllocationListBean> topicList);
    void refreshAllotList();
}
