/*
 * Builds a filter form for order queries, with text fields for order attributes, start and end
 * date labels, and a four-column grid of states. initPresenter creates and initialises the
 * presenter, and initView sets up the grid with an empty state adapter. Of the clickable views,
 * only the back icon has a handler in the click switch, and it closes the screen.
 */
package com.pelvonor.app.ui.activity.orderQuery;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderQueryFilterStateAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryFilterView;
import com.pelvonor.app.ui.presenter.orderQuery.OrderQueryFilterPresenter;
import com.pelvonor.app.utils.CommonUtils;
import com.pelvonor.app.utils.GridDividerItemDecoration;

import java.util.ArrayList;

public class OrderQueryFilterActivity extends BaseActivity<OrderQueryFilterPresenter> implements IOrderQueryFilterView {

    @BindView(R.id.order_query_state_RecyclerView)
    RecyclerView orderQueryStateRecyclerView;
    @BindView(R.id.serial_num_et)
    EditText serialNumEt;
    @BindView(R.id.pn_et)
    EditText pnEt;
    @BindView(R.id.product_name_et)
    EditText productNameEt;
    @BindView(R.id.sm_et)
    EditText smEt;
    @BindView(R.id.client_sm_et)
    EditText clientSmEt;
    @BindView(R.id.series_et)
    EditText seriesEt;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.sn_et)
    EditText snEt;
    @BindView(R.id.customer_et)
    EditText customerEt;
    @BindView(R.id.area_et)
    EditText areaEt;
    @BindView(R.id.create_time_start_tv)
    TextView createTimeStartTv;
    @BindView(R.id.create_time_end_tv)
    TextView createTimeEndTv;
    @BindView(R.id.delivery_time_start_tv)
    TextView deliveryTimeStartTv;
    @BindView(R.id.delivery_time_end_tv)
    TextView deliveryTimeEndTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    private OrderQueryFilterPresenter presenter;
    private OrderQueryFilterStateAdapter orderQueryFilterStateAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_query_filter;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderQueryFilterPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // Four columns per row, with vertical scrolling turned off so the grid does not scroll on
        // its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        orderQueryStateRecyclerView.setLayoutManager(gridLayoutManager);
        // The gap is 4 dp converted to pixels by dip2px and drawn in white.
        GridDividerItemDecoration recyclerSpace = new GridDividerItemDecoration(CommonUtils.dip2px(this, 4), getResources().getColor(R.color.color_white));
        orderQueryStateRecyclerView.addItemDecoration(recyclerSpace);
        // The state adapter starts with an empty list.
        orderQueryFilterStateAdapter = new OrderQueryFilterStateAdapter(this, new ArrayList<>());
        orderQueryStateRecyclerView.setAdapter(orderQueryFilterStateAdapter);
    }

    @OnClick({R.id.back_iv, R.id.reset_tv, R.id.commit_tv, R.id.create_time_start_tv, R.id.create_time_end_tv, R.id.delivery_time_start_tv, R.id.delivery_time_end_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // Closes the filter screen, which returns to whatever screen opened it.
                finish();
                break;
        }
    }
}
