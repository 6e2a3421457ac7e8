/*
 * Shows and edits the item lines of one sale order whose header comes in the intent, then uploads
 * them as a draft or as a final order. Existing lines are paged in through the presenter into
 * showTopicList. Added or edited lines come back from EditOrderDetailActivity over RxBus, and a
 * deletion arrives as the "delete_order_list_item" message. All three paths act on the row picked
 * by index and keep allData, editDataList and the adapter's list in step. A header without an id
 * is sent with saleOrderSave and the visible rows; one with an id goes through saleOrderEdit with
 * rows taken from editDataList.
 */
package com.pelvonor.app.ui.activity.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.NewOrderDetailAdapter;
import com.pelvonor.app.application.MyApplication;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.Sale.SaleHeaderDto;
import com.pelvonor.app.bean.Sale.SaleItemDto;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.order.INewOrderDetailView;
import com.pelvonor.app.ui.presenter.order.NewOrderDetailPresenter;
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

/**
 * The SmartRefreshLayout delivers load-more to this activity, and the presenter reports back
 * through the INewOrderDetailView methods further down.
 */
public class NewOrderDetailActivity extends BaseActivity<NewOrderDetailPresenter> implements INewOrderDetailView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back_iv)
    ImageView backIv;               //返回图标
    @BindView(R.id.delete_iv)
    ImageView deleteIv;             //删除图标
    @BindView(R.id.company_iv)
    ImageView companyIv;            //公司名称图标
    @BindView(R.id.company_tv)
    TextView companyTv;             //公司名称
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;     //展示列表
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;       //添加布局
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;      //底部布局
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.agree_tv)
    TextView agreeTv;

    private NewOrderDetailPresenter presenter;
    private NewOrderDetailAdapter newOrderDetailAdapter;
    private SaleHeaderDto saleHeaderDto;
    private Subscription mSubscription;
    private Subscription mHeaderSubscription;
    /**
     * -1 means no row is picked, so a state-0 row from the editor is appended. An item click sets
     * it to the row's position, and each handled result or delete sets it back to -1.
     */
    private int index = -1; //用于修改item的位置标识
    /**
     * Page number sent with the item list request; it starts at 1 for the first load and goes up
     * by one on each load-more.
     */
    private int page = 1;
    /**
     * allData mirrors what the adapter shows. editDataList also keeps deleted rows (state 2), so
     * a row of allData is found in it by identity, not by position.
     */
    private List<SaleItemDto> allData = new ArrayList<>();
    /**
     * Scratch list for the rows converted from one server page; it is cleared at the start of
     * every showTopicList call.
     */
    private List<SaleItemDto> temData = new ArrayList<>();
    /**
     * For an order that already has an id, this is the source of the upload in saleOrderEdit,
     * filtered of state -1 rows at send time.
     */
    private List<SaleItemDto> editDataList = new ArrayList<>();
    /**
     * Set by every RxBus item result and every delete, and never cleared here, so from then on
     * each back press asks about saving a draft.
     */
    private boolean hasChange = false;     //用于判断列表中数据是否又修改（添加，或者删除）

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_order_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new NewOrderDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // The header is required: it is read without a null check, and its customer name and id
        // are used right away.
        saleHeaderDto = (SaleHeaderDto) getIntent().getSerializableExtra("SaleHeaderDto");

        /*下拉刷新、加载更多*/
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Refresh stays off and load-more starts off; showTopicList turns load-more on once at
        // least 10 rows are held.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        companyTv.setText(saleHeaderDto.getCustomerName());

        /*列表初始化*/
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the RecyclerView from scrolling vertically on its own.
                return false;
            }
        });
        // The adapter starts empty. This activity changes the adapter's own list (getMyResults)
        // directly and then calls notifyDataSetChanged to redraw it.
        newOrderDetailAdapter = new NewOrderDetailAdapter(this, new ArrayList<SaleItemDto>(),saleHeaderDto);
        mRecyclerView.setAdapter(newOrderDetailAdapter);
        newOrderDetailAdapter.setOnItemClick(new NewOrderDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, SaleItemDto saleItemDto, int type, int position) {
                // Remembering the position lets the edited row that comes back over RxBus, or a
                // later delete message, replace or remove this exact row.
                index = position;
                startActivity(new Intent(NewOrderDetailActivity.this, EditOrderDetailActivity.class)
                        .putExtra("SaleHeaderDto", saleHeaderDto)
                        .putExtra("SaleItemDto", saleItemDto));
            }
        });

        // Both RxBus subscriptions are made here and released in onDestroy.
        getItemCallBack();
        getHeaderCallBack();

        // Only an order that already has an id and whose items were not cleared shows the delete
        // icon and loads its lines from the server; otherwise the list starts empty.
        if (!TextUtils.isEmpty(saleHeaderDto.getId()) && !saleHeaderDto.isHasClearItems()) {
            deleteIv.setVisibility(View.VISIBLE);
            page = 1;
            allData.clear();
            presenter.saleOrderItemList(page, saleHeaderDto.getId());
        }
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Deletes the row at index, so index must have been set by an item click before this
        // message arrives.
        if (messageType.equals("delete_order_list_item")) {
            /*删除订单列表中的item*/
            hasChange = true;
            // States -1 and 1 mark the row as 2 in editDataList, so saleOrderEdit still sends it;
            // state 0 removes it from editDataList entirely. In each branch the editDataList
            // lookup runs before allData.remove, because it finds the row through
            // allData.get(index). Any other state leaves all lists unchanged.
            switch (allData.get(index).getState()){
                case -1:
                    editDataList.get(editDataList.indexOf(allData.get(index))).setState(2);
                    allData.remove(index);
                    newOrderDetailAdapter.getMyResults().remove(index);
                    newOrderDetailAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    editDataList.remove(allData.get(index));
                    allData.remove(index);
                    newOrderDetailAdapter.getMyResults().remove(index);
                    newOrderDetailAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    editDataList.get(editDataList.indexOf(allData.get(index))).setState(2);
                    allData.remove(index);
                    newOrderDetailAdapter.getMyResults().remove(index);
                    newOrderDetailAdapter.notifyDataSetChanged();
                    break;
            }
            // Reset so the next state-0 row from the editor is treated as a new row.
            index = -1;
        }
    }

    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.add_layout, R.id.refuse_tv, R.id.agree_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                /*点返回图标返回上一页*/
                if (!hasChange) {
                    finish();
                } else {
                    // Choice 0 leaves without saving, and choice 1 runs temporarilySave; an empty
                    // list there only shows a toast.
                    OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "退出该界面将不会保留当前数据，是否先暂存草稿", "否", "是", false);
                    operationTipDialog.show();
                    operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                        @Override
                        public void onDialogClick(int which) {
                            switch (which) {
                                case 0:
                                    hideKeyboard();
                                    finish();
                                    break;
                                case 1:
                                    hideKeyboard();
                                    temporarilySave();
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.delete_iv:
                /*删除订单*/
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "详情删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int which) {
                        // Only the second button asks the presenter to delete the order by its
                        // header id.
                        if (which == 1) {
                            presenter.deleteSaleOrder(NewOrderDetailActivity.this,saleHeaderDto.getId());
                        }
                    }
                });
                break;
            case R.id.add_layout:
                /*添加货品条目*/
                index = -1;
                startActivity(new Intent(this, EditOrderDetailActivity.class).putExtra("SaleHeaderDto", saleHeaderDto));
                break;
            case R.id.refuse_tv:
                /*暂存草稿*/
                hideKeyboard();
                temporarilySave();
                break;
            case R.id.agree_tv:
                /*生成销售订单(请至少添加一条明细)*/
                if (newOrderDetailAdapter.getMyResults().size() == 0) {
                    showToast("请至少添加一条明细");
                } else {
                    // true marks a final order; temporarilySave sends the same data with false.
                    saleHeaderDto.setSave(true);
                    // Without an id the order is new, so every visible row goes to saleOrderSave.
                    if (TextUtils.isEmpty(saleHeaderDto.getId())) {
                        saleHeaderDto.setSaleItemDtoList(newOrderDetailAdapter.getMyResults());
                        presenter.saleOrderSave(this,saleHeaderDto);
                    } else {
                        // For an existing order only rows whose state is not -1 are sent. For
                        // example, an edit list with states [-1, 1, 2, 0] uploads the last three
                        // rows.
                        List<SaleItemDto> upList = new ArrayList<>();
                        for (int i = 0; i < editDataList.size(); i++) {
                            if (!(editDataList.get(i).getState() == -1)) {
                                upList.add(editDataList.get(i));
                            }
                        }
                        saleHeaderDto.setSaleItemDtoList(upList);
                        presenter.saleOrderEdit(this,saleHeaderDto);
                    }
                }
                break;
        }
    }

    /*暂存草稿(销售订单头上传)*/
    private void temporarilySave() {
        // Uses the same upload path as the final-order button, but with save set to false. An
        // empty list stops here with a toast and nothing is sent.
        if (newOrderDetailAdapter.getMyResults().size() == 0) {
            showToast("请至少添加一条明细");
        } else {
            saleHeaderDto.setSave(false);
            if (TextUtils.isEmpty(saleHeaderDto.getId())) {
                saleHeaderDto.setSaleItemDtoList(newOrderDetailAdapter.getMyResults());
                presenter.saleOrderSave(this,saleHeaderDto);
            } else {
                List<SaleItemDto> upList = new ArrayList<>();
                for (int i = 0; i < editDataList.size(); i++) {
                    if (!(editDataList.get(i).getState() == -1)) {
                        upList.add(editDataList.get(i));
                    }
                }
                saleHeaderDto.setSaleItemDtoList(upList);
                presenter.saleOrderEdit(this,saleHeaderDto);
            }
        }
    }

    /*销售订单头信息刷新*/
    private void getHeaderCallBack() {
        // Each SaleHeaderDto posted on the RxBus replaces the header held here, so later saves,
        // page loads and editor launches use the new object. observeOn makes the swap happen on
        // the main thread.
        mHeaderSubscription = RxBus.getInstance()
                .toObservable(SaleHeaderDto.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SaleHeaderDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(SaleHeaderDto saleHeaderDto) {
                        NewOrderDetailActivity.this.saleHeaderDto = saleHeaderDto;
                    }
                });
    }

    /*销售明细列表条目刷新*/
    private void getItemCallBack() {
        // Rows posted as SaleItemDto are handled on the main thread, where allData, editDataList
        // and the adapter list are changed together.
        mSubscription = RxBus.getInstance()
                .toObservable(SaleItemDto.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<SaleItemDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(SaleItemDto saleItemDto) {
                        hasChange = true;
                        switch (saleItemDto.getState()) {
                            case 0:
                                // With no row picked, a state-0 row is appended to all three
                                // lists. Otherwise it replaces the picked row, which is found in
                                // editDataList through allData.get(index) before allData is
                                // overwritten.
                                if (index == -1) {
                                    allData.add(saleItemDto);
                                    editDataList.add(saleItemDto);
                                    newOrderDetailAdapter.getMyResults().add(saleItemDto);
                                    newOrderDetailAdapter.notifyDataSetChanged();
                                } else {
                                    editDataList.set(editDataList.indexOf(allData.get(index)), saleItemDto);
                                    allData.set(index, saleItemDto);
                                    newOrderDetailAdapter.getMyResults().set(index, saleItemDto);
                                    newOrderDetailAdapter.notifyDataSetChanged();
                                    index = -1;
                                }
                                break;
                            case 1:
                                // State 1 always replaces the picked row, so it depends on index
                                // having been set by an item click. Other states are ignored apart
                                // from setting hasChange.
                                editDataList.set(editDataList.indexOf(allData.get(index)), saleItemDto);
                                allData.set(index, saleItemDto);
                                newOrderDetailAdapter.getMyResults().set(index, saleItemDto);
                                newOrderDetailAdapter.notifyDataSetChanged();
                                index = -1;
                                break;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is appended to the rows already held when showTopicList receives it.
        page++;
        presenter.saleOrderItemList(page, saleHeaderDto.getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data flag so load-more can fire again.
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
        // Ends loading and marks that no more pages remain until finishRefresh clears the flag.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showTopicList(List<SaleOrderItemListBean> saleItemDtoList) {
        temData.clear();
        // One context is reused across rows; price, quantity and tax rate are overwritten before
        // the strategy reads them for each row.
        PriceCalcContext priceCalcContext = new PriceCalcContext();
        for (int i = 0; i < saleItemDtoList.size(); i++) {
            // Quantity is fixed at 1, so the three computed amounts are for a single unit at the
            // row's unit price and tax rate.
            priceCalcContext.setPrice(saleItemDtoList.get(i).getUnitPrice())
                    .setQuantity(1)
                    .setTaxRate(Double.valueOf(saleItemDtoList.get(i).getTaxRate()));
            // The strategy is chosen from the header's getTaxPrice value; the same header is used
            // for every row on the page.
            PriceCalcStrategy strategy = PriceCalcStrategyController.getInstance().creator(saleHeaderDto.getTaxPrice());

            // Each server row becomes a SaleItemDto with -1 as its second argument. A null
            // metreWaste stays null instead of becoming 0.
            temData.add(new SaleItemDto(saleItemDtoList.get(i).getId(),
                    -1,
                    saleItemDtoList.get(i).getSerialNum(),
                    saleItemDtoList.get(i).getOriginalSerialNum(),
                    saleItemDtoList.get(i).getItemCode(),
                    saleItemDtoList.get(i).getMetreWaste() != null ? saleItemDtoList.get(i).getMetreWaste().floatValue() : null,
                    saleItemDtoList.get(i).getProductName(),
                    saleItemDtoList.get(i).getSpecification(),
                    saleItemDtoList.get(i).getCustomerSpecification(),
                    saleItemDtoList.get(i).getSeries(),
                    saleItemDtoList.get(i).isResearchProject(),
                    saleItemDtoList.get(i).getUnitPrice(),
                    saleItemDtoList.get(i).getTaxComposeId(),
                    saleItemDtoList.get(i).getTaxRate(),
                    saleItemDtoList.get(i).getTaxComposeName(),
                    saleItemDtoList.get(i).getDeliveryTime(),
                    strategy.calcTaxAmount(priceCalcContext),
                    strategy.calcNotTaxAmount(priceCalcContext),
                    strategy.calcPriceTax(priceCalcContext),
                    saleItemDtoList.get(i).getQuotationLineId(),
                    saleItemDtoList.get(i).getScLineId()));
        }
        // The page is appended to both lists, so after several loads allData holds every page in
        // arrival order.
        allData.addAll(temData);
        editDataList.addAll(temData);
        // Load-more is judged on the total held. A first page of 7 rows keeps it off, while a
        // first page of 10 turns it on.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter list is rebuilt from allData instead of appended to, so it matches allData
        // after every page.
        newOrderDetailAdapter.getMyResults().clear();
        newOrderDetailAdapter.getMyResults().addAll(allData);
        newOrderDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is always consumed (true), so the system never closes the screen itself;
        // only finish does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasChange) {
                OperationTipDialog operationTipDialog = new OperationTipDialog(this, getWindowManager(), "操作提示", "退出该界面将不会保留当前数据，是否先暂存草稿", "否", "是", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int which) {
                        switch (which) {
                            case 0:
                                hideKeyboard();
                                finish();
                                break;
                            case 1:
                                hideKeyboard();
                                temporarilySave();
                                break;
                        }
                    }
                });
            } else {
                hideKeyboard();
                finish();
            }
            result = true;
        } else {
            // Other keys keep their default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // These values shared through MyApplication are reset to null, so whatever reads them next
        // finds no value until it is set again.
        MyApplication.getInstance().setU9Id(null);
        MyApplication.getInstance().setQuotationBeanList(null);
        MyApplication.getInstance().setUnineContractBeanList(null);

        // Unsubscribing stops RxBus from delivering rows or headers to this destroyed activity and
        // its views.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mHeaderSubscription != null && !mHeaderSubscription.isUnsubscribed()) {
            mHeaderSubscription.unsubscribe();
        }
    }
}
