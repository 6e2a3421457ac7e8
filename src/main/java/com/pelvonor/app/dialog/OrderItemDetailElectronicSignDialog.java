/*
 * Shows the electronic signature record of one shipment in a full-screen dialog that touches
 * outside it do not close. onCreate inflates the layout, stretches the window to the screen size
 * and binds the views, then fills them once from the SignSaleDetailInfoBean plus the serial and
 * shipment numbers given to the constructor. It also loads the first signature image from the
 * server. Only the close icon dismisses it.
 */
package com.pelvonor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.pelvonor.app.bean.SignSaleDetailInfoBean;
import com.pelvonor.app.net.NetWorkClient;
import com.pelvonor.app.utils.LoadImageUtils;

public class OrderItemDetailElectronicSignDialog extends Dialog {
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.sign_image_iv)
    ImageView signImageIv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    private WindowManager windowManager;

    //上下文
    private Context context;
    private SignSaleDetailInfoBean signSaleDetailInfoBean;
    private String serialNum;
    /**
     * Shown in number_tv; the number comes from the caller, not from the bean.
     */
    private String u9ShipmentNum;

    public OrderItemDetailElectronicSignDialog(Context context, WindowManager windowManager,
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_electronic_sign_view, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.x = 0;
        // y is set to the display height in pixels; the next call applies the edited width, height
        // and position.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

        onWindowAttributesChanged(wl);

        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);

        // Outside touches are ignored, so close_iv is the way out from this layout.
        setCanceledOnTouchOutside(false);

        snTv.setText(serialNum);
        // date_tv shows the sign time string as the bean holds it, with no splitting.
        dateTv.setText(signSaleDetailInfoBean.getSignTime());
        numberTv.setText(u9ShipmentNum);
        addressTv.setText(signSaleDetailInfoBean.getSignAddress());

        // The image URL is NetWorkClient.getBaseUrl() joined directly to the first entry of
        // getImagePaths(), so that entry is expected to be a path relative to the base. Only that
        // one image is shown, center-cropped, with R.mipmap.default_image passed as the fallback
        // drawable.
        LoadImageUtils.loadCenterCropImage(context, NetWorkClient.getBaseUrl() + signSaleDetailInfoBean.getImagePaths().get(0),
                signImageIv, R.mipmap.default_image);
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
