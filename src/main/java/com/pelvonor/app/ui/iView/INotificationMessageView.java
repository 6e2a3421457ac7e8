/*
 * Callbacks for a paged notification message list: end refresh or load-more, show a page of
 * messages, or show the empty and no-more-data states.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.MessageListBean;

import java.util.List;

public interface INotificationMessageView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showList(List<MessageListBean> list);
}
