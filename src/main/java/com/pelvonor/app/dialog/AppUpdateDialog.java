/*
 * Full-screen update prompt that reports the user's choice to a listener. onCreate inflates the
 * layout, stretches the window over the display and binds views with Butter Knife. Cancel
 * dismisses the dialog and reports 0. Confirm keeps the dialog open, shows a downloading notice,
 * hides the confirm button and reports 1.
 */
package com.pelvonor.app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;

public class AppUpdateDialog extends Dialog {
    private MyDialogClickListener myDialogClickListener;
    private WindowManager windowManager;
    private Activity context;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    private String title, message, cancel, sure;
    /**
     * Read only by the container_layout click branch. It starts false, and a tap on the container
     * dismisses the dialog only while it is true.
     */
    private boolean isCanceledOnTouchOutside = false;

    public AppUpdateDialog(Activity context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @SuppressLint("WrongConstant")
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_update_tip_view, null);
        // -1 is MATCH_PARENT, so the inflated layout fills the dialog's content area.
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Window window = getWindow();
        @SuppressLint("WrongConstant") WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is the full height of the default display, taken from the
        // constructor's WindowManager. onWindowAttributesChanged then applies x, y and the
        // MATCH_PARENT width and height to the window.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -1;
        onWindowAttributesChanged(wl);
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // With outside touches off and the back key consumed below, the cancel button is the only
        // control in the dialog that closes it.
        setCanceledOnTouchOutside(false);
        // Consume the back key so the dialog cannot be closed with it
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv, R.id.container_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // dismiss runs before the callback, so a listener that opens another dialog or leaves
            // the Activity finds this one already closing.
            case R.id.cancel_tv:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(0);
                }
                break;
            case R.id.container_layout:
                if (isCanceledOnTouchOutside) {
                    dismiss();
                }
                break;
            // Does not dismiss: the dialog stays up as a progress notice. Hiding the confirm
            // button stops a second tap from reporting 1 again.
            case R.id.sure_tv:
                messageTv.setText("正在下载中...");
                sureTv.setVisibility(View.GONE);
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(1);
                }
                break;
        }
    }

    public interface MyDialogClickListener {
        void onDialogClick(int DialogCode);
    }

    public void onClickListener(MyDialogClickListener listener) {
        this.myDialogClickListener = listener;
    }
}
