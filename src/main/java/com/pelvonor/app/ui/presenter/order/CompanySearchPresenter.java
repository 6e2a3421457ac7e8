/*
 * Drives a company search screen. Past search keys are kept as one comma-joined string in
 * UserManager and shown newest first in a RecyclerView. The screen decides when a touch outside
 * the search field should drop focus, and it loads paged customer results into the view.
 * saveSearchHistory writes the string that showHistoryList reads back. showHistoryList sends a
 * tapped entry to the view's onClickHistoryLabel, and isShouldHideKeyboard calls it again whenever
 * the field is touched. customerDetailList fetches on an IO thread and reports on the main thread,
 * treating page 1 as a refresh and higher pages as load-more.
 */
package com.pelvonor.app.ui.presenter.order;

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
import com.pelvonor.app.bean.CustomerDetailListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.order.ICompanySearchView;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompanySearchPresenter extends BasePresenter<ICompanySearchView> {

    /**
     * Page size sent with every customerDetailList request. It is static, so every instance shares
     * it.
     */
    private static int size=20;

    public CompanySearchPresenter(Context context, ICompanySearchView iView) {
        super(context, iView);
    }

    /**
     * Removes inner spaces from the key with trimInnerSpaceStr, then appends it unless an equal
     * entry is already stored, so entries keep the order of their first use. Example: with "a,b"
     * stored, key "b" leaves "a,b" and key "c" gives "a,b,c". A key that contains a comma is read
     * back as two entries.
     */
    public void saveSearchHistory(String searchKey){
        String history=UserManager.getIns().getCompanySearchHistory();
        if(TextUtils.isEmpty(history)){
            UserManager.getIns().saveCompanySearchHistory(StringUtils.trimInnerSpaceStr(searchKey));
        }else{
            // Splits on the same comma used as the separator when appending.
            String[] histories=history.split(",");

            // Only a flag is needed, so the loop runs to the end even after a match.
            boolean isContained=false;
            for(int i=0;i<histories.length;i++){
                if(histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))){
                    isContained=true;
                }
            }
            if(!isContained){
                UserManager.getIns().saveCompanySearchHistory(history+","+StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }


    /**
     * Lists at most ten keys, newest first. Example: "a,b,c" gives c, b, a. With twelve stored
     * keys, only the last ten are shown, in reverse order. Each call builds a new adapter that
     * replaces the previous one on the RecyclerView.
     */
    public void showHistoryList(LinearLayout searchHistoryLayout,RecyclerView recyclerView){
        String history=UserManager.getIns().getCompanySearchHistory();
        if(!TextUtils.isEmpty(history)){
            searchHistoryLayout.setVisibility(View.VISIBLE);
            String[] histories=history.split(",");
            // A string made only of commas splits into an empty array. In that case no adapter is
            // set, although the layout has already been made visible.
            if(histories.length>0){
                List<String> historyList=new ArrayList<>();
                for(int i=0;i<histories.length;i++){
                    // i counts back from the newest entry, and index length-1-i reads from the end
                    // of the array.
                    if(i<10)
                        historyList.add(histories[histories.length-1-i]);
                }
                final CompanyHistoryAdapter companyHistoryAdapter=new CompanyHistoryAdapter(context,historyList);
                recyclerView.setAdapter(companyHistoryAdapter);
                companyHistoryAdapter.setOnItemClick(new CompanyHistoryAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(String key) {
                        iView.onClickHistoryLabel(key);
                    }
                });
            }
        }else{
            // With nothing stored, the history area is hidden completely.
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true only when v is an EditText, the touch lies outside its window bounds and the
     * history layout is not visible; in that case it also clears the field's focus. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. A null or
     * non-EditText view always gives false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout searchHistoryLayout, RecyclerView recyclerView) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                String history=UserManager.getIns().getCompanySearchHistory();
                // Touching inside the field re-reads the stored history and rebuilds the list, so
                // keys saved since the last display appear.
                showHistoryList(searchHistoryLayout,recyclerView);
                if(TextUtils.isEmpty(history)){
                }
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                // While the history layout is visible, an outside touch keeps focus and returns
                // false.
                if(searchHistoryLayout.getVisibility()!= View.VISIBLE){
                    v.clearFocus();
                    return true;
                }else{
                    return false;
                }
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * Does nothing for a null token. HIDE_NOT_ALWAYS asks the input method to hide unless it was
     * shown explicitly.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Requests page number page with size rows for keyword. The onError handler stops whichever
     * indicator matches the page, so a failure during load-more does not stop the refresh
     * indicator, and the reverse.
     */
    public void customerDetailList(final int page,String keyword){
        NetWorkClient.getInstance().customerDetailList(page,size,keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<CustomerDetailListBean>>(context){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(page>1){
                            iView.finishLoadMore();
                        }else{
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<CustomerDetailListBean> customerDetailListBeanBaseListModel) {
                        super.onNext(customerDetailListBeanBaseListModel);
                        // On page 1 the refresh indicator stops for any response, even one with a
                        // failed status. Load-more stops when rows arrive or the status fails;
                        // on an empty page showNoMoreData ends paging.
                        if(page==1){
                            iView.finishRefresh();
                        }
                        // A response counts as a success only when the status flag is true and the
                        // code equals CodeConstants.SUCCESS.
                        if(customerDetailListBeanBaseListModel.status&&customerDetailListBeanBaseListModel.code==CodeConstants.SUCCESS){
                            if(customerDetailListBeanBaseListModel.getList()!=null
                                    &&customerDetailListBeanBaseListModel.getList().size()>0){
                                if(page>1){
                                    iView.finishLoadMore();
                                }
                                iView.showList(customerDetailListBeanBaseListModel.getList());
                            }else{
                                if(page>1){
                                    iView.showNoMoreData();
                                }else{
                                    // On an empty first page, an empty list is pushed before the
                                    // empty view so that any rows from an earlier search are
                                    // cleared.
                                    iView.showList(new ArrayList<CustomerDetailListBean>());
                                    iView.showEmptyView();
                                }
                            }
                        }else if(page>1){
                            iView.finishLoadMore();
                        }
                    }
                });
    }


}
