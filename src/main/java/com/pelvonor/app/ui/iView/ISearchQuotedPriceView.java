/*
 * Callbacks for a paged quoted-price search list: end refresh or load-more, show QuotedListBean
 * results, or show the empty and no-more-data states.
 */
package com.pelvonor.app.ui.iView;

import com.pelvonor.app.base.IBaseView;
import com.pelvonor.app.bean.QuotedListBean;

import java.util.List;

public interface ISearchQuotedPriceView extends IBaseView {
    void finishRefresh();
    void finishLoadMore();
    void showEmptyView();
    void showNoMoreData();
    void showTopicList(List<QuotedListBean> topicList);
}
