/*
 * Callbacks a presenter uses to fill the main screen: end a refresh, show the message and sale
 * lists, or show the empty state.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.MessageListBean;
import com.pelvonor.app.bean.SaleListBean;

import java.util.List;

public interface IMainView extends IBaseView {
    void finishRefresh();
    void showMessageList(List<MessageListBean> messageList);
    void showTopicList(List<SaleListBean> topicList);
    void showEmptyView();
}
