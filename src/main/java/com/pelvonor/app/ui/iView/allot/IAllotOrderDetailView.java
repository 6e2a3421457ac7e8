/*
 * Callbacks for an allocation order detail screen. showAllotInfo passes the order's AllotInfoBean,
 * and the remaining methods handle a paged AllocationListBean list: refresh, load-more, empty and
 * end-of-list states, and a no-argument item-deletion callback.
 */
package com.pelvonor.app.ui.iView.allot;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.AllotInfoBean;

import java.util.List;

public interface IAllotOrderDetailView extends IBaseView
{
    void showAllotInfo(AllotInfoBean allotInfoBean);
    void finishRefresh();
    void finishLoadMore();
    void deleteAllocationDeleteItem();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<AllocationListBean> topicList);
}
