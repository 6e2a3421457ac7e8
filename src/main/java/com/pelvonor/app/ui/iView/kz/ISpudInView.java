/*
 * Callbacks for a paged SpudListBean list: end refresh or load-more, show items, show the empty
 * and no-more-data states, and a no-argument deleteItem callback.
 */
package com.pelvonor.app.ui.iView.kz;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.SpudListBean;

import java.util.List;

public interface ISpudInView extends IBaseView {
    void finishRefresh();
    void finishLoadMore();
    void showList(List<SpudListBean> list);
    void showNoMoreData();
    void showEmptyView();
    void deleteItem();
}
