/*
 * Full-screen two-button confirmation dialog. onCreate inflates the logout layout, stretches the
 * window and binds the title, message and both buttons. Either button first dismisses the dialog
 * and then reports to the listener: 0 for cancel, 1 for confirm.
 */
package com.pelvonor.app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;

public class LogoutDialog extends Dialog {

    /**
     * Optional: both click branches check it for null, so a dialog with no listener still closes
     * on either button.
     */
    private MyDialogClickListener myDialogClickListener;

    private WindowManager windowManager;
    private Context context;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    public LogoutDialog(Context context, WindowManager windowManager) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_logout_view, null);
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Window window = getWindow();
        @SuppressLint("WrongConstant") WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The y offset is the default display's full height. Together with the -1 (MATCH_PARENT)
        // width and height, it is applied via onWindowAttributesChanged before the views are
        // bound.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -1;
        onWindowAttributesChanged(wl);
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Outside touches are ignored, but no key listener is set, so the back key can still
        // cancel the dialog without reporting any code.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(0);
                }
                break;
            // Confirm closes the dialog just as cancel does; only the code passed to the listener
            // differs.
            case R.id.sure_tv:
                dismiss();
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
