/*
 * Shows the detail rows of one quotation, which is passed in the launching intent, and lets the
 * user add, edit and delete rows before submitting through the presenter. Existing rows are
 * fetched page by page and stored with state -1. A row opened from the list is edited on
 * EditQuotationDetailActivity and comes back over RxBus with state 0 or 1. Delete requests arrive
 * as a message and mark rows 2. allData mirrors the adapter's list position by position.
 * editDataList keeps every loaded, added or deleted row, and is the list sent when an existing
 * quotation is saved. index links a list click to the row that later returns or is deleted, and
 * hasChange decides whether leaving the screen first asks to save a draft.
 */
package com.pelvonor.app.ui.activity.quotation;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.NewQuotationDetailAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.QuotationUploadBean;
import com.pelvonor.app.bean.QuotedPriceRowDto;
import com.pelvonor.app.bean.QuotedRowListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.quotation.INewQuotationDetailView;
import com.pelvonor.app.ui.presenter.quotation.NewQuotationDetailPresenter;
import com.pelvonor.app.utils.ButtonUtils;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcContext;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategy;
import com.pelvonor.app.utils.calculate.quoted.PriceCalcStrategyController;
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

public class NewQuotationDetailActivity extends BaseActivity<NewQuotationDetailPresenter> implements INewQuotationDetailView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;
    @BindView(R.id.company_iv)
    ImageView companyIv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.agree_tv)
    TextView agreeTv;
    /**
     * Page number passed to the presenter. It is reset to 1 in initView and increased by
     * onLoadMore.
     */
    private int page = 1;
    /**
     * Read from the launching intent in initView; every later method assumes it is present.
     */
    private QuotationUploadBean quotationUploadBean;
    //每次分页后的结果放入allData
    private List<QuotedPriceRowDto> allData = new ArrayList<>();
    //分页时临时存放
    private List<QuotedPriceRowDto> temData = new ArrayList<>();
    //编辑后的数据集合
    private List<QuotedPriceRowDto> editDataList = new ArrayList<>();
    private NewQuotationDetailPresenter presenter;
    private Subscription mSubscription;
    private NewQuotationDetailAdapter newQuotationDetailAdapter;
    /**
     * Position in allData of the row last opened for editing, or -1 when the next row coming back
     * should be appended. onNext and handleMessage reset it after use.
     */
    private int index = -1;
    /**
     * Set by any returned or deleted row. While it is false, back leaves without asking.
     */
    private boolean hasChange = false;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_quotation_detail;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed in both roles: as context and as the view the presenter reports
        // back to.
        presenter = new NewQuotationDetailPresenter(this, this);
        presenter.init();
    }

    /**
     * 初始化视图：Item点击事件;点击跳转报价明细编辑页
     */
    @Override
    public void initView() {
        // The intent must carry this extra, because the customer name is read from it right away.
        quotationUploadBean = (QuotationUploadBean) getIntent().getSerializableExtra("QuotationUploadBean");
        companyTv.setText(quotationUploadBean.getCustomerName());
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Refresh stays off, and load-more stays off until showTopicList has at least 10 rows.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The RecyclerView never scrolls by itself, so its rows are laid out in full.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter starts empty. Later code edits the adapter's own list through getMyResults
        // and then notifies it.
        newQuotationDetailAdapter = new NewQuotationDetailAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(newQuotationDetailAdapter);
        newQuotationDetailAdapter.setOnItemClick(new NewQuotationDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, QuotedPriceRowDto results, int taxPrice, int position) {
                // The position is remembered so the row sent back replaces this one instead of
                // being appended.
                index = position;
                startActivity(new Intent(NewQuotationDetailActivity.this, EditQuotationDetailActivity.class)
                        .putExtra("QuotedPriceRowDto", results)
                        .putExtra("QuotationUploadBean", quotationUploadBean));
            }
        });

        // The RxBus subscription is set up before rows are requested, so no row sent back from the
        // edit screen is missed.
        getItemCallBack();

        /*假如有明细，才请求接口，获取列表数据*/
        if (!TextUtils.isEmpty(quotationUploadBean.getId()) && !quotationUploadBean.isHasClearItems()) {
            // Rows are fetched only for a quotation that already has an id and whose items were
            // not cleared; a new quotation starts with an empty list.
            deleteIv.setVisibility(View.VISIBLE);
            /*报价明细列表的请求*/
            page = 1;
            allData.clear();
            presenter.quotedRowList(page, quotationUploadBean.getId());
        }
    }

    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.agree_tv, R.id.refuse_tv, R.id.add_layout})
    public void onViewClicked(View view) {
        // Taps that ButtonUtils judges to be a fast double click are ignored.
        if (ButtonUtils.isFastDoubleClick()) {

        } else {
            switch (view.getId()) {
                case R.id.back_iv:
                    if (!hasChange) {
                        finish();
                    } else {
                        OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "退出该界面将不会保留当前数据，是否先暂存草稿", "否", "是", false);
                        operationTipDialog.show();
                        operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int index) {
                                // Button 0 discards the edits and closes the screen. Button 1
                                // tries to save a draft instead.
                                switch (index) {
                                    case 0:
                                        hideKeyboard();
                                        finish();
                                        break;
                                    case 1:
                                        hideKeyboard();
                                        temporarilySave();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    break;
                case R.id.delete_iv:
                    OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "明细删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                    operationTipDialog.show();
                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int index) {
                            // Only the confirm button, index 1, asks the presenter to delete the
                            // quotation by its id.
                            if (index == 1) {
                                presenter.quotedDelete(NewQuotationDetailActivity.this, quotationUploadBean.getId());
                            }
                        }
                    });
                    break;
                case R.id.add_layout:
                    // Resetting index makes a row returned with state 0 be appended as a new row.
                    index = -1;
                    startActivity(new Intent(NewQuotationDetailActivity.this, EditQuotationDetailActivity.class)
                            .putExtra("QuotationUploadBean", quotationUploadBean));
                    break;
                case R.id.refuse_tv:
                    hideKeyboard();
                    temporarilySave();
                    break;
                case R.id.agree_tv:
                    if (newQuotationDetailAdapter.getMyResults().size() == 0) {
                        showToast("请至少添加一条明细");
                    } else {
                        // Submitting sets the save flag to true, while temporarilySave sets it to
                        // false. Apart from the toast text shared by both, this flag is the only
                        // difference between the two paths.
                        quotationUploadBean.setSave(true);
                        // A quotation without an id sends every row on screen. One with an id
                        // sends editDataList minus unchanged state -1 rows, so rows marked 2 by a
                        // delete are still sent.
                        if (TextUtils.isEmpty(quotationUploadBean.getId())) {
                            // The adapter's own list is handed over; it matches allData row for
                            // row.
                            quotationUploadBean.setQuotedPriceRowDtoList(newQuotationDetailAdapter.getMyResults());
                            presenter.quotedSave(this, quotationUploadBean);
                        } else {
                            //过滤掉state=-1的
                            List<QuotedPriceRowDto> newEditDataList = new ArrayList<>();
                            for (int i = 0; i < editDataList.size(); i++) {
                                if (editDataList.get(i).getState() != -1) {
                                    newEditDataList.add(editDataList.get(i));
                                }
                            }
                            quotationUploadBean.setQuotedPriceRowDtoList(newEditDataList);
                            presenter.quotedEdit(this, quotationUploadBean);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 暂存草稿
     */
    private void temporarilySave() {
        // Uses the same rules as the submit button with the save flag false. For example,
        // editDataList [A(-1), B(1), C(2)] sends [B, C], while a quotation with no id sends every
        // row on screen.
        if (newQuotationDetailAdapter.getMyResults().size() == 0) {
            showToast("请至少添加一条明细");
        } else {
            quotationUploadBean.setSave(false);
            if (TextUtils.isEmpty(quotationUploadBean.getId())) {
                quotationUploadBean.setQuotedPriceRowDtoList(newQuotationDetailAdapter.getMyResults());
                presenter.quotedSave(this, quotationUploadBean);
            } else {
                //过滤掉state=-1的
                List<QuotedPriceRowDto> newEditDataList = new ArrayList<>();
                for (int i = 0; i < editDataList.size(); i++) {
                    if (editDataList.get(i).getState() != -1) {
                        newEditDataList.add(editDataList.get(i));
                    }
                }
                quotationUploadBean.setQuotedPriceRowDtoList(newEditDataList);
                presenter.quotedEdit(this, quotationUploadBean);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Asks for the next page; showTopicList appends the rows it gets back.
        page++;
        presenter.quotedRowList(page, quotationUploadBean.getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    private void getItemCallBack() {
        // Listens for QuotedPriceRowDto objects posted on RxBus and handles them on the main
        // thread, because onNext changes the adapter.
        mSubscription = RxBus.getInstance()
                .toObservable(QuotedPriceRowDto.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QuotedPriceRowDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QuotedPriceRowDto results) {
                        hasChange = true;
                        switch (results.getState()) {
                            //新增
                            case 0:
                                // With index at -1, a state 0 row is new and is appended to all
                                // three lists. Otherwise it is a row added on this screen that was
                                // opened again, so it replaces the row at index.
                                if (index == -1) {
                                    allData.add(results);
                                    editDataList.add(results);
                                    newQuotationDetailAdapter.getMyResults().add(results);
                                    newQuotationDetailAdapter.notifyDataSetChanged();
                                } else {
                                    // The old object's slot in editDataList is looked up with
                                    // indexOf, because positions there differ from allData once
                                    // rows have been deleted.
                                    editDataList.set(editDataList.indexOf(allData.get(index)), results);
                                    allData.set(index, results);
                                    newQuotationDetailAdapter.getMyResults().set(index, results);
                                    newQuotationDetailAdapter.notifyDataSetChanged();
                                    index = -1;
                                }
                                break;
                            case 1:
                                // A state 1 row replaces the row that was opened for editing. This
                                // needs index to hold that row's position from the item click.
                                editDataList.set(editDataList.indexOf(allData.get(index)), results);
                                allData.set(index, results);
                                newQuotationDetailAdapter.getMyResults().set(index, results);
                                newQuotationDetailAdapter.notifyDataSetChanged();
                                index = -1;
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 方法描述：关闭刷新
     */
    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);//恢复上拉状态

    }

    @Override
    public void showEmptyView() {

    }

    /**
     * 方法描述：关闭加载
     */
    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * 方法描述：显示没有更多数据
     */
    @Override
    public void showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showTopicList(List<QuotedRowListBean> rowsBeanList) {
        // Each loaded row is given state -1, and its tax amount, untaxed amount and tax price are
        // worked out from unit price, quantity and tax rate. The strategy used depends on
        // isTaxPrice.
        temData.clear();
        for (int i = 0; i < rowsBeanList.size(); i++) {
            PriceCalcContext calcContext = new PriceCalcContext();
            calcContext
                    .setPrice(rowsBeanList.get(i).getUnitPrice())
                    .setQuantity(rowsBeanList.get(i).getQuantity())
                    .setTaxRate(Double.valueOf(rowsBeanList.get(i).getTaxRate()));
            PriceCalcStrategy priceCalcStrategy = PriceCalcStrategyController.getInstance().creator(quotationUploadBean.isTaxPrice());
            temData.add(new QuotedPriceRowDto(rowsBeanList.get(i).getId(),
                    -1, rowsBeanList.get(i).getItemCode(), rowsBeanList.get(i).getProductName(),
                    rowsBeanList.get(i).getSpecification(), rowsBeanList.get(i).getCustomerSpecification(),
                    rowsBeanList.get(i).getSeriesId(), rowsBeanList.get(i).getSeriesName(),
                    rowsBeanList.get(i).getQuantity(), rowsBeanList.get(i).getUnitPrice(),
                    rowsBeanList.get(i).getCurrencySymbol(), priceCalcStrategy.calcTaxAmount(calcContext), priceCalcStrategy.calcNotTaxAmount(calcContext),
                    priceCalcStrategy.calcPriceTax(calcContext),
                    rowsBeanList.get(i).getTaxComposeId(), rowsBeanList.get(i).getTaxComposeName(), rowsBeanList.get(i).getTaxRate()
            ));
        }
        allData.addAll(temData);
        editDataList.addAll(temData);

        // The check uses the running total, not the size of this page. A first page of 8 rows
        // keeps load-more off; a first page of 10 turns it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);//禁止加载
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is rebuilt from allData, so adapter positions match allData indices.
        newQuotationDetailAdapter.getMyResults().clear();
        newQuotationDetailAdapter.getMyResults().addAll(allData);
        newQuotationDetailAdapter.notifyDataSetChanged();
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        // Removes the row at index from the screen. Rows in state -1 or 1 stay in editDataList as
        // state 2 so the save still includes them. A state 0 row was added on this screen only, so
        // it is dropped everywhere.
        if (message.equals("delete_quoted_list_item")) {
            // delete_quoted_list_item is a message that deletes the row at index; any other
            // message leaves the rows unchanged.
            hasChange = true;
            // index must point at an existing row here. After a removal, editDataList can be
            // longer than allData, so the row is found there by identity.
            switch (allData.get(index).getState()) {
                case -1:
                    editDataList.get(editDataList.indexOf(allData.get(index))).setState(2);
                    allData.remove(index);
                    newQuotationDetailAdapter.getMyResults().remove(index);
                    newQuotationDetailAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    editDataList.remove(allData.get(index));
                    allData.remove(index);
                    newQuotationDetailAdapter.getMyResults().remove(index);
                    newQuotationDetailAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    editDataList.get(editDataList.indexOf(allData.get(index))).setState(2);
                    allData.remove(index);
                    newQuotationDetailAdapter.getMyResults().remove(index);
                    newQuotationDetailAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Cleared so the next row sent back is treated as new unless another row is clicked
            // first.
            index = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops onNext from touching the adapter and views after the activity is
        // destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rules as back_iv. Returning true consumes the key, so the
        // system's default back handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChange) {
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "退出该界面将不会保留当前数据，是否先暂存草稿", "否", "是", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int index) {
                        switch (index) {
                            case 0:
                                hideKeyboard();
                                finish();
                                break;
                            case 1:
                                hideKeyboard();
                                temporarilySave();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                hideKeyboard();
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
