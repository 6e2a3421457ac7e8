/*
 * Presenter for the customer and area search screen. It keeps a comma-joined search history per
 * code in UserManager, appending new terms at the end. It shows the newest ten of those terms in a
 * RecyclerView whose taps go back to the view, and decides whether a touch outside the EditText
 * should hide the keyboard. It also loads paged customer or area lists with a fixed page size.
 * Page 1 is treated as a pull-to-refresh and higher pages as load-more, and each one ends the
 * matching view indicator.
 */
package com.pelvonor.app.ui.presenter.kz;

import android.content.Context;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvonor.app.adapter.CompanyHistoryAdapter;
import com.pelvonor.app.base.BasePresenter;
import com.pelvonor.app.bean.KZCustomerListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.kz.IKZCustomerSearchView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KZCustomerSearchPresenter extends BasePresenter<IKZCustomerSearchView> {

    /**
     * Page size sent with every list request. A page with fewer items does not stop paging; only
     * an empty page above 1 triggers showNoMoreData.
     */
    private static int size = 20;

    public KZCustomerSearchPresenter(Context context, IKZCustomerSearchView iView) {
        super(context, iView);
    }

    /**
     * History is stored as one comma-separated string per code, oldest first. An empty input is
     * ignored, and a term already present (compared after trimInnerSpaceStr) is not added again.
     * For example, "a,b" plus "c" becomes "a,b,c", while "a,b" plus "b" stays unchanged.
     */
    public void saveSearchHistory(String str, String code) {
        if (!TextUtils.isEmpty(str)) {

            String customerString = UserManager.getIns().getCustomerHistory(code);
            if (TextUtils.isEmpty(customerString)) {
                UserManager.getIns().saveCustomerHistory(StringUtils.trimInnerSpaceStr(str), code);
            } else {
                // Each stored entry is compared with the normalised input. The stored string is
                // rewritten only when no entry matches.
                String customer[] = customerString.split(",");
                boolean isContained = false;
                for (int i = 0; i < customer.length; i++) {
                    if (customer[i].equals(StringUtils.trimInnerSpaceStr(str))) {
                        isContained = true;
                    }
                }
                if (!isContained) {
                    UserManager.getIns().saveCustomerHistory(customerString + "," + StringUtils.trimInnerSpaceStr(str), code);
                }

            }
        }
    }

    /**
     * 显示历史记录列表
     */
    public void showHistoryList(LinearLayout layoutId, RecyclerView recyclerView, String code) {
        //只要点击了就显示历史记录，最多显示最近的10条。
        String customerString = UserManager.getIns().getCustomerHistory(code);
        // With no history for this code the panel is hidden and the RecyclerView's adapter is left
        // as it was.
        if (!TextUtils.isEmpty(customerString)) {
            layoutId.setVisibility(View.VISIBLE);
            String customer[] = customerString.split(",");
            if (customer.length > 0) {
                List<String> list = new ArrayList<>();
                // Walks the stored entries from the end, so the newest comes first, and keeps at
                // most ten. With 12 entries, indices 11 down to 2 are added and the two oldest are
                // skipped.
                for (int i = 0; i < customer.length; i++) {
                    if (i < 10) {
                        list.add(customer[customer.length - 1 - i]);
                    }
                }
                // A new adapter is created on each call, so the list always reflects the stored
                // string at the moment of the touch.
                CompanyHistoryAdapter companyHistoryAdapter = new CompanyHistoryAdapter(context, list);
                recyclerView.setAdapter(companyHistoryAdapter);
                companyHistoryAdapter.setOnItemClick(new CompanyHistoryAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(String s) {
                        iView.onClickHistoryLabel(s);
                    }
                });
            }
        } else {
            layoutId.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when v is an EditText, the touch falls outside its on-window rectangle,
     * and the history panel is not visible; in that case focus is cleared as well. A touch inside
     * the field refreshes and shows the history and returns false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout layoutId, RecyclerView recyclerView, String code) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds come from getLocationInWindow plus the view size. The comparisons are strict,
            // so with left 100 and width 200 a touch at x = 300 counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，显示历史记录。
                String customerString = UserManager.getIns().getCustomerHistory(code);
                showHistoryList(layoutId, recyclerView, code);
                if (!TextUtils.isEmpty(customerString)) {

                }
                return false;
            } else {
                // While the history panel is shown, an outside touch keeps the keyboard and focus,
                // presumably so the user can tap a history label.
                if (layoutId.getVisibility() == View.VISIBLE) {
                    return false;
                } else {
                    v.clearFocus();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 键盘隐藏的一般方法
     *
     * @param token
     */
    public void hideKeyboard(IBinder token) {
        // A null window token does nothing. HIDE_NOT_ALWAYS does not hide a keyboard that was
        // opened with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 查询客户名称列表
     *
     * @param page
     * @param keyword
     */
    public void customerCompanyList(int page, String keyword) {
        // page decides which loading indicator is closed. Page 1 replaces the list through
        // showList and ends the refresh; a higher page ends load-more.
        NetWorkClient.getInstance().customerCompanyList(page, size, keyword).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<KZCustomerListBean>>(context) {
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
                    public void onNext(BaseListModel<KZCustomerListBean> kzCustomerListBeanBaseListModel) {
                        super.onNext(kzCustomerListBeanBaseListModel);
                        // Refresh is ended before the response is checked, so it closes on page 1
                        // even when the server reports failure.
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (kzCustomerListBeanBaseListModel.status && kzCustomerListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (kzCustomerListBeanBaseListModel.getList() != null && kzCustomerListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showList(kzCustomerListBeanBaseListModel.getList());
                            } else if (page > 1) {
                                iView.showNoMoreData();
                            } else {
                                // An empty first page clears the list with an empty ArrayList
                                // before showing the empty view, so old rows do not remain behind
                                // it.
                                iView.showList(new ArrayList<KZCustomerListBean>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            iView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 查询区域列表
     *
     * @param page
     * @param keyword
     */
    public void customerAreaList(int page, String keyword) {
        // Area search follows exactly the same paging and indicator rules as customerCompanyList;
        // only the endpoint differs.
        NetWorkClient.getInstance().customerAreaList(page, size, keyword).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<KZCustomerListBean>>(context) {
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
                    public void onNext(BaseListModel<KZCustomerListBean> kzCustomerListBeanBaseListModel) {
                        super.onNext(kzCustomerListBeanBaseListModel);
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        if (kzCustomerListBeanBaseListModel.status && kzCustomerListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (kzCustomerListBeanBaseListModel.getList() != null && kzCustomerListBeanBaseListModel.getList().size() > 0) {
                                if (page > 1) {
                                    iView.finishLoadMore();
                                }
                                iView.showList(kzCustomerListBeanBaseListModel.getList());
                            } else if (page > 1) {
                                iView.showNoMoreData();
                            } else {
                                iView.showList(new ArrayList<KZCustomerListBean>());
                                iView.showEmptyView();
                            }
                        } else if (page > 1) {
                            iView.finishLoadMore();
                        }
                    }
                });
    }
}
