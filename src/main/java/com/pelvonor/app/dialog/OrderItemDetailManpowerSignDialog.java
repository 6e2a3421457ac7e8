/*
 * Shows a signing record for one shipment in a full-screen dialog that touches outside it do not
 * close, listing the signatory and every image attached to the record. onCreate inflates the
 * layout, stretches the window to the screen size and binds the views, then fills them once from
 * the SignSaleDetailInfoBean and the serial and shipment numbers from the constructor. The image
 * paths go to ManpowerSignImageAdapter in a three-column grid. Only the close icon dismisses it.
 */
package com.pelvonor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelvonor.app.adapter.ManpowerSignImageAdapter;
import com.pelvonor.app.bean.SignSaleDetailInfoBean;

public class OrderItemDetailManpowerSignDialog extends Dialog {
    @BindView(R.id.signer_name_tv)
    TextView signerNameTv;
    @BindView(R.id.image_RecyclerView)
    RecyclerView imageRecyclerView;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    private boolean isOneOff = true;
    private boolean isSwitch = false;
    private WindowManager windowManager;
    //上下文
    private Context context;
    private SignSaleDetailInfoBean signSaleDetailInfoBean;
    private String serialNum;
    /**
     * Shown in number_tv; the number comes from the caller, not from the bean.
     */
    private String u9ShipmentNum;

    public OrderItemDetailManpowerSignDialog(Context context, WindowManager windowManager,
                                             SignSaleDetailInfoBean signSaleDetailInfoBean,
                                             String serialNum, String u9ShipmentNum) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.signSaleDetailInfoBean = signSaleDetailInfoBean;
        this.serialNum = serialNum;
        this.u9ShipmentNum = u9ShipmentNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_manpower_sign_view, null);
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

        // Outside touches are ignored, so the close icon is the view that ends the dialog.
        setCanceledOnTouchOutside(false);

        snTv.setText(serialNum);
        dateTv.setText(signSaleDetailInfoBean.getSignTime());
        timeTv.setText(signSaleDetailInfoBean.getSignTime());
        numberTv.setText(u9ShipmentNum);

        // The signatory's name comes straight from the bean and is shown as is.
        signerNameTv.setText(signSaleDetailInfoBean.getSignatory());

        // Three columns, so five images, for example, lay out as one row of 3 and one row of 2.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter receives the bean's full image path list, so every path is shown, not just
        // the first.
        ManpowerSignImageAdapter manpowerSignImageAdapter = new ManpowerSignImageAdapter(context,
                signSaleDetailInfoBean.getImagePaths());
        imageRecyclerView.setAdapter(manpowerSignImageAdapter);
    }

    /**
     * Taps on container_layout and content_layout also reach this handler but fall to default and
     * do nothing; only close_iv dismisses.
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
