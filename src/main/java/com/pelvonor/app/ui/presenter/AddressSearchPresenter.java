/*
 * Keeps a comma-joined address search history per code in UserManager, shows it newest first in a
 * RecyclerView, decides from touch events whether the soft keyboard should hide, and loads paged
 * base-data lists from the network. saveSearchHistory appends keys that showHistoryList later
 * reads back. isShouldHideKeyboard calls showHistoryList when the input box is touched. Network
 * results arrive on the main thread and go to the view's refresh, load-more, list and empty-state
 * callbacks, chosen by page number.
 */
package com.pelvonor.app.ui.presenter;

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
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.IAddressSearchView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressSearchPresenter extends BasePresenter<IAddressSearchView>{

    /**
     * Page size passed to baseDataList; it is static, so every instance shares it.
     */
    private static int size = 20;

    public AddressSearchPresenter(Context context, IAddressSearchView iView) {
        super(context, iView);
    }

    // 保存搜索记录
    public void saveSearchHistory(String searchKey, String code){
        // History is stored under the given code, so each code keeps its own independent list.
        String history = UserManager.getIns().getAddressHistory(code);
        if(TextUtils.isEmpty(history)){
            UserManager.getIns().saveAddressHistory(StringUtils.trimInnerSpaceStr(searchKey), code);
        }else {
            // Every stored entry is compared with the key after StringUtils.trimInnerSpaceStr, and
            // a match skips the append, so repeating a search does not reorder history. Example:
            // with "a,b" stored, key "b" leaves it unchanged, while key "c" stores "a,b,c".
            String[] histories = history.split(",");
            boolean isContained = false;
            for (int i=0; i<histories.length; i++){
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))){
                    isContained = true;
                }
            }
            if(!isContained){
                UserManager.getIns().saveAddressHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey), code);
            }
        }
    }

    // 显示历史搜索列表
    public void showHistoryList(LinearLayout searchHistoryLayout, RecyclerView recyclerView, String code){
        String history = UserManager.getIns().getAddressHistory(code);
        if (!TextUtils.isEmpty(history)){
            searchHistoryLayout.setVisibility(View.VISIBLE);
            // Entries are read from the end of the string, so the newest comes first and at most
            // 10 are shown. Example: "a,b,c" gives [c,b,a]; with 12 entries only the last 10
            // appear, in reverse order.
            String[] histories = history.split(",");
            if (histories.length > 0){
                List<String> historyList = new ArrayList<>();
                for (int i=0; i<histories.length; i++){
                    if (i < 10){
                        historyList.add(histories[histories.length - 1 - i]);
                    }
                }
                // A new adapter is built on each call, so the list reflects the latest stored
                // history. Tapping an item hands its key to the view's onClickHistoryLabel.
                CompanyHistoryAdapter companyHistoryAdapter = new CompanyHistoryAdapter(context, historyList);
                recyclerView.setAdapter(companyHistoryAdapter);
                companyHistoryAdapter.setOnItemClick(new CompanyHistoryAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(String key) {
                        iView.onClickHistoryLabel(key);
                    }
                });
            }
        }else {
            // With nothing stored, the history panel is hidden entirely.
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for a touch outside the EditText while the history panel is not visible,
     * after clearing the field's focus. A touch inside shows the history list and returns false,
     * as does any view that is not an EditText.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout searchHistoryLayout, RecyclerView recyclerView, String code) {
        if (v != null && (v instanceof EditText)) {
            // The hit test uses the view's bounds in window coordinates with strict comparisons,
            // so edge pixels count as outside. Example: a 300x50 field at (100, 200) treats x
            // strictly between 100 and 400 and y strictly between 200 and 250 as inside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // Click inside the input text box;
                String history = UserManager.getIns().getAddressHistory(code);
                showHistoryList(searchHistoryLayout, recyclerView, code);
                if (!TextUtils.isEmpty(history)){
                    return false;
                }
            } else {
                // Click outside if input box
                // Hide keyboard
                if (searchHistoryLayout.getVisibility() != View.VISIBLE){
                    v.clearFocus();
                    return true;
                }
            }
        }
        return false;
    }

    // Hide keyboard
    public void hideKeyboard(IBinder token) {
        // A null token is ignored. HIDE_NOT_ALWAYS leaves open a keyboard that was shown with
        // SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Requests one page of base data for the given type and keyword. Page 1 counts as a refresh
     * and later pages as load-more, so the matching finish callback is called on error, on success
     * and on a rejected status.
     */
    public void addressDetailList(int type, int page, String keyword){
        NetWorkClient.getInstance().baseDataList(type, keyword, page, size).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<BaseDataListBean>>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page > 1){
                    iView.finishLoadMore();
                }else {
                    iView.finishRefresh();
                }

            }

            @Override
            public void onNext(BaseListModel<BaseDataListBean> baseDataListBeanBaseListModel) {
                super.onNext(baseDataListBeanBaseListModel);
                // Refresh is finished before the status check, so page 1 stops its indicator even
                // when the response is rejected.
                if (page == 1){
                    iView.finishRefresh();
                }
                if (baseDataListBeanBaseListModel.status && baseDataListBeanBaseListModel.code == CodeConstants.SUCCESS){
                    if (baseDataListBeanBaseListModel.getList() != null && baseDataListBeanBaseListModel.getList().size() > 0){
                        if (page > 1){
                            iView.finishLoadMore();
                        }
                        iView.showList(baseDataListBeanBaseListModel.getList());
                    }else {
                        // An empty later page signals the end of the data. An empty first page
                        // clears the list and shows the empty view.
                        if (page > 1){
                            iView.showNoMoreData();
                        }else {
                            iView.showList(new ArrayList<BaseDataListBean>());
                            iView.showEmptyView();
                        }
                    }
                } else if (page > 1){
                    iView.finishLoadMore();
                }
            }
        });
    }
}
