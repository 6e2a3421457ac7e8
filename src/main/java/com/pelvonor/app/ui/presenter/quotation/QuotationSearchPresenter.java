/*
 * Keeps the quotation search history and runs keyword searches. It also decides when a touch
 * should dismiss the keyboard. The history is a single comma-joined string held by UserManager:
 * saveSearchHistory adds a key only if an equal entry is not already there, and showHistoryList
 * shows the latest ten as clickable tags. isShouldHideKeyboard rebuilds that tag list when the
 * search field is touched, and it keeps the keyboard open while history is visible. quotedList
 * pages through results with the same refresh/load-more handling as the list screen.
 */
package com.pelvonor.app.ui.presenter.quotation;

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
import com.pelvonor.app.bean.QuotedListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.ui.iView.quotation.IQuotationSearchView;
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

public class QuotationSearchPresenter extends BasePresenter<IQuotationSearchView> {

    /**
     * Page size sent with each search request.
     */
    private static int size = 10;

    public QuotationSearchPresenter(Context context, IQuotationSearchView iView) {
        super(context, iView);
    }

    /**
     * The key is normalized with StringUtils.trimInnerSpaceStr before it is compared and stored,
     * so stored entries and lookups use the same form.
     */
    public void saveSearchHistory(String searchKey) {
        String history = UserManager.getIns().getQuotationSearchHistory();
        if (TextUtils.isEmpty(history)) {
            UserManager.getIns().saveQuotationSearchHistory(StringUtils.trimInnerSpaceStr(searchKey));
        } else {
            // Entries are stored oldest first. For example, with history "pump,valve", saving
            // "valve" changes nothing, while saving "gear" stores "pump,valve,gear".
            String[] histories = history.split(",");
            boolean isContained = false;
            for (int i = 0; i < histories.length; i++) {
                // The match is exact and case-sensitive, and the loop keeps going after a hit; the
                // result is only used once the loop ends.
                if (histories[i].equals(StringUtils.trimInnerSpaceStr(searchKey))) {
                    isContained = true;
                }
            }
            if (!isContained) {
                UserManager.getIns().saveQuotationSearchHistory(history + "," + StringUtils.trimInnerSpaceStr(searchKey));
            }
        }
    }


    /**
     * Sets the three layouts' visibility from the stored history and, if any entries exist, binds
     * them to the flow layout as tags.
     */
    public void showHistoryList(LinearLayout noSearchLayout, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout ) {
        String history = UserManager.getIns().getQuotationSearchHistory();
        if (!TextUtils.isEmpty(history)) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.GONE);
            labelFlowlayout.setVisibility(View.VISIBLE);
            String[] histories = history.split(",");
            // A history made only of commas splits into zero elements, so this check skips
            // building an empty adapter.
            if (histories.length > 0) {
                final List<String> historyList = new ArrayList<>();
                // newest first, at most 10 entries
                for (int i = 0; i < histories.length; i++) {
                    if (i < 10) {
                        // The array is read from the end. For example, "a,b,c" gives [c, b, a],
                        // and a 15-entry history shows entries 15 down to 6.
                        historyList.add(histories[histories.length - 1 - i]);
                    }
                }

                labelFlowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.main_search_history_tv_flowlayout, labelFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });

                // Tag positions match historyList because the adapter was built from the same
                // final list.
                labelFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Returns false after passing the chosen history text to the view.
                        iView.onClickHistoryLabel(historyList.get(position));
                        return false;
                    }
                });
            }

        } else {
            // With no history, the no-search layout is shown inside the history area and the tag
            // layout is hidden.
            searchHistoryLayout.setVisibility(View.VISIBLE);
            noSearchLayout.setVisibility(View.VISIBLE);
            labelFlowlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when a touch lands outside the EditText while the history area is hidden;
     * in that case the field also loses focus. A null view or one that is not an EditText returns
     * false.
     */
    public boolean isShouldHideKeyboard(View v, MotionEvent event, LinearLayout noSearchLayout, LinearLayout searchHistoryLayout, TagFlowLayout labelFlowlayout, RelativeLayout mNoDataLt) {
        if (v != null && (v instanceof EditText)) {
            // The bounds are in window coordinates. For example, a field at (20,100) that is
            // 300×48 spans x 20–320 and y 100–148, and the strict comparisons below count its edge
            // pixels as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域, 保留点击EditText的事件
                String history = UserManager.getIns().getQuotationSearchHistory();
                // Touching the field hides the no-data view and rebuilds the history tags, so the
                // history shows again when the user returns to edit.
                mNoDataLt.setVisibility(View.GONE);
                showHistoryList(noSearchLayout, searchHistoryLayout, labelFlowlayout );
                if (!TextUtils.isEmpty(history)) {
                    return false;
                }
                return false;
            } else {
                // While history is showing, an outside touch keeps the keyboard, so tapping a
                // history tag does not first close it.
                if (searchHistoryLayout.getVisibility() == View.VISIBLE) {
                    return false;
                } else {
                    v.clearFocus();
                    return true;
                }
            }
        }
        // Touches are never consumed for views that are not an EditText.
        return false;
    }

    /**
     * A null token does nothing, so callers may pass the token of a view that is not yet attached.
     */
    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS asks the input method to hide the keyboard unless the user opened it
            // explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * keyword is sent unchanged; page 1 is a refresh and higher pages are load-more.
     */
    public void quotedList(final int page,String keyword){
        NetWorkClient.getInstance().quotedList(page,size,keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<QuotedListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (page > 1){
                            iView.finishLoadMore();
                        }else{
                            iView.finishRefresh();
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<QuotedListBean> quotedListBeanBaseListModel) {
                        super.onNext(quotedListBeanBaseListModel);
                        if (page == 1) {
                            iView.finishRefresh();
                        }
                        // Rows are used only when status is true and the code equals
                        // CodeConstants.SUCCESS. An empty first page clears the list before
                        // showing the empty view, and an empty later page shows no-more-data.
                        if (quotedListBeanBaseListModel.status&&quotedListBeanBaseListModel.code==CodeConstants.SUCCESS){
                            if(quotedListBeanBaseListModel.getList()!=null && quotedListBeanBaseListModel.getList().size()>0){
                                if (page > 1){
                                    iView.finishLoadMore();
                                }
                                iView.showTopicList(quotedListBeanBaseListModel.getList());
                            }else{
                                if (page > 1){
                                    iView.showNoMoreData();
                                }else{
                                    iView.showTopicList(new ArrayList<QuotedListBean>());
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
