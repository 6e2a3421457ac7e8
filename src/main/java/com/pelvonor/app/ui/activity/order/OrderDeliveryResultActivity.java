/*
 * Result screen shown after a shipment submission, offering two exits: commit_tv just closes it,
 * while back_detail_tv first posts the string "to_sale_order_detail" on RxBus and then closes, so
 * any subscriber to that event can react as the screen goes away.
 */
package com.pelvonor.app.ui.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.base.BaseHeaderActivity;
import com.pelvonor.app.ui.iView.order.IOrderDeliveryResultView;
import com.pelvonor.app.ui.presenter.order.OrderDeliveryResultPresenter;
import com.pelvonor.app.utils.RxBus;
import com.pelvonor.app.widget.HeaderView;

/**
 * @ClassName: OrderDeliveryResultActivity
 * @Description: 发货字提交结果
 */
public class OrderDeliveryResultActivity extends BaseHeaderActivity<OrderDeliveryResultPresenter> implements IOrderDeliveryResultView {

    /**
     * Returned from getHeaderView so the base header activity can set up the header.
     */
    @BindView(R.id.header_view)
    HeaderView headerView;
    @BindView(R.id.result_iv)
    ImageView resultIv;
    @BindView(R.id.result_title_tv)
    TextView resultTitleTv;
    @BindView(R.id.result_tip_tv)
    TextView resultTipTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.back_detail_tv)
    TextView backDetailTv;

    private OrderDeliveryResultPresenter presenter;

    @Override
    protected HeaderView getHeaderView() {
        return headerView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_order_delivery_result;
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderDeliveryResultPresenter(this, this);
        presenter.init();
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.commit_tv, R.id.back_detail_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_tv:
                finish();
                break;
            case R.id.back_detail_tv:
                // The event is posted before finish, while this activity is still alive; receivers
                // must compare against this exact string.
                RxBus.getInstance().post("to_sale_order_detail");
                finish();
                break;
            default:
                break;
        }
    }

}
