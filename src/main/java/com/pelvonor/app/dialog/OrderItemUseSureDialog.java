/*
 * Shows a full-screen, read-only sheet with the details of a user's confirmation of use, filled
 * from a UserConfirmSaleInfoBean and a serial number. The constructor stores the inputs, and
 * onCreate then inflates the layout, sets the window to match the parent, and binds and fills each
 * TextView from the bean's getters. The use time appears twice: in full in timeTv, and cut to the
 * text before its first space in dateTv. Outside taps are turned off, so the close icon is the
 * control this class provides for closing it.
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
import com.pelvonor.app.bean.UserConfirmSaleInfoBean;

public class OrderItemUseSureDialog extends Dialog {

    private Context context;
    private WindowManager windowManager;
    private MyDialogClickListener myDialogClickListener;
    /**
     * The bean is dereferenced in initFindView with no null check, so the caller must pass a
     * non-null one.
     */
    private UserConfirmSaleInfoBean userConfirmSaleInfoBean;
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
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.sales_method_tv)
    TextView salesMethodTv;
    @BindView(R.id.oil_field_tv)
    TextView oilFieldTv;
    @BindView(R.id.oil_block_tv)
    TextView oilBlockTv;
    @BindView(R.id.operation_area_tv)
    TextView operationAreaTv;
    @BindView(R.id.well_name_tv)
    TextView wellNameTv;
    @BindView(R.id.well_team_tv)
    TextView wellTeamTv;
    @BindView(R.id.bit_attr_tv)
    TextView bitAttrTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    /**
     * The constructor only keeps its references; all view work waits until onCreate, so the fields
     * bound below are null before the first show.
     */
    public OrderItemUseSureDialog(Context context, WindowManager windowManager, UserConfirmSaleInfoBean userConfirmSaleInfoBean, String serialNum) {
        super(context, R.style.Dialog);

        this.windowManager = windowManager;
        this.context = context;
        this.userConfirmSaleInfoBean = userConfirmSaleInfoBean;
        this.serialNum = serialNum;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_use_sure_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = this.getWindow();
        // getAttributes returns the window's live params, which the next lines change before
        // onWindowAttributesChanged applies them.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is set to the display height read from the WindowManager given to the
        // constructor.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(wl);
        // This is called last because ButterKnife can only find the ids after the layout is
        // inflated and set as content.
        initFindView(view);
    }


    private void initFindView(View view) {
        ButterKnife.bind(OrderItemUseSureDialog.this, view);
        // With outside-touch cancel off, a tap beside the content does not close the sheet.
        setCanceledOnTouchOutside(false);
        snTv.setText(serialNum);
        timeTv.setText(userConfirmSaleInfoBean.getUseTime());
        u9SnTv.setText(userConfirmSaleInfoBean.getU9UseConfirmationNum());
        // A null or empty use time skips the split, so dateTv keeps its layout text and the split
        // below never runs on a missing value.
        if (!TextUtils.isEmpty(userConfirmSaleInfoBean.getUseTime())){
            // The value is split on single spaces and only the first piece is shown, so "DAY TIME"
            // becomes "DAY", while text with no space is shown unchanged.
            String dates[] = userConfirmSaleInfoBean.getUseTime().split(" ");
            dateTv.setText(dates[0]);
        }
        // Each remaining field is copied straight from its getter, with no formatting or empty
        // check.
        salesMethodTv.setText(userConfirmSaleInfoBean.getSaleModeName());
        oilFieldTv.setText(userConfirmSaleInfoBean.getOilField());
        oilBlockTv.setText(userConfirmSaleInfoBean.getOilFieldBlock());
        operationAreaTv.setText(userConfirmSaleInfoBean.getOperatingArea());
        wellNameTv.setText(userConfirmSaleInfoBean.getWellName());
        wellTeamTv.setText(userConfirmSaleInfoBean.getWellTeam());
        bitAttrTv.setText(userConfirmSaleInfoBean.getBitAttributeName());
        remarkTv.setText(userConfirmSaleInfoBean.getRemark());
    }


    /**
     * Taps on the container and content layouts go to the default branch and leave the sheet open;
     * close_iv is the only id that dismisses it.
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
            OrderItemUseSureDialog.MyDialogClickListener listener) {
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
