/*
 * Shows a full-screen chooser with two signing options and reports the choice to a registered
 * listener as an int code. The constructor stores the context and the WindowManager, and onCreate
 * inflates the layout, sizes the window, and binds the views. Taps on either option close the
 * dialog and then pass 1 or 2 to the listener, while a tap on the outer container only closes it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;

public class SignWallDialog extends Dialog {

    private Context context;
    private WindowManager windowManager;
    /**
     * This is set through onClickListener and may stay null, and in that case choices close the
     * dialog without any callback.
     */
    private MyDialogClickListener myDialogClickListener;

    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.manpower_sign_layout)
    LinearLayout manpowerSignLayout;
    @BindView(R.id.electronic_sign_layout)
    LinearLayout electronicSignLayout;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;

    public SignWallDialog(Context context, WindowManager windowManager) {
        super(context, R.style.Dialog);

        this.windowManager = windowManager;
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_sign_wall_view, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the full display height from the passed WindowManager, and width and
        // height match the parent.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(wl);
        initFindView(view);
    }


    /**
     * The bound layouts exist only after the inflation in init, so this has to follow
     * setContentView.
     */
    private void initFindView(View view) {
        ButterKnife.bind(SignWallDialog.this, view);
        // Outside touches do not cancel, so the container layout's click handler is what closes
        // the dialog on a background tap.
        setCanceledOnTouchOutside(false);
    }


    /**
     * Code 1 means the manpower option and code 2 the electronic one; content_layout is bound too,
     * so taps on it reach the default branch and keep the dialog open.
     */
    @OnClick({R.id.manpower_sign_layout, R.id.electronic_sign_layout, R.id.container_layout, R.id.content_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manpower_sign_layout:
                // dismiss runs before the callback, so the listener acts after the dialog has been
                // asked to close.
                dismiss();
                if (myDialogClickListener != null){
                    myDialogClickListener.onDialogClick(1);
                }
                break;
            case R.id.electronic_sign_layout:
                dismiss();
                if (myDialogClickListener != null){
                    myDialogClickListener.onDialogClick(2);
                }
                break;
            case R.id.container_layout:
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
            SignWallDialog.MyDialogClickListener listener) {
        // Register this before the user taps an option, since a choice made while this is null is
        // not reported.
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
