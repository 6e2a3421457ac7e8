/*
 * Search screen with three tabbed result pages: quotations, sales orders and allots, in tab and
 * page positions 0, 1 and 2. The user submits a keyword from the keyboard's search action, the
 * search icons or a history label. Each of these stores the trimmed text in searchKey, hides the
 * history panel and keyboard, and calls refresh. refresh hands the keyword to the fragment of the
 * current page and its neighbours, and onPageSelected hands it to a page when it is reached. The
 * tab layout and the ViewPager drive each other through onTabSelected and onPageSelected, and
 * index records the current page for refresh.
 */
package com.pelvonor.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvonor.app.R;
import com.pelvonor.app.adapter.MyViewPagerAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.ui.fragment.mainSearch.SearchAllotFragment;
import com.pelvonor.app.ui.fragment.mainSearch.SearchQuotedPriceFragment;
import com.pelvonor.app.ui.fragment.mainSearch.SearchSaleOrderFragment;
import com.pelvonor.app.ui.iView.IMainSearchView;
import com.pelvonor.app.ui.presenter.MainSearchPresenter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MainSearchActivity extends BaseActivity<MainSearchPresenter> implements IMainSearchView, ViewPager.OnPageChangeListener, XTabLayout.OnTabSelectedListener {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_TabLayout)
    XTabLayout mXtabLayout;
    @BindView(R.id.search_ViewPager)
    ViewPager mViewPager;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.label_flowlayout)
    TagFlowLayout labelFlowlayout;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    private MainSearchPresenter presenter;
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Each page fragment is created once, with the activity. The same instances go into the pager
     * and receive toSearch calls.
     */
    private SearchQuotedPriceFragment searchQuotedPriceFragment = SearchQuotedPriceFragment.newInstance();
    private SearchSaleOrderFragment searchSaleOrderFragment = SearchSaleOrderFragment.newInstance();
    private SearchAllotFragment searchAllotFragment = SearchAllotFragment.newInstance();
    /**
     * The last submitted keyword. It is null until the first search, and page changes pass it as
     * it stands.
     */
    private String searchKey;
    /**
     * Current page position, kept by onPageSelected and used by refresh to choose which fragments
     * to search.
     */
    private int index = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main_search;
    }

    @Override
    protected void initPresenter() {
        presenter = new MainSearchPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // The listener is set before the tabs are added. Tabs and fragments are added in matching
        // order, so tab i shows fragment i.
        mXtabLayout.setOnTabSelectedListener(this);
        mXtabLayout.removeAllTabs();
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("报价");
        titles.add("订单");
        titles.add("调拨");
        for (int i = 0; i < titles.size(); i++) {
            XTabLayout.Tab tab = mXtabLayout.newTab();
            tab.setText(titles.get(i));
            mXtabLayout.addTab(tab);
        }
        fragments.add(searchQuotedPriceFragment);
        fragments.add(searchSaleOrderFragment);
        fragments.add(searchAllotFragment);
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false lets other actions
                // take their default path.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKey)) {
                        searchHistoryLayout.setVisibility(View.GONE);
                        hideKeyboard();
                        refresh();
                    } else {
                        // An empty keyword starts no search but still reaches saveSearchHistory.
                        // The presenter decides what to keep.
                        showToast("请输入搜索条件");
                    }
                    presenter.saveSearchHistory(searchEt.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        presenter.showHistoryList(searchHistoryLayout,labelFlowlayout);
    }

    @OnClick({R.id.search_iv, R.id.close_iv,R.id.cancel_tv,R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The text and icon search buttons share one path, the same one as the keyboard search
            // action.
            case R.id.search_tv:
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchHistoryLayout.setVisibility(View.GONE);
                    hideKeyboard();
                    refresh();
                } else {
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim());
                break;
            case R.id.close_iv:
                // Clears only the input. searchKey and the shown results stay as they were.
                searchEt.setText("");
                break;
            case R.id.cancel_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updates index first, so a later refresh knows which neighbours to search.
        index = position;
        switch (position) {
            case 0:
                if (searchQuotedPriceFragment != null) {
                    // Gives the newly shown page the current keyword, so a page left unsearched by
                    // refresh catches up when it is reached.
                    searchQuotedPriceFragment.toSearch(searchKey);
                }
                break;
            case 1:
                if (searchSaleOrderFragment != null) {
                    searchSaleOrderFragment.toSearch(searchKey);
                }
                break;
            case 2:
                if (searchAllotFragment != null) {
                    searchAllotFragment.toSearch(searchKey);
                }
                break;
        }
        // Keeps the tab strip in step when the page is swiped. The resulting onTabSelected asks
        // for the position already shown.
        mXtabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on a touch down. The presenter decides whether the touch is outside the
        // input and the history views. The event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev, searchHistoryLayout,labelFlowlayout)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClickHistoryLabel(String historyKey) {
        // Puts the history keyword in the input and runs the same search path as the search
        // button, without saving it to history again.
        searchEt.setText(historyKey);
        // Puts the cursor at the trimmed text length, which is the end unless the label has
        // surrounding spaces.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            searchHistoryLayout.setVisibility(View.GONE);
            hideKeyboard();
            refresh();
        } else {
            showToast("请输入搜索条件");
        }
        // Clears focus so the input does not keep the keyboard's attention after the search.
        searchEt.clearFocus();
    }

    /**
     * 关键字搜索
     */
    private void refresh() {
        // Searches the current page and its neighbours. Index 0 searches quotations and orders, 1
        // searches all three, and any other value, in practice 2, searches orders and allots.
        if (index == 0) {
            if (searchQuotedPriceFragment != null) {
                searchQuotedPriceFragment.toSearch(searchKey);
            }
            if (searchSaleOrderFragment != null) {
                searchSaleOrderFragment.toSearch(searchKey);
            }
        } else if (index == 1) {
            if (searchQuotedPriceFragment != null) {
                searchQuotedPriceFragment.toSearch(searchKey);
            }
            if (searchSaleOrderFragment != null) {
                searchSaleOrderFragment.toSearch(searchKey);
            }
            if (searchAllotFragment != null) {
                searchAllotFragment.toSearch(searchKey);
            }
        } else {
            if (searchSaleOrderFragment != null) {
                searchSaleOrderFragment.toSearch(searchKey);
            }
            if (searchAllotFragment != null) {
                searchAllotFragment.toSearch(searchKey);
            }
        }
    }


}
