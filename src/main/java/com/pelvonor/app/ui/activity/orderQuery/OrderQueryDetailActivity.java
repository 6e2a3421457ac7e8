/*
 * Shows one order's fields, taken from the bean passed in the launching intent, together with a
 * list of its lines. initView reads the bean first and then calls setView, which fills every text
 * view and attaches the lines adapter. The back icon closes the screen.
 */
package com.pelvonor.app.ui.activity.orderQuery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.adapter.OrderQueryDetailFlowAdapter;
import com.pelvonor.app.base.BaseActivity;
import com.pelvonor.app.bean.OrderQueryBean;
import com.pelvonor.app.ui.iView.orderQuery.IOrderQueryDetailView;
import com.pelvonor.app.ui.presenter.orderQuery.OrderQueryDetailPresenter;

public class OrderQueryDetailActivity extends BaseActivity<OrderQueryDetailPresenter> implements IOrderQueryDetailView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.serial_num_title_tv)
    TextView serialNumTitleTv;
    @BindView(R.id.flow_RecyclerView)
    RecyclerView flowRecyclerView;
    @BindView(R.id.flow_layout)
    LinearLayout flowLayout;
    @BindView(R.id.serial_num_tv)
    TextView serialNumTv;
    @BindView(R.id.pn_tv)
    TextView pnTv;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.sm_tv)
    TextView smTv;
    @BindView(R.id.client_sm_tv)
    TextView clientSmTv;
    @BindView(R.id.series_tv)
    TextView seriesTv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.customer_tv)
    TextView customerTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.delivery_time_tv)
    TextView deliveryTimeTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    private OrderQueryDetailPresenter presenter;
    /**
     * Set in initView from the "orderQueryBean" extra, and setView needs it to be non-null.
     */
    private OrderQueryBean orderQueryBean;
    private OrderQueryDetailFlowAdapter orderQueryDetailFlowAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_query_detail;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderQueryDetailPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {
        // This must run before setView. Without that extra it is null, and setView would throw a
        // NullPointerException.
        orderQueryBean = (OrderQueryBean) getIntent().getSerializableExtra("orderQueryBean");

        // Vertical scrolling is turned off for this list, so it does not scroll on its own.
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        setView();

    }

    private void setView() {
        // getSn fills both the title and the serial number field.
        serialNumTitleTv.setText(orderQueryBean.getSn());
        serialNumTv.setText(orderQueryBean.getSn());
        pnTv.setText(orderQueryBean.getCode());
        productNameTv.setText(orderQueryBean.getName());
        smTv.setText(orderQueryBean.getSpecs());
        clientSmTv.setText(orderQueryBean.getCustSpecs());
        seriesTv.setText(orderQueryBean.getSeries());
        // snTv shows getOrderNum, while the serial number goes to serialNumTv above.
        snTv.setText(orderQueryBean.getOrderNum());
        customerTv.setText(orderQueryBean.getCustomer());
        areaTv.setText(orderQueryBean.getArea());
        deliveryTimeTv.setText(orderQueryBean.getRequireDate());
        statusTv.setText(orderQueryBean.getStatusName());

        // The order's getLines list supplies the rows of the lines list.
        orderQueryDetailFlowAdapter = new OrderQueryDetailFlowAdapter(this, orderQueryBean.getLines());
        flowRecyclerView.setAdapter(orderQueryDetailFlowAdapter);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
       // Closing returns to the screen that opened this one.
       finish();
    }
}
