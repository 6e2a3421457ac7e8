/*
 * Backs the allocation-order search screen. It keeps a comma-separated search history in
 * UserManager and renders the newest entries as tags that report clicks through
 * onClickHistoryLabel. It also decides when a touch should drop the keyboard and loads result
 * pages from NetWorkClient. saveSearchHistory and showHistoryList share one stored string, and
 * isShouldHideKeyboard rebuilds the tag list whenever the search box is touched. Requests run on
 * the io scheduler and deliver on the main thread, so view callbacks happen on the UI thread.
 */
package com.pelvonor.app.ui.presenter.allot;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.bean.base.BaseObjectModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.IAllotSearchView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllotSearchPresenter extends BasePresenter<IAllotSearchView> {
    /**
     * Rows per list request; static, so every instance shares it.
     */
    private static int size = 10;

    public AllotSearchPresenter(Context context, IAllotSearchView iView) {
        super(context, iView);
    }

    /**
     * Keeps history as one comma-joined string holding keys processed by
     * StringUtils.trimInnerSpaceStr, appending only keys not already stored verbatim. With history
     * "a,b", key "b" leaves it unchanged and key "c" gives "a,b,c". A key that contains a comma is
     * stored as is and later reads back as separate entries.
     */
    public void saveSearchHistory(String searchKey) {
        String history = UserManager.getIns().getAllotSearchHistory();
        if (TextUtils.isEmpty(history))
            UserManager.getIns().saveAllotSearchHistory(StringUtils.trimInnerSpaceStr(searchKey));
        else {
            String[] histories = history.split(",");
            boolean isContained = false;
            for (int i = 0; i < histories.length; i++) {
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))) {
                    isContained = true;
                }
            }
            if (!isContained) {
                UserManager.getIns().saveAllotSearchHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }

    /**
     * Both branches make searchHistoryLayout visible. They differ only in whether the tags or the
     * noSearchLayout placeholder is shown.
     */
    public void showHistoryList(LinearLayout noSearchLayout, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout) {
        String history = UserManager.getIns().getAllotSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            labelFlowlayout.setVisibility(View.VISIBLE);
            String[] histories = history.split(",");
            // split drops trailing empty strings, so a stored value made only of commas gives an
            // empty array, and the adapter and listener are left as they were.
            if (histories.length > 0) {
                final List<String> historyList = new ArrayList<>();
                // Walks from the end so the newest entry comes first, keeping at most 10. For
                // example, "a,b,c" gives [c,b,a], and with 12 entries only the last 10 appear.
                for (int i = 0; i < histories.length; i++) {
                    if (i < 10)
                        historyList.add(histories[histories.length - 1 - i]);
                }
                labelFlowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.main_search_history_tv_flowlayout,
                                labelFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                labelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // historyList is the same list the adapter renders, so the tapped position
                        // maps to the text shown.
                        iView.onClickHistoryLabel(historyList.get(position));
                        return false;
                    }
                });
            }
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.VISIBLE);
            labelFlowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true, after clearing focus, only when the touch lands outside the EditText while the
     * history panel is hidden. A null or non-EditText view, a touch inside the box, or a visible
     * history panel returns false. The bounds test compares event coordinates with the view's
     * window location, and points on the edge count as outside.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout noSearchLayout,
                                        LinearLayout searchHistoryLayout,
                                        TagFlowLayout labelFlowlayout,
                                        RelativeLayout mNoDataLt) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // A touch inside the box hides the no-data view and redraws the history so it includes
            // searches saved since it was last shown.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                String history = UserManager.getIns().getAllotSearchHistory();
                // 点击的是输入框区域，保留点击EditText的事件
                mNoDataLt.setVisibility(View.GONE);
                showHistoryList(noSearchLayout, searchHistoryLayout, labelFlowlayout);
                return false;
            } else if (searchHistoryLayout.getVisibility() == View.VISIBLE) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Page 1 ends a pull-to-refresh and later pages end a load-more. The last argument is null
     * here, where BatchAllotListPresenter passes 20.
     */
    public void allocationList(int page, String keyword) {
        NetWorkClient.getInstance().allocationList(page, size, keyword, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<AllocationListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error closes whichever indicator this page started, so it
                        // does not keep spinning.
                        if (page > 1)
                            iView.finishLoadMore();
                        else
                            iView.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseListModel<AllocationListBean> allocationListBeanBaseListModel) {
                        super.onNext(allocationListBeanBaseListModel);
                        if (page == 1)
                            iView.finishRefresh();
                        if (allocationListBeanBaseListModel.status && allocationListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (allocationListBeanBaseListModel.getList() != null && allocationListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1)
                                    iView.finishLoadMore();
                                iView.showTopicList(allocationListBeanBaseListModel.getList());
                            } else {
                                // An empty later page only reports no more data. For example, page
                                // 3 with zero rows calls showNoMoreData, while page 1 with zero
                                // rows calls showTopicList with an empty list and then
                                // showEmptyView.
                                if (page > 1)
                                    iView.showNoMoreData();
                                else {
                                    iView.showTopicList(new ArrayList<AllocationListBean>());
                                    iView.showEmptyView();
                                }
                            }
                        } else if (page > 1) {
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sends ids with the fixed value 30. On success it posts "refresh_allot_list", on which this
     * list and the other RxBus subscribers reload.
     */
    public void allocationStatusHandler(String ids) {
        NetWorkClient.getInstance().allocationStatusHandler(ids, 30)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(context) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // Only status is checked here, not code as in the list callback.
                        if (baseObjectModel.status) {
                            RxBus.getInstance().post("refresh_allot_list");
                        }
                    }
                });
    }
}
