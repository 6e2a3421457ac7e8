/*
 * Shows a paged, searchable and filterable list of SpudListBean records, with single and batch
 * deletion. Every fresh load follows the same steps: set page to 1, clear allData, then call
 * presenter.spudList with the search key and the eight filter fields. The presenter answers
 * through the ISpudInView callbacks, where showList appends each page and finishRefresh,
 * finishLoadMore and showNoMoreData settle the refresh layout. New filter criteria arrive as a
 * KZFilterBean over RxBus, and string messages in handleMessage either reload the list or clear
 * the filters. Batch mode switches the header and bottom bar and puts the adapter into selection
 * mode.
 */
package com.pelvonor.app.ui.activity.kz;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.pelvonor.app.adapter.KZAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.KZFilterBean;
import com.pelvonor.app.bean.SpudListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.kz.ISpudInView;
import com.pelvonor.app.ui.presenter.kz.SpudInPresenter;
import com.pelvonor.app.utils.RxBus;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpudInActivity extends BaseActivity<SpudInPresenter> implements ISpudInView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.add_iv)
    ImageView addIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.filter_tv)
    TextView filterTv;
    @BindView(R.id.filter_iv)
    ImageView filterIv;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.select_all_iv)
    ImageView selectAllIv;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.batch_tv)
    TextView batchTv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Created in initPresenter, and every load and delete goes through it, so it must exist before
     * initView's first spudList call.
     */
    private SpudInPresenter presenter;
    /**
     * One-based page number: set back to 1 for every fresh load and raised only by onLoadMore.
     */
    private int page = 1;
    private String searchKey;  //搜索关键词
    /**
     * The filter fields stay null until a KZFilterBean arrives, and are passed unchanged to each
     * spudList call.
     */
    private String startTime;
    private String endTime;
    private String customerName;   //客户
    private String areaName;   //区块
    private String platform;
    private String wellName; //井名
    private String wellSegment; //井段
    private String status;

    private TimePickerView pvTime;
    /**
     * Holds every page loaded so far; showList appends to it and copies the whole list into the
     * adapter, so it must be cleared before page 1 is requested or rows would appear twice.
     */
    private List<SpudListBean> allData = new ArrayList<>();

    //适配器
    private KZAdapter kzAdapter;

    //全选和反选
    private boolean isSelectAll = false;

    /**
     * Kept so onDestroy can end the RxBus subscription made in filterCallBack.
     */
    private Subscription mSubscription;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_spud_in;
    }

    @Override
    protected void initPresenter() {
        presenter = new SpudInPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts disabled, and showList turns it on only once at least 10 records have
        // been collected.
        refreshLayout.setEnableLoadMore(false);

        //开钻信息列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and showList later fills the list it returns from
        // getMyResults.
        kzAdapter = new KZAdapter(SpudInActivity.this, new ArrayList<>());
        mRecyclerView.setAdapter(kzAdapter);

        kzAdapter.setOnItemClick(new KZAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, SpudListBean bean, int position, int clickType, int selectCount) {
                // Case 0 opens the record for editing; case 1 asks to delete one item; case 2
                // reports the new number of selected items for the counter.
                switch (clickType){
                    case 0:
                        startActivity(new Intent(SpudInActivity.this, EditKzInfoActivity.class).putExtra("SpudListBean", bean));
                        break;
                    case 1:
                        OperationTipDialog operationTipDialog = new OperationTipDialog(SpudInActivity.this,
                                getWindowManager(), "操作提示", "开钻信息删除后将无法恢复，确认删除吗？",
                                "取消", "删除", false);
                        operationTipDialog.show();
                        operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int clickType) {
                                // Only clickType 1, the confirm button, deletes; any other value
                                // closes the dialog and keeps the record.
                                if (clickType == 1) {
                                    //删除
                                    presenter.deleteKzInfo(SpudInActivity.this,bean.getId());
                                }
                            }
                        });
                        break;
                    case 2:
                        countTv.setText(""+selectCount);
                        break;
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //搜索功能
                    searchKey = searchEt.getText().toString().trim();
                    hideKeyboard();
                    page = 1;
                    allData.clear();
                    // A search keeps the current filter fields and replaces only the search key.
                    presenter.spudList(page,startTime,endTime,searchKey,customerName,areaName,platform,wellName,wellSegment,status);
                    return true;
                }
                return false;
            }
        });

        //筛选结果回调
        filterCallBack();

        // The first load runs with every criterion null, since nothing has set them yet.
        page = 1;
        allData.clear();
        presenter.spudList(page,startTime,endTime,searchKey,customerName,areaName,platform,wellName,wellSegment,status);
    }

    @OnClick({R.id.back_iv, R.id.add_iv, R.id.search_tv, R.id.filter_layout,R.id.search_iv,
            R.id.select_all_iv, R.id.batch_tv, R.id.delete_tv,R.id.complete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_iv:
                startActivity(EditKzInfoActivity.class);
                break;
            // The search icon and the search text run the same steps as the keyboard search
            // action.
            case R.id.search_iv:
                searchKey = searchEt.getText().toString().trim();
                hideKeyboard();
                page = 1;
                allData.clear();
                presenter.spudList(page,startTime,endTime,searchKey,customerName,areaName,platform,wellName,wellSegment,status);
                break;
            case R.id.search_tv:
                searchKey = searchEt.getText().toString().trim();
                hideKeyboard();
                page = 1;
                allData.clear();
                presenter.spudList(page,startTime,endTime,searchKey,customerName,areaName,platform,wellName,wellSegment,status);
                break;
            case R.id.filter_layout:
                //筛选功能
                KZFilterBean filterBean = new KZFilterBean(startTime,
                        endTime,customerName,areaName,platform,wellName,wellSegment,status);
                startActivity(new Intent(SpudInActivity.this, KZFilterActivity.class)
                        .putExtra("kzFilterBean", filterBean));
                break;
            case R.id.select_all_iv:
                //全选和反选
                isSelectAll = !isSelectAll ? true : false;
                if (isSelectAll) {
                    selectAllIv.setImageResource(R.mipmap.ic_selected);
                } else {
                    selectAllIv.setImageResource(R.mipmap.ic_select);
                }
                // The adapter's setSelectAll returns the number of selected items, which the
                // counter then shows.
                countTv.setText(String.valueOf(kzAdapter.setSelectAll(isSelectAll)));
            break;
            // Entering batch mode hides the add and filter controls, shows the bottom action bar
            // and the complete button, and lets the adapter show selection.
            case R.id.batch_tv:
                batchTv.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
                completeTv.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                addIv.setVisibility(View.GONE);
                kzAdapter.setOption(true);
                break;
            // Leaving batch mode restores the header, sets the select-all flag and icon back to
            // their start state, and resets the counter to 0.
            case R.id.complete_tv:
                batchTv.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.VISIBLE);
                completeTv.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                addIv.setVisibility(View.VISIBLE);
                kzAdapter.setOption(false);
                //反选
                isSelectAll = false;
                selectAllIv.setImageResource(R.mipmap.ic_select);
                countTv.setText("0");
                break;
            case R.id.delete_tv:
           // An empty id string means nothing is selected, so only a toast is shown and no dialog
           // opens.
           if (TextUtils.isEmpty(kzAdapter.getIds())) {
               showToast("请选择单项");
           }else {
               OperationTipDialog operationTipDialog = new OperationTipDialog(this,
                       getWindowManager(),"操作提示","列表删除后将无法恢复，确认删除吗？"
                       ,"取消","删除",false);
               operationTipDialog.show();
               operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                   @Override
                   public void onDialogClick(int clickType) {
                       if (clickType == 1) {
                           //开钻信息批量删除
                           presenter.deleteKzInfo(SpudInActivity.this,
                                   kzAdapter.getIds());
                       }
                   }
               });
           }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page uses the same criteria as the last fresh load; its rows are appended to
        // allData by showList.
        page = page + 1;
        presenter.spudList(page,startTime, endTime, searchKey,customerName,
                areaName,platform,wellName,wellSegment,status);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refreshing reads the search box again, so text typed but not yet submitted takes effect.
        searchKey = searchEt.getText().toString().trim();
        page = 1;
        allData.clear();
        presenter.spudList(page, startTime, endTime, searchKey, customerName,
                areaName, platform, wellName, wellSegment, status);
    }

    //刷新开钻列表处理的数据
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears any earlier no-more-data state so load-more works again after a refresh.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    //显示开钻列表
    @Override
    public void showList(List<SpudListBean> spudList) {
        hideKeyboard();
        allData.addAll(spudList);
        // The check uses the total collected, not the page size: a first page of 7 turns load-more
        // off, while a first page of 10 turns it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is replaced as a whole on every call, so it always mirrors allData.
        kzAdapter.getMyResults().clear();
        kzAdapter.getMyResults().addAll(allData);
        kzAdapter.notifyDataSetChanged();
    }

    /**
     * Runs as the view callback after a delete; it resets the selection state and reloads page 1
     * with the current criteria.
     */
    @Override
    public void deleteItem() {
        //重新刷新列表
        isSelectAll = false;
        selectAllIv.setImageResource(R.mipmap.ic_select);
        countTv.setText("0");
        searchKey = searchEt.getText().toString().trim();
        page = 1;
        allData.clear();
        presenter.spudList(page,startTime,endTime,searchKey,customerName,
                areaName,platform,wellName,wellSegment,status);
    }

    //筛选结果回调
    private void filterCallBack() {
        // Results are delivered on the main thread so onNext can change fields and start loads
        // that update views.
        mSubscription = RxBus.getInstance()
                .toObservable(KZFilterBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<KZFilterBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(KZFilterBean bean) {
                        // Each filter result replaces all eight criteria, null values included,
                        // while searchKey keeps its last value.
                        startTime = bean.getStartTime();
                        endTime = bean.getEndTime();
                        customerName = bean.getCustomerName();
                        areaName = bean.getAreaName();
                        platform = bean.getPlatform();
                        wellName = bean.getWellName();
                        wellSegment = bean.getWellSegment();
                        status = bean.getStatus();
                        page = 1;
                        allData.clear();
                        presenter.spudList(page,startTime,endTime,searchKey,customerName,
                                areaName,platform,wellName,wellSegment,status);
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing here stops RxBus from holding on to this activity and from calling onNext
        // after it is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void handleMessage(String typeCode) {
        super.handleMessage(typeCode);
        // Calling equals on typeCode means a null message would throw here.
        if (typeCode.equals("refresh_kz_list")) {
            searchKey = searchEt.getText().toString().trim();
            hideKeyboard();
            page = 1;
            allData.clear();
            presenter.spudList(page,startTime,endTime,searchKey,customerName,
                    areaName,platform,wellName,wellSegment,status);
        }else if (typeCode.equals("KZ_FILTER_RESET")){
            // The reset clears the eight filter fields but keeps searchKey, so an active search
            // still applies to the reload.
            startTime = null;
            endTime = null;
            customerName = null;
            areaName = null;
            wellName = null;
            platform = null;
            wellSegment = null;
            status = null;
            page = 1;
            allData.clear();
            presenter.spudList(page,startTime,endTime,searchKey,customerName,
                    areaName,platform,wellName,wellSegment,status);
        }

    }
}
