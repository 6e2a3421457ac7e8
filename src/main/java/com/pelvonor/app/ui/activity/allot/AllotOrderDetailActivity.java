/*
 * Shows one allocation order. It reads the order id from the "id" intent extra, asks the presenter
 * for the order header, and fills the address, user, remark and status views from it. Item rows
 * then load a page at a time into a swipe list. The presenter answers through showAllotInfo,
 * showTopicList and the refresh and load-more finishers. showAllotInfo itself requests item page
 * 1, so the header always arrives before the rows are reloaded. Deletes of a row or of the whole
 * order first go through a confirm dialog, and broadcast messages either reload the header or
 * close the screen.
 */
package com.pelvonor.app.ui.activity.allot;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.AllotOrderDetailAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.AllocationListBean;
import com.pelvonor.app.bean.AllotInfoBean;
import com.pelvonor.app.dialog.OperationTipDialog;
import com.pelvonor.app.ui.iView.allot.IAllotOrderDetailView;
import com.pelvonor.app.ui.presenter.allot.AllotOrderDetailPresenter;
import com.pelvonor.app.utils.StringUtils;
import com.pelvonor.app.widget.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AllotOrderDetailActivity extends BaseActivity<AllotOrderDetailPresenter> implements IAllotOrderDetailView, OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initPresenter; every header, item-page and delete request on this screen goes
     * through this reference.
     */
    private AllotOrderDetailPresenter presenter;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.edit_iv)
    ImageView editIv;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.top_content_Layout)
    LinearLayout topContentLayout;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.out_address_tv)
    TextView outAddressTv;
    @BindView(R.id.in_address_tv)
    TextView inAddressTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.allot_RecyclerView)
    SwipeMenuRecyclerView allotRecyclerView;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.bottom_content_layout)
    LinearLayout bottomContentLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AllotOrderDetailAdapter allotOrderDetailAdapter;
    /**
     * Order id from the "id" intent extra. It is sent with every header, item-page and
     * order-delete request.
     */
    private String id;
    /**
     * 1-based item page. Each reload resets it to 1; only onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Rows gathered across all pages loaded so far. It is cleared whenever page goes back to 1,
     * and showTopicList copies it into the adapter's list.
     */
    private List<AllocationListBean> allData = new ArrayList<>();
    /**
     * Latest header from showAllotInfo, or null until the first header arrives. It is handed on to
     * the row detail screen and the edit screen.
     */
    private AllotInfoBean infoBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_allot_order_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new AllotOrderDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Read before the request at the end of initView, which needs it.
        id = getIntent().getStringExtra("id");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more starts disabled even with auto load-more on; showTopicList switches it on once
        // at least 10 rows are held.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        allotRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; showTopicList replaces its list contents on every page.
        allotOrderDetailAdapter = new AllotOrderDetailAdapter(this, new ArrayList<>());
        allotRecyclerView.setAdapter(allotOrderDetailAdapter);
        allotOrderDetailAdapter.setOnItemClick(new AllotOrderDetailAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, AllocationListBean allocationListBean, int type, int position) {
                // Type 0 opens the row's detail screen and type 1 asks to delete the row; any
                // other type does nothing.
                switch (type) {
                    case 0:
                        // The detail screen receives both the order header and the tapped row.
                        startActivity(new Intent(AllotOrderDetailActivity.this, AllotDetailActivity.class)
                                .putExtra("AllotInfoBean", infoBean)
                                .putExtra("AllocationListBean",allocationListBean));
                        break;
                    case 1:
                        OperationTipDialog operationTipDialog = new OperationTipDialog(AllotOrderDetailActivity.this, getWindowManager(),
                                "操作提示", "删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                        operationTipDialog.show();
                        operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                            @Override
                            public void onDialogClick(int type) {
                                switch (type) {
                                    case 1:
                                        // Only the confirm button (type 1) deletes the row. The
                                        // "refresh_allot_list" post then reloads the header and
                                        // the list from page 1.
                                        presenter.deleteAllocationDeleteItem(allocationListBean.getId());
                                        break;
                                }

                            }
                        });
                        break;
                }
            }
        });
        // Starts the chain: the header response lands in showAllotInfo, which then requests item
        // page 1.
        presenter.getAllocation(id);
    }

    @OnClick({R.id.back_iv, R.id.delete_iv, R.id.edit_iv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            // Deletes the whole order after confirmation; handleMessage finishes this screen when
            // a "delete_allot_order" message arrives.
            case R.id.delete_iv:
                OperationTipDialog operationTipDialog = new OperationTipDialog(AllotOrderDetailActivity.this, getWindowManager(),
                        "操作提示", "删除后将无法恢复，确认删除吗？", "取消", "删除", false);
                operationTipDialog.show();
                operationTipDialog.onClickListener(new OperationTipDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(int type) {
                        switch (type) {
                            case 1:
                                // Only confirm type 1 sends the order delete; any other dialog
                                // type leaves the order untouched.
                                presenter.deleteAllocation(AllotOrderDetailActivity.this, id);
                                break;
                        }

                    }
                });
                break;
            case R.id.edit_iv:
                // The edit screen gets the current header together with the order id.
                startActivity(new Intent(this, NewAllotActivity.class)
                        .putExtra("AllotInfoBean", infoBean)
                        .putExtra("allotId", id));
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. For example, with page 1 shown, the call asks
        // for page 2, and showTopicList appends those rows to allData.
        page = page + 1;
        presenter.itemList(page, id);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // allData is cleared first so a fresh page 1 replaces the old rows instead of being
        // appended to them. Pull-to-refresh reloads only the items, not the header.
        page = 1;
        allData.clear();
        presenter.itemList(page, id);
    }

    @Override
    public void showAllotInfo(AllotInfoBean allotInfoBean) {
        infoBean = allotInfoBean;
        // Status and inbound address code reach the adapter before the item reload below starts.
        allotOrderDetailAdapter.setStatus(infoBean.getStatus());
        allotOrderDetailAdapter.setInAddressNum(infoBean.getInStoreAddressCode());
        // Every new header restarts the item list from page 1.
        page = 1;
        allData.clear();
        presenter.itemList(page, id);
        outAddressTv.setText("调出地点：" + StringUtils.judgeEmpty(allotInfoBean.getOutStoreAddressName()));
        inAddressTv.setText("调入地点：" + StringUtils.judgeEmpty(allotInfoBean.getInStoreAddressName()));
        nameTv.setText(StringUtils.judgeEmpty(allotInfoBean.getUserName()));
        // An empty or null remark shows a "-" placeholder after the label.
        if (TextUtils.isEmpty(allotInfoBean.getRemark())) {
            remarkTv.setText("备注：-");
        } else {
            remarkTv.setText("备注：" + allotInfoBean.getRemark());
        }
        // Only status 0 shows the delete and edit icons. Codes 10 to 40 hide both icons. Any other
        // value leaves the status text, colour and icons as they were.
        switch (allotInfoBean.getStatus()) {
            case 0://草稿
                statusTv.setText("草稿");
                statusTv.setTextColor(getResources().getColor(R.color.color_64C0A0));
                deleteIv.setVisibility(View.VISIBLE);
                editIv.setVisibility(View.VISIBLE);
                break;
            case 10://调出处理中
                statusTv.setText("调出处理中");
                statusTv.setTextColor(getResources().getColor(R.color.color_DEB654));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                break;
            case 20://已调出
                statusTv.setText("已调出");
                statusTv.setTextColor(getResources().getColor(R.color.color_DEB654));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                break;
            case 30://调入处理中
                statusTv.setText("调入处理中");
                statusTv.setTextColor(getResources().getColor(R.color.color_904C27));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                break;
            case 40://已调入
                statusTv.setText("已调入");
                statusTv.setTextColor(getResources().getColor(R.color.color_904C27));
                deleteIv.setVisibility(View.GONE);
                editIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
        // Clears the no-more-data flag so that, after a refresh following showNoMoreData, the
        // footer can fetch pages again.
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

    @Override
    public void showTopicList(List<AllocationListBean> topicIndexList) {
        allData.addAll(topicIndexList);
        // The check counts all accumulated rows, not the last page. A first page of 8 rows
        // disables load-more, and a first page of 10 enables it. After that it stays enabled as
        // the total grows, so the end of the list is marked only by showNoMoreData.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is refilled with every row each time, so the whole list is redrawn
        // after each page.
        allotOrderDetailAdapter.getMyResults().clear();
        allotOrderDetailAdapter.getMyResults().addAll(allData);
        allotOrderDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteAllocationDeleteItem() {
        // After a single row is deleted, only the items reload from page 1; the header is not
        // fetched again.
        page = 1;
        allData.clear();
        presenter.itemList(page, id);
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // "refresh_allot_list" re-fetches the header, and that reloads the items as well.
        if (messageType.equals("refresh_allot_list")) {
            presenter.getAllocation(id);
        } else if (messageType.equals("delete_allot_order")) {
            finish();
        }
    }
}
