/*
 * Drives a client search screen. It keeps a comma-separated search history through UserManager,
 * shows up to ten recent entries as clickable labels, decides when a touch should drop the search
 * box's focus, hides the soft keyboard, and loads customer results page by page. saveSearchHistory
 * appends a new term to the stored string. showHistoryList reads that string back newest first,
 * rewrites the store to the ten entries it shows, and forwards label clicks to the view.
 * isShouldHideKeyboard calls showHistoryList when a touch lands inside the EditText, so the stored
 * history can be trimmed as a side effect of touching the search box.
 */
package com.pelvonor.app.ui.presenter.quotation;

import android.content.Context;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvonor.app.adapter.CompanyHistoryAdapter;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.CustomerDetailListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.IClientSelectView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientSelectPresenter extends BasePresenter<IClientSelectView> {
    public ClientSelectPresenter(Context context, IClientSelectView iView) {
        super(context, iView);
    }

    /**
     * 储存这次搜索的公司名，用于标签显示
     *
     * @param text 搜索的公司名
     */
    public void saveSearchHistory(String text) {
        String clientHistoryStr = UserManager.getIns().getClientSearchHistory();
        // A null or empty store means there is nothing to compare against, so the term becomes the
        // whole history with no leading comma.
        if (TextUtils.isEmpty(clientHistoryStr)) {
            //第一次储存历史记录
            UserManager.getIns().saveClientSearchHistory(StringUtils.trimInnerSpaceStr(text));
        } else {
            // Entries are compared with the term as returned by StringUtils.trimInnerSpaceStr, the
            // same form that gets stored. A match anywhere sets isContained, so a repeated search
            // keeps its old position rather than moving to the end.
            String[] historyList = clientHistoryStr.split(",");
            boolean isContained = false;
            for (int i = 0; i < historyList.length; i++) {
                //遍历用户搜索历史，是否包含新的历史项
                if (historyList[i].equals(StringUtils.trimInnerSpaceStr(text))) {
                    isContained = true;
                }
            }
            // Only a term not already present is appended. For example, stored "a,b" plus a search
            // for "c" becomes "a,b,c", while a search for "b" leaves it unchanged.
            if (!isContained) {
                UserManager.getIns().saveClientSearchHistory(clientHistoryStr + "," + StringUtils.trimInnerSpaceStr(text));
            }
            Log.e("", "saveSearchHistory: " + UserManager.getIns().getClientSearchHistory());
        }
    }

    /**
     * 显示搜索历史
     *
     * @param searchHistoryLayout
     * @param searchHistoryRecycler
     */
    public void showHistoryList(LinearLayout searchHistoryLayout, RecyclerView searchHistoryRecycler) {
        //储存搜索历史
        String clientHistoryStr = UserManager.getIns().getClientSearchHistory();
        // With no stored history the label area is hidden. Otherwise it is made visible before the
        // labels are built.
        if (!TextUtils.isEmpty(clientHistoryStr)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);

            String[] historyList = clientHistoryStr.split(",");
            // String.split drops trailing empty strings, so a store holding only commas yields no
            // entries, and no adapter is set even though the area was made visible.
            if (historyList.length > 0) {
                List<String> list = new ArrayList<>();
                // The loop reads from the end of the array so the newest entry comes first, and it
                // keeps only the first ten. For example, twelve stored entries e1 to e12 give e12
                // down to e3.
                for (int i = 0; i < historyList.length; i++) {
                    if (i < 10) {
                        //最多储存10条历史记录
                        list.add(historyList[historyList.length - 1 - i]);
                    }
                }

                // Replaces the whole stored history with only the entries shown, kept oldest first
                // as saveSearchHistory appends them.
                List<String> kept = new ArrayList<>(list);
                // Reversing a copy gives oldest-first order for the store while list stays
                // newest-first for the adapter. In the twelve-entry example the store ends up
                // holding e3 to e12, as produced by CommonUtils.listToString, and e1 and e2 are
                // gone.
                Collections.reverse(kept);
                UserManager.getIns().saveClientSearchHistory(CommonUtils.listToString(kept));
                // Each call builds a fresh adapter, replacing whatever the RecyclerView showed
                // before. A label click passes its text to the view's onClickHistoryLabel.
                CompanyHistoryAdapter adapter = new CompanyHistoryAdapter(context, list);
                searchHistoryRecycler.setAdapter(adapter);
                adapter.setOnItemClick(new CompanyHistoryAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(String item) {
                        iView.onClickHistoryLabel(item);
                    }
                });
            }
        } else {
            searchHistoryLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 判断是否需要隐藏软键盘
     *
     * @return 点击在输入框外且历史标签未显示时返回true
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout searchHistoryLayout, RecyclerView searchHistoryRecycler) {
        // Stays false for any view that is not an EditText and for a touch inside the EditText's
        // bounds.
        boolean isTouchEdit = false;
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // The box is built from window coordinates and compared with the event's x and y. For
            // example, an EditText at (40, 200) sized 300 by 80 covers x 40 to 340 and y 200 to
            // 280. The test is strict, so a touch exactly on an edge counts as outside.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击的EditText的事件
                String clientHistoryStr = UserManager.getIns().getClientSearchHistory();
                // A touch inside re-runs showHistoryList, which shows or hides the label area and
                // rewrites the stored history.
                showHistoryList(searchHistoryLayout, searchHistoryRecycler);
                if (!TextUtils.isEmpty(clientHistoryStr)) {

                }
            } else {
                //历史标签显示时不处理,否则搜索栏取消焦点
                if (searchHistoryLayout.getVisibility() == View.VISIBLE) {
                    return false;
                }
                // Focus is cleared as a side effect before true is returned, so the caller gets an
                // EditText that has already lost focus.
                v.clearFocus();
                isTouchEdit = true;
            }

        }
        return isTouchEdit;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(IBinder token) {
        // A null token is ignored. HIDE_NOT_ALWAYS hides the soft input unless it was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 每页条数
    private static int size = 20;

    /**
     * 客户列表搜索
     *
     * @param page           显示的第几页
     * @param modelBrandName 搜索关键字
     */
    public void customerDetailList(final int page, String modelBrandName) {
        // Follows the same page rules as OrderQueryPresenter.salesorder with 20 rows per page. The
        // keyword is sent with the page, and rows are handed to showList.
        NetWorkClient.getInstance().customerDetailList(page, size, modelBrandName).observeOn(
                AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<CustomerDetailListBean>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure stops load-more above page 1 and refresh otherwise.
                if (page > 1) {
                    iView.finishLoadMore();
                } else {
                    iView.finishRefresh();
                }
            }

            @Override
            public void onNext(BaseListModel<CustomerDetailListBean> customerDetailListBeanBaseListModel) {
                super.onNext(customerDetailListBeanBaseListModel);
                // Refresh stops for page 1 on any response, before status and code are checked.
                if (page == 1) {
                    iView.finishRefresh();
                }
                if (customerDetailListBeanBaseListModel.status) {
                    if (customerDetailListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                        if (customerDetailListBeanBaseListModel.getList() != null && customerDetailListBeanBaseListModel.getList().size() > 0) {
                            if (page > 1) {
                                iView.finishLoadMore();
                            }
                            iView.showList(customerDetailListBeanBaseListModel.getList());
                        } else {
                            // An empty or null result marks the end of the data on later pages. On
                            // page 1 it produces an empty list followed by the empty view.
                            if (page > 1) {
                                iView.showNoMoreData();
                            } else {
                                iView.showList(new ArrayList<>());
                                iView.showEmptyView();
                            }
                        }
                    } else if (page > 1) {
                        iView.finishLoadMore();
                    }
                }
            }
        });
    }
}
