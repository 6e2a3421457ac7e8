/*
 * Shows a paged list of one sale's order items in a dialog, loading ten rows per request from
 * NetWorkClient and growing the list as the user pulls to load more. onCreate inflates the layout,
 * sizes the window and binds the views, then fetches page 1; onRefresh restarts at page 1 and
 * onLoadMore asks for the next page. Every response goes through saleOrderItemList, whose
 * subscriber ends the refresh or load-more gesture, rolls the page back on failure and passes rows
 * to showTopicList. The page counter and allData are shared by these paths, and showTopicList
 * copies allData into the adapter and decides whether load-more stays on.
 */
package com.pelvonor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderFlowAdapter;
import com.pelvonor.app.bean.SaleListBean;
import com.pelvonor.app.bean.SaleOrderItemListBean;
import com.pelvonor.app.bean.base.BaseListModel;
import com.pelvonor.app.net.BaseSubscriber;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.widget.MaxHeightRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFlowDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.see_detail_tv)
    TextView seeDetailTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_RecyclerView)
    MaxHeightRecyclerView mRecyclerView;

    private WindowManager windowManager;
    //上下文
    private Context context;
    /**
     * Sale whose items are listed; its customer name heads the dialog and its id is sent as
     * headerId on every request.
     */
    private SaleListBean saleListBean;

    private OrderFlowAdapter orderFlowAdapter;

    /**
     * Last page number requested: 1 after a reset, raised by onLoadMore and stepped back by the
     * subscriber when that page fails.
     */
    private int page = 1;

    /**
     * Rows from every page received since the last reset; the adapter is refilled from it after
     * each page.
     */
    private List<SaleOrderItemListBean> allData = new ArrayList<>();

    public OrderFlowDialog(@NonNull Context context, WindowManager windowManager, SaleListBean saleListBean) {
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
        this.saleListBean = saleListBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_order_flow_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // y is set to the display height in pixels, read through the WindowManager passed to the
        // constructor; the next call applies the edited params.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        onWindowAttributesChanged(wl);

        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableAutoLoadMore(true);
        // Load-more starts off and is only switched on by showTopicList once ten or more rows are
        // held, so a short first page never offers paging; with auto load-more on, reaching the
        // list end then fires onLoadMore.
        refreshLayout.setEnableLoadMore(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; showTopicList later clears and refills its backing list rather
        // than handing it a new one.
        orderFlowAdapter = new OrderFlowAdapter(context, new ArrayList<SaleOrderItemListBean>());
        mRecyclerView.setAdapter(orderFlowAdapter);

        companyTv.setText(saleListBean.getCustomerName());

        // Same reset as onRefresh, so the first fetch starts from an empty allData.
        page = 1;
        allData.clear();
        saleOrderItemList(page, saleListBean.getId());
    }

    @OnClick({R.id.close_iv, R.id.see_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            // Dismisses first, then reports position 0 to the listener if one was set through
            // onClickListener.
            case R.id.see_detail_tv:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request. The callbacks see the requested number, not the
        // field, and step the field back when that page fails or is refused.
        page++;
        saleOrderItemList(page, saleListBean.getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page and clearing allData before the request makes the first-page response
        // replace the list instead of appending to it.
        this.page = 1;
        allData.clear();
        saleOrderItemList(page, saleListBean.getId());
    }

    /**
     * 调货 调货信息
     *
     * @param page     页码
     * @param headerId 查看的销售id
     */
    public void saleOrderItemList(int page, String headerId) {
        // Requests ten rows of the given page; the work runs on the io scheduler and the callbacks
        // on the main thread, which their refreshLayout and adapter calls need.
        NetWorkClient.getInstance().saleOrderItemList(page, 10, -1, headerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<SaleOrderItemListBean>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure of a later page, e.g. page 3, sets the field back to 2, so the
                        // next load-more asks for 3 again; a failed first page only ends the
                        // refresh indicator and keeps load-more open.
                        if (page > 1) {
                            OrderFlowDialog.this.page = page - 1;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }
                    }

                    @Override
                    public void onNext(BaseListModel<SaleOrderItemListBean> saleOrderItemListBeanBaseListModel) {
                        super.onNext(saleOrderItemListBeanBaseListModel);
                        // The first page ends the refresh indicator whatever the response says,
                        // and clears any earlier no-more-data flag so paging can resume after a
                        // refresh.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }
                        // A response without status true and code 0 leaves the list as it was; a
                        // refused later page closes load-more.
                        if (saleOrderItemListBeanBaseListModel.status && saleOrderItemListBeanBaseListModel.code == CodeConstants.SUCCESS) {
                            if (saleOrderItemListBeanBaseListModel.getList() != null && saleOrderItemListBeanBaseListModel.getList().size() > 0) {
                                // A non-empty later page closes load-more; paging goes on.
                                if (page > 1) {
                                    refreshLayout.finishLoadMore();
                                }
                                showTopicList(saleOrderItemListBeanBaseListModel.getList());
                            } else {
                                if (page > 1) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    // An empty first page still goes through showTopicList so the
                                    // adapter is emptied and load-more is switched off, since 0 is
                                    // below 10.
                                    showTopicList(new ArrayList<SaleOrderItemListBean>());
                                }
                            }
                        } else if (page > 1) {
                            OrderFlowDialog.this.page = page - 1;
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 刷新数据
     */
    public void showTopicList(List<SaleOrderItemListBean> saleOrderItemList) {
        allData.addAll(saleOrderItemList);
        // Example: a first page of 10 rows makes allData 10, so load-more is enabled; a second
        // page of 4 makes it 14 and it stays on. A first page of only 7 rows leaves load-more off.
        if (allData.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // The adapter's list is cleared and refilled from allData, so it shows the whole
        // accumulated set; later changes to allData reach it only on the next call.
        orderFlowAdapter.getMyResults().clear();
        orderFlowAdapter.getMyResults().addAll(allData);
        orderFlowAdapter.notifyDataSetChanged();
    }

    /**
     * Receiver of the see-detail click; null unless onClickListener is called, which the click
     * handler checks before calling it.
     */
    private MyDialogClickListener myDialogClickListener;

    public void onClickListener(MyDialogClickListener listener) {
        myDialogClickListener = listener;
    }

    public interface MyDialogClickListener {
        void onDialogClick(int position);
    }
}
