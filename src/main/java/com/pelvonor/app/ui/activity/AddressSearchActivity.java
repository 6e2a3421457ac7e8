/*
 * Lets the user search a list of locations, page through the results with pull-to-refresh and
 * load-more, and pick one entry. A search can start from the search icon, the search text button,
 * the keyboard's search action or a tapped history label, and one also runs once on open with no
 * keyword. Each of these resets page to 1, clears allData and asks the presenter for
 * STORAGE_LOCATION data. The presenter answers through the view callbacks: showList appends to
 * allData and refills the adapter, while the finish and empty callbacks drive the refresh layout.
 * A picked item is posted on RxBus and the screen closes, unless its id equals firstId.
 */
package com.pelvonor.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.AddressSearchAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.BaseDataListBean;
import com.pelvonor.app.ui.iView.IAddressSearchView;
import com.pelvonor.app.ui.presenter.AddressSearchPresenter;
import com.pelvonor.app.utils.BaseDataConstants;
import com.pelvonor.app.utils.BaseDataMessageType;
import com.pelvonor.app.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseActivity<AddressSearchPresenter> implements IAddressSearchView,OnRefreshListener, OnLoadMoreListener {

    /**
     * Intent extra keys shared by both startActivity overloads and read back in initView.
     */
    public static final String INTENT_TITLE = "title" ;
    public static final String INTENT_CODE = "saveCode" ;
    public static final String INTENT_FIRST_ID = "firstId" ;
    private AddressSearchPresenter presenter ;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_history_Layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.history_RecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.company_RecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.no_data_lt)
    RelativeLayout mNoSearchDataLt;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AddressSearchAdapter addressSearchAdapter ;
    @BindView(R.id.no_data_iv)
    ImageView noDataIv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;


    /**
     * Passes firstId so that picking an entry with that same id is refused with a toast instead of
     * being returned.
     */
    public static void startActivity(Context context,String title,String saveCode,String firstId){
        Intent intent = new Intent(context,AddressSearchActivity.class);
        intent.putExtra(INTENT_TITLE,title);
        intent.putExtra(INTENT_CODE,saveCode);
        intent.putExtra(INTENT_FIRST_ID,firstId);
        context.startActivity(intent);
    }
    /**
     * Leaves firstId unset, so initView reads null and every picked entry is posted and closes the
     * screen.
     */
    public static void startActivity(Context context,String title,String saveCode){
        Intent intent = new Intent(context,AddressSearchActivity.class);
        intent.putExtra(INTENT_TITLE,title);
        intent.putExtra(INTENT_CODE,saveCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void initPresenter() {
        // The presenter is built here rather than in initView, so it must exist before any search
        // or history call below runs.
        presenter = new AddressSearchPresenter(this,this);
        presenter.init();
    }
    /**
     * Also the key under which search history is saved and shown, and it chooses which "same
     * place" toast appears.
     */
    private String saveCode ; //要搜索的内容标识。
    /**
     * Stays null until a search with non-empty text, so the opening request and a refresh done
     * before any search send a null keyword.
     */
    private String searchKey ;//搜索条件
    private String firstId;
    /**
     * One-based page index: it is reset to 1 for every new search or refresh and incremented by
     * onLoadMore.
     */
    private int page = 1 ;
    /**
     * Holds every page loaded for the current keyword and is handed whole to the adapter each
     * time.
     */
    private List<BaseDataListBean> allData = new ArrayList<>();//用于网络请求数据的存放


    @Override
    public void initView() {
        saveCode = getIntent().getStringExtra(INTENT_CODE);
        titleTv.setText(getIntent().getStringExtra(INTENT_TITLE));
        // The hint is "搜索" plus the title plus "...", so a null title extra would show as the text
        // "null".
        searchEt.setHint("搜索"+getIntent().getStringExtra(INTENT_TITLE)+"...");
        firstId = getIntent().getStringExtra(INTENT_FIRST_ID);
        refreshLayout.setOnRefreshListener(this);//下拉刷新
        refreshLayout.setOnLoadMoreListener(this);//上拉加载
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is only turned on by showList once at least 10 items have been
        // collected.
        refreshLayout.setEnableLoadMore(false);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only through showList.
        addressSearchAdapter = new AddressSearchAdapter(this,new ArrayList<BaseDataListBean>());
        companyRecyclerView.setAdapter(addressSearchAdapter);
        addressSearchAdapter.setOnItemClick(new AddressSearchAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, BaseDataListBean data, int pos) {
                // With no firstId every pick is accepted; otherwise a pick whose id equals firstId
                // shows a toast and keeps the screen open.
                if(!TextUtils.isEmpty(firstId)){
                    if(firstId.equals(data.getId())){
                        //如果第一个Id和选中的相同；那么提示相同 ！
                        if(saveCode.equals(BaseDataMessageType.ALLOT_OUT_ADDRESS.getSaveCode())){
                            showToast("调出地点与调入地点不能相同!");
                        }else{
                            showToast("调入地点与调出地点不能相同!");
                        }
                        return;
                    }
                    // Any RxBus subscriber for this bean type receives the choice, then the screen
                    // closes.
                    RxBus.getInstance().post(data);
                    finish();
                }else{
                    RxBus.getInstance().post(data);
                    finish();
                }
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the trimmed text, so input made only of spaces still
                // hides it.
                if(!TextUtils.isEmpty(searchEt.getText().toString().trim())){
                    closeIv.setVisibility(View.VISIBLE);
                }else{
                    closeIv.setVisibility(View.GONE);
                }
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //修改回车键功能
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = searchEt.getText().toString().trim();
                    if(!TextUtils.isEmpty(searchKey)){
                        hideKeyboard();
                        page = 1 ;
                        allData.clear();
                        presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION,page,searchKey);
                    }else{
                        showToast("请输入搜索条件");
                    }
                    // History is saved whether or not the trimmed text was empty; the presenter
                    // receives the raw trimmed text.
                    presenter.saveSearchHistory(searchEt.getText().toString().trim(),saveCode);
                    // Returning true consumes the search action so the keyboard does not apply its
                    // default handling.
                    return true;
                }
                return false;
            }
        });
        presenter.showHistoryList(searchHistoryLayout,historyRecyclerView,saveCode);
        page = 1 ;
        allData.clear();
        // The opening request runs with searchKey still null, filling the list before the user
        // types anything.
        presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION,page,searchKey);

    }

    @OnClick({R.id.back_iv,R.id.search_iv,R.id.close_iv,R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv: //返回
                hideKeyboard();
                finish();
                break;
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                if(!TextUtils.isEmpty(searchKey)){
                    hideKeyboard();
                    page = 1 ;
                    allData.clear();
                    presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION,page,searchKey);
                }else{
                    showToast("请输入搜索条件");
                }
                // Same flow as the keyboard search action: reset paging, request page 1, then save
                // the text to history.
                presenter.saveSearchHistory(searchEt.getText().toString().trim(),saveCode);
                break;
            case R.id.close_iv: //清空输入框
                // Setting empty text fires afterTextChanged, which hides this clear icon again.
                searchEt.setText("");
                break;
            case R.id.search_tv:
                searchKey = searchEt.getText().toString().trim();
                if(!TextUtils.isEmpty(searchKey)){
                    hideKeyboard();
                    page = 1 ;
                    allData.clear();
                    presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION,page,searchKey);
                }else{
                    showToast("请输入搜索条件");
                }
                presenter.saveSearchHistory(searchEt.getText().toString().trim(),saveCode);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // allData is not cleared here, so showList appends the next page to what is already shown.
        page++ ;
        presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION, page, searchKey);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1 ;
        allData.clear();
        // Reuses the last searched keyword, so a refresh reloads page 1 of the current results.
        presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION, page, searchKey);
    }

    @Override
    public void onClickHistoryLabel(String s) {
        searchEt.setText(s);
        // The cursor goes to the length of the trimmed text, which is the end unless the label has
        // trailing spaces.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        // The history panel is hidden at once, before the presenter returns results.
        searchHistoryLayout.setVisibility(View.GONE);
        searchKey = searchEt.getText().toString().trim();
        if(!TextUtils.isEmpty(searchKey)){
            hideKeyboard();
            page = 1 ;
            allData.clear();
            presenter.addressDetailList(BaseDataConstants.STORAGE_LOCATION,page,searchKey);
        }else{
            showToast("请输入搜索条件");
        }
        // Removing focus keeps the touch handling in dispatchTouchEvent from treating the field as
        // still being edited.
        searchEt.clearFocus();

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data state a previous load-more may have set, so paging works again
        // after a refresh.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {
        mNoSearchDataLt.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        // Marks the footer as finished with no more data, which stops further onLoadMore calls
        // until finishRefresh resets it.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showList(List<BaseDataListBean> data) {

        mNoSearchDataLt.setVisibility(View.GONE);
        addressSearchAdapter.setSearchKey(searchKey);
        searchHistoryLayout.setVisibility(View.GONE);
        hideKeyboard();
        allData.addAll(data);
        // The check counts every item collected so far, not only the latest page; for example, a
        // first page of 7 items turns load-more off, while a first page of 10 turns it on.
        if(allData.size()<10){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is rebuilt from allData each time, so it always matches everything
        // loaded for the keyword.
        addressSearchAdapter.getMyResults().clear();
        addressSearchAdapter.getMyResults().addAll(allData);
        addressSearchAdapter.setIndexList(allData);
        addressSearchAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so the keyboard decision is made once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (presenter.isShouldHideKeyboard(v, ev,searchHistoryLayout,historyRecyclerView,saveCode)) {
                presenter.hideKeyboard(v.getWindowToken());
            }
        }
        // The event is always passed on, so taps still reach the views after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(ev);
    }

}
