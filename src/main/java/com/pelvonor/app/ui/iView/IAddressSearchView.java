/*
 * Callbacks a presenter uses for an address search list: stop refresh or load-more, show results,
 * show the empty or end-of-list state, and handle history-label taps.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.BaseDataListBean;

import java.util.List;

public interface IAddressSearchView extends IBaseView
{
    void finishRefresh();
    void finishLoadMore();
    void showList(List<BaseDataListBean> list);
    void showNoMoreData();
    void showEmptyView();
    void onClickHistoryLabel(String label);
}
