/*
 * Full-screen notice dialog with a single confirm button. onCreate inflates the audit layout,
 * sizes the window to match its parent and binds the button with Butter Knife. Tapping confirm
 * dismisses the dialog, then notifies the registered listener, if any, with code 0.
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

public class LoginAuditDialog extends Dialog {

    private MyDialogClickListener myDialogClickListener;
    private WindowManager windowManager;
    private Context context;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    public LoginAuditDialog(Context context, WindowManager windowManager) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_login_audit_view, null);
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        Window window = getWindow();
        @SuppressLint("WrongConstant") WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Same window setup as the other dialogs here: x is 0, y is the full display height, and
        // width and height are -1 (MATCH_PARENT), applied through onWindowAttributesChanged.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -1;
        onWindowAttributesChanged(wl);
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Unlike the logout and update dialogs, this one may be dismissed by a touch outside the
        // content. No key listener blocks the back key, so it can also close without the listener
        // being called.
        setCanceledOnTouchOutside(true);
    }

    @OnClick(R.id.sure_tv)
    public void onViewClicked() {
        dismiss();
        if (myDialogClickListener != null) {
            myDialogClickListener.onDialogClick(0);
        }
    }

    public interface MyDialogClickListener {

        void onDialogClick(int DialogCode);

    }

    public void onClickListener(MyDialogClickListener listener) {
        this.myDialogClickListener = listener;
    }
}
