/*
 * Drives a search screen whose stored history and remote query both depend on a type code set
 * through setType. The code 0, 1, 2 or 3 picks which of four comma-separated history strings in
 * UserManager is read and written: saveSearchHistory appends to it, showHistoryList shows and
 * prunes it, and isShouldHideKeyboard redisplays it when the input box is touched. Three query
 * methods each fetch a page of SnSearchListBean results on an IO thread. Each reports back to the
 * view on the main thread through the same refresh, load-more, no-more and empty callbacks. Call
 * setType before the history methods, since type starts at 0.
 */
package com.pelvonor.app.ui.presenter.allot;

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
import com.pelvonor.app.bean.SnSearchListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.allot.IUnineSearchView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnineSearchPresenter extends BasePresenter<IUnineSearchView> {

    /**
     * Page size passed to each of the three queries; it is static, so every instance shares it.
     */
    private static int size = 20;
    /**
     * Selector for history and query: 0 to 3 map to the four history getters and savers, and 2
     * also sets reclaimInclude in unineSearch. Any other value matches no case, so the history
     * methods read null and save nothing.
     */
    private int type;

    public UnineSearchPresenter(Context context, IUnineSearchView iView) {
        super(context, iView);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores a key in the current type's history. An empty history is replaced by the key alone;
     * otherwise the key is appended after a comma unless an equal entry already exists. For
     * example, "a,b" plus "c" becomes "a,b,c", while "a,b" plus "b" is left as is. The key passes
     * through StringUtils.trimInnerSpaceStr before both the compare and the save.
     */
    public void saveSearchHistory(String searchKey) {
        String history = null;
        switch (type) {
            case 0:
                history = UserManager.getIns().getSnHistory();
                break;
            case 1:
                history = UserManager.getIns().getPnHistory();
                break;
            case 2:
                history = UserManager.getIns().getAllotSnHistory();
                break;
            case 3:
                history = UserManager.getIns().getOilFieldHistory();
                break;
        }
        if (TextUtils.isEmpty(history)) {
            switch (type) {
                case 0:
                    UserManager.getIns().saveSnHistory(StringUtils.trimInnerSpaceStr(searchKey));
                    break;
                case 1:
                    UserManager.getIns().savePnHistory(StringUtils.trimInnerSpaceStr(searchKey));
                    break;
                case 2:
                    UserManager.getIns().saveAllotSnHistory(StringUtils.trimInnerSpaceStr(searchKey));
                    break;
                case 3:
                    UserManager.getIns().saveOilFieldHistory(StringUtils.trimInnerSpaceStr(searchKey));
                    break;
            }

        } else {
            // Entries are compared with exact, case-sensitive equals, and the loop keeps scanning
            // after a match.
            String[] histories = history.split(",");
            boolean isContained = false;
            for (int i = 0; i < histories.length; i++) {
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))) {
                    isContained = true;
                }
            }
            if (!isContained) {
                switch (type) {
                    case 0:
                        UserManager.getIns().saveSnHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
                        break;
                    case 1:
                        UserManager.getIns().savePnHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
                        break;
                    case 2:
                        UserManager.getIns().saveAllotSnHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
                        break;
                    case 3:
                        UserManager.getIns().saveOilFieldHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
                        break;
                }

            }
        }
    }

    /**
     * Shows up to ten of the newest entries, newest first, and saves those entries back oldest
     * first for the same type. For example, "a,b,c" is shown as c, b, a.
     */
    public void showHistoryList(LinearLayout searchHistoryLayout, RecyclerView recyclerView) {
        String history = null;

        switch (type) {
            case 0:
                history = UserManager.getIns().getSnHistory();
                break;
            case 1:
                history = UserManager.getIns().getPnHistory();
                break;
            case 2:
                history = UserManager.getIns().getAllotSnHistory();
                break;
            case 3:
                history = UserManager.getIns().getOilFieldHistory();
                break;
        }
        if (!TextUtils.isEmpty(history)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so a history made only of commas gives zero
            // entries. The layout then stays visible but no adapter is set.
            String[] histories = history.split(",");
            if (histories.length > 0) {
                List<String> historyList = new ArrayList<>();
                // Walks from the end of the array, and i below 10 keeps the ten newest. With
                // twelve entries h1 to h12, historyList holds h12 down to h3.
                for (int i = 0; i < histories.length; i++) {
                    if (i < 10) {
                        historyList.add(histories[histories.length - 1 - i]);
                    }
                }
                // The reversed copy leaves historyList in display order for the adapter while the
                // saved string goes back oldest first. Each call therefore drops from storage
                // every entry older than the newest ten; in the example above, h1 and h2 are gone
                // after the save.
                List<String> savedList = new ArrayList<>(historyList);
                Collections.reverse(savedList);
                switch (type) {
                    case 0:
                        UserManager.getIns().saveSnHistory(CommonUtils.listToString(savedList));
                        break;
                    case 1:
                        UserManager.getIns().savePnHistory(CommonUtils.listToString(savedList));
                        break;
                    case 2:
                        UserManager.getIns().saveAllotSnHistory(CommonUtils.listToString(savedList));
                        break;
                    case 3:
                        UserManager.getIns().saveOilFieldHistory(CommonUtils.listToString(savedList));
                        break;
                }
                // A new adapter is built on every call, replacing any earlier one, and a tapped
                // label is passed to the view through onClickHistoryLabel.
                CompanyHistoryAdapter companyHistoryAdapter = new CompanyHistoryAdapter(context, historyList);
                recyclerView.setAdapter(companyHistoryAdapter);
                companyHistoryAdapter.setOnItemClick(new CompanyHistoryAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(String key) {
                        iView.onClickHistoryLabel(key);
                    }

                });
            }
        } else {
            // Hidden when the type has no history, which includes an unknown type whose history
            // stays null.
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether a touch should close the keyboard. Only an EditText target is checked: a
     * touch strictly inside its window bounds redisplays the history through showHistoryList and
     * returns false. A touch outside clears focus and returns true only when the history layout is
     * not visible. A null or non-EditText view returns false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout searchHistoryLayout, RecyclerView recyclerView) {
        //判断的是否是EditText
        boolean shouldHide = false;
        if (v != null && (v instanceof EditText)) {
            //获取控件距离屏幕顶部和左部的距离
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Bounds are the view's window position plus its size. For a box at (100, 200) sized
            // 300 by 50, a touch counts as inside only for x between 100 and 400 and y between 200
            // and 250, with both ends excluded, so x = 100 is treated as outside.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            //判断当前点击的事件，的X,Y值是否在控件的范围内
            if (event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom) {
                //不需要隐藏
                String history = null;

                switch (type) {
                    case 0:
                        history = UserManager.getIns().getSnHistory();
                        break;
                    case 1:
                        history = UserManager.getIns().getPnHistory();
                        break;
                    case 2:
                        history = UserManager.getIns().getAllotSnHistory();
                        break;
                    case 3:
                        history = UserManager.getIns().getOilFieldHistory();
                        break;
                }
                // This also rewrites the stored history through the pruning in showHistoryList, so
                // a tap in the box can drop older entries.
                showHistoryList(searchHistoryLayout, recyclerView);
                if (!TextUtils.isEmpty(history)) {

                }
            } else {
                // While the history is showing, focus is kept and false is returned, so an outside
                // tap does not close the keyboard.
                if (searchHistoryLayout.getVisibility() != View.VISIBLE) {
                    v.clearFocus();
                    shouldHide = true;
                }
            }
        }
        return shouldHide;
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS asks the input method to hide unless it was shown
     * with SHOW_FORCED.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Fetches one page of size results for sn and location; page 1 is treated as a refresh and any
     * larger page as a load-more. The request runs on an IO thread and the callbacks run on the
     * main thread.
     */
    public void unineSearch(String sn, int page, String location) {
        boolean reclaimInclude = false;
        // Only type 2 sends reclaimInclude as true; every other type sends false.
        if (type == 2) {
            reclaimInclude = true;
        }
        NetWorkClient.getInstance().unineSearch(sn, page, size, location, reclaimInclude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SnSearchListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends the indicator that matches the page: load-more
                        // after page 1, refresh otherwise. Pages below 1 also take the refresh
                        // branch.
                        super.onError(e);
                        Log.e("", "onError: " + e.toString());
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }
                    @Override
                    public void onNext(BaseListModel<SnSearchListBean> result) {
                        super.onNext(result);
                        // The refresh ends here, before the status check, so page 1 stops its
                        // indicator even when the server reports failure. Other pages end
                        // load-more in the branches below.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        // Both status and a SUCCESS code are required, and a null or empty list
                        // then counts as no data.
                        if (result.status && result.code == CodeConstants.SUCCESS) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(result.getList());
                            } else {
                                // An empty successful page after the first means the end of the
                                // data. On page 1 the view gets an empty list first, then the
                                // empty view.
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    iView.showTopicList(new ArrayList<>());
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
     * Uses the same page handling as unineSearch against pnSearch, which takes page before size
     * and the key last. No type or location is sent.
     */
    public void uninePnSearch(String sn, int page) {
        NetWorkClient.getInstance().pnSearch(page, size, sn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SnSearchListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("", "onError: " + e.toString());
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }
                    @Override
                    public void onNext(BaseListModel<SnSearchListBean> result) {
                        super.onNext(result);
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (result.status && result.code == CodeConstants.SUCCESS) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(result.getList());
                            } else {
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    iView.showTopicList(new ArrayList<>());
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
     * Uses the same page handling as unineSearch for a name query, but here the client takes size
     * before page, so keep that order when editing the call. Unlike the other two queries, errors
     * are not logged.
     */
    public void unineWell(String name, int page) {
        NetWorkClient.getInstance().unineWell(name, size, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SnSearchListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1) {
                            iView.finishLoadMore();
                        } else {
                            iView.finishRefresh();
                        }
                    }
                    @Override
                    public void onNext(BaseListModel<SnSearchListBean> result) {
                        super.onNext(result);
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (result.status && result.code == CodeConstants.SUCCESS) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(result.getList());
                            } else {
                                if (page > 1) {
                                    iView.showNoMoreData();
                                } else {
                                    iView.showTopicList(new ArrayList<>());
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
