/*
 * Keeps the user's search history as one semicolon-joined string in UserManager and shows up to
 * ten of the newest entries as clickable tags. It decides whether a touch should hide the
 * keyboard, runs the search request and passes the results to the view. saveSearchHistory appends
 * to the stored string and showHistoryList reads it back. deleteSearchHistory empties the string
 * and redraws the tags, so every view change goes through showHistoryList.
 */
package com.pelvonor.app.ui.presenter.teethmatched;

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
import com.pelvonor.app.bean.TeethMatchedQueryResultBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.teethmatched.ITeethMatchedQueryView;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeethMatchedQueryPresenter extends BasePresenter<ITeethMatchedQueryView>{

    public TeethMatchedQueryPresenter(Context context, ITeethMatchedQueryView iView) {
        super(context, iView);
    }

    /**
     * The key's inner spaces are trimmed before it is compared and before it is saved, and entries
     * are stored oldest first. For example, with "a;b" stored, the key "b" leaves it unchanged and
     * the key "c" stores "a;b;c".
     */
    public void saveSearchHistory(String searchKey){
        String history =  UserManager.getIns().getTeethMatchedHistory();
        if (TextUtils.isEmpty(history)){
            UserManager.getIns().saveTeethMatchedHistory(StringUtils.trimInnerSpaceStr(searchKey));
        }else {
            String[] histories = history.split(";");
            boolean isContained = false;
            for (int i = 0;i < histories.length; i++){
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))){
                    isContained = true;
                }
            }
            if (!isContained){
                UserManager.getIns().saveTeethMatchedHistory(history+";"+StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }

    /**
     * With a stored history, this shows the history block and the tags. With none, it shows the
     * history block and the no-search hint and hides the tags. It reads the stored string fresh on
     * each call, so it can be called again after any save or delete.
     */
    public void showHistoryList(LinearLayout noSearchLayout,LinearLayout searchHistoryLayout,TagFlowLayout labelFlowlayout){
        String history =  UserManager.getIns().getTeethMatchedHistory();
        if (!TextUtils.isEmpty(history)){
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            labelFlowlayout.setVisibility(View.VISIBLE);
            String[] histories = history.split(";");
            // A string made only of separators, such as ";", splits to an empty array because
            // split drops trailing empty strings, so no adapter or listener is set.
            if (histories.length>0){
                final List<String> historyList = new ArrayList<>();
                // The list is filled newest first and stops at ten: from entries e1 to e12, i runs
                // 0 to 9 and adds e12 down to e3.
                for (int i = 0; i < histories.length; i++){
                    if (i< 10){
                        historyList.add(histories[histories.length -1 -i]);
                    }
                }

                labelFlowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflating against labelFlowlayout with attachToRoot false gives the tag
                        // its layout params but leaves adding the view to TagFlowLayout.
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.teeth_matched_query_history_tv_flowlayout,labelFlowlayout,false);
                        tv.setText(s);
                        return tv;
                    }
                });

                labelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // historyList is final and captured by the listener, so position indexes
                        // the same newest-first list the adapter shows.
                        iView.onClickHistoryLabel(historyList.get(position));
                        return false;
                    }
                });

            }
        }else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.VISIBLE);
            labelFlowlayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true, and clears the field's focus, only when v is an EditText, the touch lies
     * outside it and the history block is not visible. A touch inside the field redraws the
     * history and returns false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event,LinearLayout noSearchLayout,LinearLayout searchHistoryLayout,TagFlowLayout labelFlowlayout) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The inequalities are strict, so a touch exactly on an edge counts as outside: with
            // left 100 and width 300, x = 400 is outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                String history =  UserManager.getIns().getTeethMatchedHistory();
                showHistoryList(noSearchLayout,searchHistoryLayout,labelFlowlayout);
                if (!TextUtils.isEmpty(history)){

                }
                // 点击输入框内部
                return false;
            } else {
                if (searchHistoryLayout.getVisibility() != View.VISIBLE){
                    v.clearFocus();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A null token does nothing, and HIDE_NOT_ALWAYS is passed as the flag to
     * hideSoftInputFromWindow.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The request is subscribed on the io scheduler and its result is delivered on the main
     * thread, so the view callbacks below run on the UI thread.
     */
    public void toSearch(String key){
        NetWorkClient.getInstance()
                .bitcutter(key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<TeethMatchedQueryResultBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // finishRefresh is called on both error and success so the refresh
                        // indicator always stops.
                        iView.finishRefresh();
                    }

                    @Override
                    public void onNext(BaseListModel<TeethMatchedQueryResultBean> searchResultBeanBaseListModel) {
                        super.onNext(searchResultBeanBaseListModel);
                        iView.finishRefresh();
                        // When status is false, only finishRefresh is called and neither results
                        // nor the no-data view are shown. A null or empty list shows the no-data
                        // view.
                        if (searchResultBeanBaseListModel.status) {
                            if (searchResultBeanBaseListModel.getList()!=null && searchResultBeanBaseListModel.getList().size()>0){
                                iView.showSearchResult(searchResultBeanBaseListModel.getList());
                            }else {
                                iView.showNoDataView();
                            }
                        }
                    }
                });
    }

    public void deleteSearchHistory(LinearLayout noSearchLayout,LinearLayout searchHistoryLayout,TagFlowLayout labelFlowlayout) {
        // Saving an empty string makes the redraw below take the empty branch, which hides the
        // tags and shows the no-search hint.
        UserManager.getIns().saveTeethMatchedHistory("");
        showHistoryList(noSearchLayout,searchHistoryLayout,labelFlowlayout);
    }
}
