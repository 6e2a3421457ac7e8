/*
 * Keeps a single comma-joined main search history in UserManager, shows up to ten recent entries
 * as tags in a TagFlowLayout, and decides from touch events whether the soft keyboard should hide.
 * saveSearchHistory appends new keys that showHistoryList reads back. isShouldHideKeyboard shows
 * the history when the input box is touched. Tapping a tag reports its entry to the view through
 * onClickHistoryLabel.
 */
package com.pelvonor.app.ui.presenter;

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
import com.pelvonor.app.ui.iView.IMainSearchView;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.utils.UserManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MainSearchPresenter extends BasePresenter<IMainSearchView>{

    public MainSearchPresenter(Context context, IMainSearchView iView) {
        super(context, iView);
    }

    /**
     * Stores the key after StringUtils.trimInnerSpaceStr, and a key already present is not
     * appended again. Example: "a,b" with key "c" becomes "a,b,c", while key "a" leaves it
     * unchanged.
     */
    public void saveSearchHistory(String searchKey){
        String history = UserManager.getIns().getMainSearchHistory();
        if(TextUtils.isEmpty(history)){
            UserManager.getIns().saveMainSearchHistory(StringUtils.trimInnerSpaceStr(searchKey));
        }else {
            String[] histories = history.split(",");
            boolean isContained = false;
            for (int i=0; i<histories.length; i++){
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))){
                    isContained = true;
                }
            }
            if(!isContained){
                UserManager.getIns().saveMainSearchHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }

    public void showHistoryList(LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout){
        String history = UserManager.getIns().getMainSearchHistory();
        if (!TextUtils.isEmpty(history)){
            searchHistoryLayout.setVisibility(View.VISIBLE);
            // Reads the stored entries from the end, so the newest tag comes first and at most 10
            // appear. Example: "x,y,z" shows z, y, x.
            String[] histories = history.split(",");
            if (histories.length > 0){
                final List<String> historyList = new ArrayList<>();
                for (int i=0; i<histories.length; i++){
                    if (i < 10){
                        historyList.add(histories[histories.length - 1 - i]);
                    }
                }
                labelFlowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag inflates its own TextView with the flow layout as parent but
                        // not attached, so the layout's params apply while TagFlowLayout adds the
                        // view itself.
                        TextView tv = (TextView) LayoutInflater.from(MainSearchPresenter.this.context).inflate(R.layout.main_search_history_tv_flowlayout, labelFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                labelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Positions line up with historyList because the adapter was built from
                        // the same list.
                        iView.onClickHistoryLabel(historyList.get(position));
                        return false;
                    }
                });
            }
        }else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same hit test as the address search screen. It returns true only for a touch
     * outside the EditText while the history panel is hidden, after clearing focus; a touch inside
     * shows the history and returns false. Example: a 300x50 field at (100, 200) counts only x
     * strictly between 100 and 400 and y strictly between 200 and 250 as inside.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // Click inside the input text box;
                String history = UserManager.getIns().getMainSearchHistory();
                showHistoryList(searchHistoryLayout, labelFlowlayout);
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
        // A null token is ignored. HIDE_NOT_ALWAYS keeps open a keyboard that was forced open.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
