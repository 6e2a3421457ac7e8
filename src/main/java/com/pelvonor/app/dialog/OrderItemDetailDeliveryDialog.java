/*
 * Shows the delivery details of one shipment in a full-screen dialog that touches outside it do
 * not close. onCreate inflates the layout, stretches the window to the screen size and binds the
 * views, then fills them once from the ShipmentSaleInfoBean and serial number given to the
 * constructor. Only the close icon dismisses it.
 */
package com.pelvonor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;
import com.pelvonor.app.bean.ShipmentSaleInfoBean;

public class OrderItemDetailDeliveryDialog extends Dialog {


    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.well_name_tv)
    TextView wellNameTv;
    @BindView(R.id.store_address_tv)
    TextView storeAddressTv;
    @BindView(R.id.u9_sn_tv)
    TextView u9SnTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    /**
     * Used only to read the display height when placing the window.
     */
    private WindowManager windowManager;

    //上下文
    private Context context;
    private ShipmentSaleInfoBean shipmentSaleInfoBean;
    private String serialNum;

    public OrderItemDetailDeliveryDialog(Context context, WindowManager windowManager,
                                         ShipmentSaleInfoBean shipmentSaleInfoBean, String serialNum) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.shipmentSaleInfoBean = shipmentSaleInfoBean;
        this.serialNum = serialNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_delivery_view, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // y is set to the display height in pixels; onWindowAttributesChanged then applies the
        // edited width, height and position.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

        onWindowAttributesChanged(wl);

        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);

        // With outside touches ignored, close_iv is the only view in this layout that dismisses
        // the dialog.
        setCanceledOnTouchOutside(false);

        snTv.setText(serialNum);
        // time_tv gets the full shipment time string exactly as the bean holds it.
        timeTv.setText(shipmentSaleInfoBean.getShipmentTime());
        u9SnTv.setText(shipmentSaleInfoBean.getU9ShipmentNum());

        // date_tv gets only the text before the first space, e.g. "day time" gives "day"; a value
        // with no space is shown whole, and an empty or null time leaves date_tv as the layout set
        // it.
        if (!TextUtils.isEmpty(shipmentSaleInfoBean.getShipmentTime())) {
            String[] dates = shipmentSaleInfoBean.getShipmentTime().split(" ");
            dateTv.setText(dates[0]);
        }

        storeAddressTv.setText(shipmentSaleInfoBean.getStoreAddressName());
        wellNameTv.setText(shipmentSaleInfoBean.getWellName());
        remarkTv.setText(shipmentSaleInfoBean.getRemark());
    }

    /**
     * Taps on container_layout and content_layout also land here but fall to default and do
     * nothing; only close_iv dismisses.
     */
    @OnClick({R.id.close_iv, R.id.container_layout, R.id.content_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            default:
                break;
        }
    }

    private MyDialogClickListener myDialogClickListener;

    public void onClickListener(MyDialogClickListener listener) {
        myDialogClickListener = listener;
    }

    public interface MyDialogClickListener {
        void onDialogClick(int position);
    }
}
