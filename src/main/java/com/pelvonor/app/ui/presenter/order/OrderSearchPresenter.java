/*
 * Keeps the order search history as one comma-joined string in UserManager and shows its newest
 * ten entries as tappable tags. It also decides whether a touch should dismiss the soft keyboard,
 * and pages the sale list filtered by a keyword. saveSearchHistory appends the normalized key;
 * showHistoryList reads the same string back in reverse order. isShouldHideKeyboard calls
 * showHistoryList whenever a touch lands inside the EditText, and its true result is the caller's
 * cue to use hideKeyboard. saleList maps each server outcome onto the view's refresh, load-more,
 * no-more-data and empty callbacks.
 */
package com.pelvonor.app.ui.presenter.order;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.IOrderSearchView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:订单搜索Presenter
 */
public class OrderSearchPresenter extends BasePresenter<IOrderSearchView> {

    /**
     * Page size sent with every saleList request. It is static and not final, so it is shared by
     * all instances.
     */
    private static int size = 10;

    public OrderSearchPresenter(Context context, IOrderSearchView iView) {
        super(context, iView);
    }

    /**
     * 保存搜索记录
     *
     * @param searchKey
     */
    public void saveSearchHistory(String searchKey) {
        // The key goes through StringUtils.trimInnerSpaceStr both for the comparison and for
        // storage, so stored entries and new keys are compared in the same form.
        String history = UserManager.getIns().getOrderSearchHistory();
        if (TextUtils.isEmpty(history)) {
            // An empty history stores the key alone, without a leading comma.
            UserManager.getIns().saveOrderSearchHistory(StringUtils.trimInnerSpaceStr(searchKey));
        } else {
            String[] histories = history.split(",");
            // The loop does not stop at the first match; it only records whether any entry equals
            // the key.
            boolean isContained = false;
            for (int i = 0; i < histories.length; i++) {
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))) {
                    isContained = true;
                }
            }
            // Duplicates are skipped rather than moved, so a repeated search keeps its first
            // position. For example, "a,b" plus "c" becomes "a,b,c", while "a,b" plus "a" stays
            // "a,b", and "a" is not shown as newest.
            if (!isContained) {
                UserManager.getIns().saveOrderSearchHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }

    /**
     * 显示搜索记录
     *
     * @param searchHistoryLayout
     */
    public void showHistoryList(final LinearLayout searchHistoryLayout, final TagFlowLayout labelFlowlayout) {
        String history = UserManager.getIns().getOrderSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            String[] histories = history.split(",");
            // split drops trailing empty strings, so a history made only of commas yields zero
            // entries. In that case no adapter is set, even though the layout was already made
            // visible.
            if (histories.length > 0) {
                final List<String> historyList = new ArrayList<>();
                for (int i = 0; i < histories.length; i++) {
                    // Entries are taken from the end of the array. With 12 entries, i from 0 to 9
                    // picks indices 11 down to 2, so the newest ten appear newest first and the
                    // oldest two are left out.
                    if (i < 10) {
                        historyList.add(histories[histories.length - 1 - i]);
                    }
                }
                labelFlowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // The tag is inflated against labelFlowlayout with attachToRoot false, so
                        // it gets the flow layout's layout params while the adapter adds it.
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.main_search_history_tv_flowlayout,
                                labelFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                labelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // historyList is the same list the adapter was built from, so the tag
                        // position indexes it directly.
                        iView.onClickHistoryLabel(historyList.get(position));
                        return false;
                    }
                });
            }
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 是否隐藏键盘
     *
     * @param v
     * @param event
     * @param searchHistoryLayout
     * @return
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout) {
        // Only an EditText is checked; any other view returns false at the end.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // The bounds are in window coordinates, and the comparisons are strict. For an
            // EditText at (40,100) sized 600x80, a touch counts as inside only if 40<x<640 and
            // 100<y<180, so a touch exactly on an edge counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText时显示搜索记录，不隐藏键盘
                String history = UserManager.getIns().getOrderSearchHistory();
                showHistoryList(searchHistoryLayout, labelFlowlayout);
                if (!TextUtils.isEmpty(history)) {
                }
                return false;
            } else {
                // For a touch outside the field, the keyboard stays up while the history is
                // visible so its tags can be tapped. Otherwise focus is cleared and true is
                // returned.
                if (searchHistoryLayout.getVisibility() == View.VISIBLE) {
                    return false;
                } else {
                    v.clearFocus();
                    return true;
                }
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    public void hideKeyboard(IBinder token) {
        // A null token does nothing. HIDE_NOT_ALWAYS hides the keyboard unless it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 销售列表
     *
     * @param page
     */
    public void saleList(final int page, String keyword) {
        NetWorkClient.getInstance().saleList(page, size, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Either branch stops the matching indicator, so a failed request never
                        // leaves a spinner running.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<SaleListBean> saleListBeanBaseListModel) {
                        super.onNext(saleListBeanBaseListModel);
                        // Pages count from 1. The refresh indicator is stopped for page 1 before
                        // the status is checked, so it stops whether or not the server succeeded.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        // Success needs both status true and code equal to CodeConstants.SUCCESS.
                        if (saleListBeanBaseListModel.status && saleListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (saleListBeanBaseListModel.getList() != null && saleListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(saleListBeanBaseListModel.getList());
                            } else {
                                // An empty page after the first means the end of the data. An
                                // empty first page clears the list and then shows the empty view.
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    iView.showTopicList(new ArrayList<>());
                                    iView.showEmptyView();
                                }
                            }
                        } else if (page > 1) {
                            // On failure, page 1 already finished its refresh above, so only a
                            // later page needs its load-more indicator stopped.
                            iView.finishLoadMore();
                        }
                    }
                });
    }

}
