/*
 * Shows a full-screen, read-only detail sheet for a resell or recycle record, filled from the
 * RecoverSaleInfoBean and serial number given to the constructor. The constructor only stores its
 * inputs; onCreate calls init, which inflates the layout and sizes the window, and then
 * initFindView binds the views and fills them. Taps outside do not close it, and only the close
 * icon calls dismiss.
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

public class OrderItemDetailResellRecycledDialog extends Dialog {

    private Context context;
    private WindowManager windowManager;
    private MyDialogClickListener myDialogClickListener;
    /**
     * Read only in initFindView, where its getters are called without a null check, so it must be
     * non-null before the dialog is shown.
     */
    private RecoverSaleInfoBean recoverSaleInfoBean;
    private String serialNum;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.sn_tv)
    TextView snTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.u9_sn_tv)
    TextView u9SnTv;
    @BindView(R.id.recover_address_tv)
    TextView recoverAddressTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    /**
     * R.style.Dialog themes the window, and windowManager is kept only so that init can read the
     * display height.
     */
    public OrderItemDetailResellRecycledDialog(Context context, WindowManager windowManager, RecoverSaleInfoBean recoverSaleInfoBean, String serialNum) {
        super(context, R.style.Dialog);

        this.windowManager = windowManager;
        this.context = context;
        this.recoverSaleInfoBean = recoverSaleInfoBean;
        this.recoverSaleInfoBean = recoverSaleInfoBean;
        this.serialNum = serialNum;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The layout is inflated with a null parent, so the match-parent params passed to
        // setContentView are what size the root.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_resell_recycle_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = this.getWindow();
        // This is the window's own attributes object, so the edits below change it in place and
        // onWindowAttributesChanged passes them on.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is set to the full display height read from the passed
        // WindowManager.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(wl);
        // This must run after setContentView, because the views that ButterKnife binds exist only
        // once the layout is inflated.
        initFindView(view);
    }


    private void initFindView(View view) {
        ButterKnife.bind(OrderItemDetailResellRecycledDialog.this, view);
        setCanceledOnTouchOutside(false);
        snTv.setText(serialNum);
        timeTv.setText(recoverSaleInfoBean.getCreateTime());
        u9SnTv.setText(recoverSaleInfoBean.getU9AdvanceNoticeNum());
        recoverAddressTv.setText(recoverSaleInfoBean.getStoreAddressName());
        remarkTv.setText(recoverSaleInfoBean.getRemark());
    }


    /**
     * Taps on the container and content layouts reach the default branch and leave the dialog
     * open.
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


    /**
     * 设置对话框监听接口
     *
     * @param listener
     */
    public void onClickListener(
            OrderItemDetailResellRecycledDialog.MyDialogClickListener listener) {
        myDialogClickListener = listener;
    }


    public interface MyDialogClickListener {
        /**
         * 点击事件
         *
         * @param which
         */
        void onDialogClick(int which);
    }
}
