/*
 * Shows the old-item recovery record for one sale in a full-screen dialog that touches outside it
 * do not close. onCreate inflates the layout, stretches the window to the screen size and binds
 * the views, then fills them once from the RecoverSaleInfoBean and the serial number from the
 * constructor. Three yes/no rows are read from the bean's ext object. Only the close icon
 * dismisses it.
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
import com.pelvonor.app.bean.RecoverSaleInfoBean;

public class OrderItemDetailOldRecyclingDialog extends Dialog {

    @BindView(R.id.customer_money_tv)
    TextView customerMoneyTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.free_repair_tv)
    TextView freeRepairTv;
    @BindView(R.id.need_repair_tv)
    TextView needRepairTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.u9_notice_tv)
    TextView u9NoticeTv;
    @BindView(R.id.u9_recover_tv)
    TextView u9RecoverTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    private WindowManager windowManager;
    //上下文
    private Context context;
    private RecoverSaleInfoBean recoverSaleInfoBean;
    /**
     * The serial number is supplied by the caller and shown in sn_tv; the bean does not provide
     * it.
     */
    private String serialNum;

    public OrderItemDetailOldRecyclingDialog(Context context, WindowManager windowManager,
                                             RecoverSaleInfoBean recoverSaleInfoBean,
                                             String serialNum) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.recoverSaleInfoBean = recoverSaleInfoBean;
        this.serialNum = serialNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_old_ecycling_view, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height in pixels; the call two lines down applies the edited
        // width, height and position.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);

        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Outside touches are ignored, so close_iv is the view that ends the dialog.
        setCanceledOnTouchOutside(false);
        snTv.setText(serialNum);
        // time_tv shows the record's creation time string as the bean holds it.
        timeTv.setText(recoverSaleInfoBean.getCreateTime());
        // The notice row shows the advance notice number, the recover row the mix recover number.
        u9RecoverTv.setText(recoverSaleInfoBean.getU9MixRecoverNum());
        u9NoticeTv.setText(recoverSaleInfoBean.getU9AdvanceNoticeNum());
        // address_tv shows the store address name and remark_tv the remark, each as given.
        addressTv.setText(recoverSaleInfoBean.getStoreAddressName());
        remarkTv.setText(recoverSaleInfoBean.getRemark());
        // Each ext flag becomes "是" (yes) when true and "否" (no) when false, so e.g.
        // isNeedRepair() returning false shows "否"; the same mapping holds for the two rows below.
        needRepairTv.setText(recoverSaleInfoBean.getExt().isNeedRepair() ? "是" : "否");
        customerMoneyTv.setText(recoverSaleInfoBean.getExt().isCustomerProperty() ? "是" : "否");
        freeRepairTv.setText(recoverSaleInfoBean.getExt().isFreeRepair() ? "是" : "否");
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
