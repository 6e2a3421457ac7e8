/*
 * Callbacks for the new-allocation screen. Besides the paged AllocationListBean list with its
 * refresh, load-more, empty and end states, showAddressList delivers BaseDataListBean address
 * entries.
 */
package com.pelvonor.app.ui.iView.allot;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

public interface INewAllotView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showAddressList(List<BaseDataListBean> addressList);
    void showTopicList(List<AllocationListBean> topicList);
}
