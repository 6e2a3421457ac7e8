/*
 * Shows a full-screen, read-only detail sheet for a returned-goods record, built from a
 * ReturnGoodSaleInfoBean and a serial number. The constructor stores the data, and onCreate then
 * inflates the layout, stretches the window to match the parent, and binds and fills the views.
 * The return time fills two fields: the full string goes to timeTv, and the part before its first
 * space goes to dateTv. Outside taps are ignored, and only the close icon dismisses the sheet.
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
import com.pelvonor.app.bean.ReturnGoodSaleInfoBean;

public class OrderItemDetailReturnDialog extends Dialog {

    private Context context;
    private WindowManager windowManager;
    private MyDialogClickListener myDialogClickListener;
    /**
     * Its getters are called in initFindView without a null check, so it must be set before show.
     */
    private ReturnGoodSaleInfoBean returnGoodSaleInfoBean;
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
    @BindView(R.id.store_address_tv)
    TextView storeAddressTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;

    /**
     * Nothing is inflated here; the views exist only after onCreate, so the bound fields stay null
     * until the dialog is first shown.
     */
    public OrderItemDetailReturnDialog(Context context, WindowManager windowManager, ReturnGoodSaleInfoBean returnGoodSaleInfoBean, String serialNum) {
        super(context, R.style.Dialog);

        this.windowManager = windowManager;
        this.context = context;
        this.returnGoodSaleInfoBean = returnGoodSaleInfoBean;
        this.serialNum = serialNum;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_item_detail_return_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = this.getWindow();
        // The window's attributes are edited in place and then applied through
        // onWindowAttributesChanged.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the full display height taken from the passed WindowManager.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(wl);
        // Binding follows setContentView because ButterKnife looks up the ids in the inflated
        // view.
        initFindView(view);
    }


    private void initFindView(View view) {
        ButterKnife.bind(OrderItemDetailReturnDialog.this, view);
        setCanceledOnTouchOutside(false);
        snTv.setText(serialNum);
        timeTv.setText(returnGoodSaleInfoBean.getReturnGoodTime());
        u9SnTv.setText(returnGoodSaleInfoBean.getU9ReturnGoodNum());
        // TextUtils.isEmpty is true for both null and "", and in either case dateTv keeps whatever
        // text the layout gives it.
        if (!TextUtils.isEmpty(returnGoodSaleInfoBean.getReturnGoodTime())){
            // The string is split on single spaces and the first piece is shown, so "DAY TIME"
            // gives "DAY", while a value with no space is shown whole.
            String dates[] = returnGoodSaleInfoBean.getReturnGoodTime().split(" ");
            dateTv.setText(dates[0]);
        }

        storeAddressTv.setText(returnGoodSaleInfoBean.getStoreAddressName());
        remarkTv.setText(returnGoodSaleInfoBean.getRemark());
    }


    /**
     * Only close_iv dismisses the sheet; taps on the container or content layout hit the default
     * branch and do nothing.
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
            OrderItemDetailReturnDialog.MyDialogClickListener listener) {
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
