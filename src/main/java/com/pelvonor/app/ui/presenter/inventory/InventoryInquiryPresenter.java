/*
 * Runs an inventory search screen built on one comma-separated search history kept in UserManager.
 * saveSearchHistory appends keys to it, and showHistoryList lays out the newest ten as labels in a
 * TagFlowLayout and forwards taps to the view. isShouldHideKeyboard calls showHistoryList when the
 * input box is touched and otherwise decides whether an outside tap closes the keyboard.
 * inventoryInquiry fetches size results per page on an IO thread and reports on the main thread
 * through refresh, load-more, no-more and empty callbacks.
 */
package com.pelvonor.app.ui.presenter.inventory;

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
import com.pelvonor.app.bean.InventoryInquiryBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.inventory.InventoryInquiryView;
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

public class InventoryInquiryPresenter extends BasePresenter<InventoryInquiryView> {

    /**
     * Page size for inventoryInquiry; it is static, so every instance shares it.
     */
    private static int size = 20;

    public InventoryInquiryPresenter(Context context, InventoryInquiryView iView) {
        super(context, iView);
    }


    /**
     * Inner spaces are removed from the key, an existing entry is not added again, and a new key
     * is appended at the end. For example, "x" plus "y" gives "x,y". An empty key is not saved.
     */
    public void saveSearchHistory(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) return;
        String history = UserManager.getIns().getInventorySearchHistory();
        if (TextUtils.isEmpty(history)) {
            UserManager.getIns().saveInventorySearchHistory(StringUtils.trimInnerSpaceStr(searchKey));
        } else {
            String[] histories = history.split(",");
            boolean isContained = false;
            // Equality is exact and case-sensitive and is tested on the key after
            // trimInnerSpaceStr, and the loop keeps scanning after a match.
            for (int i = 0; i < histories.length; i++) {
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))) {
                    isContained = true;
                }
            }
            if (!isContained) {
                UserManager.getIns().saveInventorySearchHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }

    /**
     * Shows up to ten of the newest entries, newest first, as tags. Nothing is written back, so
     * older entries stay saved. For example, with fifteen entries e1 to e15 the tags are e15 down
     * to e6. When there is no history, the no-search layout is shown in place of the tags.
     */
    public void showHistoryList(LinearLayout noSearchLayout, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout) {
        String history = UserManager.getIns().getInventorySearchHistory();
        if (!TextUtils.isEmpty(history)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            labelFlowlayout.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so a history made only of commas yields no
            // entries and leaves the layouts visible with no adapter set.
            String[] histories = history.split(",");
            if (histories.length > 0) {
                List<String> historyList = new ArrayList<>();
                for (int i = 0; i < histories.length; i++) {
                    if (i < 10) {
                        historyList.add(histories[histories.length - 1 - i]);
                    }

                }
                labelFlowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.inventory_search_history_tv_flowlayout,
                                labelFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                // The position indexes historyList, the same list the adapter received, so the
                // tapped label and the key sent match.
                labelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        iView.onClickHistoryLabel(historyList.get(position));
                        return false;
                    }
                });
            }
        } else {
            // The history layout is made visible in both branches. After any call here, the
            // outside-tap branch of isShouldHideKeyboard therefore keeps the keyboard open until
            // something else hides that layout.
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.VISIBLE);
            labelFlowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same test as the other search screen: a touch strictly inside an EditText's
     * window bounds redisplays the history and returns false. A touch outside clears focus and
     * returns true only if the history layout is not visible. A null or non-EditText view returns
     * false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout noSearchLayout, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout) {
        //判断的是否是EditText
        boolean shouldHide = false;
        if (v != null && (v instanceof EditText)) {
            //获取控件距离屏幕顶部和左部的距离
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // For a box at (0, 100) sized 200 by 40, x must lie between 0 and 200 and y between
            // 100 and 140, with the ends excluded.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            //判断当前点击的事件，的X,Y值是否在控件的范围内
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                //不需要隐藏
                String history = UserManager.getIns().getInventorySearchHistory();
                showHistoryList(noSearchLayout, searchHistoryLayout, labelFlowlayout);
                if (!TextUtils.isEmpty(history)) {

                }
            } else {
                if (searchHistoryLayout.getVisibility() != View.VISIBLE) {
                    v.clearFocus();
                    shouldHide = true;
                }
            }
        }
        return shouldHide;
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS hides unless the input method was shown with
     * SHOW_FORCED.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Page 1 acts as a refresh and later pages as load-more. Any page-1 reply finishes the refresh
     * before the status is checked. An empty successful page 1 shows an empty list and then the
     * empty view, an empty later page shows no-more, and a failed status on a later page ends
     * load-more.
     */
    public void inventoryInquiry(int page, String keyword) {
        NetWorkClient.getInstance().inventoryInquiry(page, size, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<InventoryInquiryBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors end load-more after page 1 and end the refresh otherwise,
                        // including for pages below 1.
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<InventoryInquiryBean> result) {
                        super.onNext(result);
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (result.status && result.code == CodeConstants.SUCCESS) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showList(result.getList());
                            } else {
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
                });
    }
}
