/*
 * Callbacks for a paged search over SnSearchListBean results, with refresh, load-more, empty and
 * no-more-data states and history-label taps.
 */
package com.pelvonor.app.ui.iView.allot;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SnSearchListBean;

import java.util.List;

public interface IUnineSearchView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<SnSearchListBean> topicList);
    void onClickHistoryLabel(String label);
}
