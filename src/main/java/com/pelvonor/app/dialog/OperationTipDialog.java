/*
 * Shows a full-screen confirmation dialog with a title, a message and two buttons, and reports
 * which button was tapped to one registered listener. The constructors differ only in which texts
 * and flags they take. A text that is null or empty leaves the layout's own text in place. Both
 * buttons dismiss the dialog before notifying the listener, with 0 for cancel and 1 for confirm.
 * Tapping the background dismisses only when isCanceledOnTouchOutside was passed as true.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvonor.app.R;

public class OperationTipDialog extends Dialog {


    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    private WindowManager windowManager;
    private Context context;
    private MyDialogClickListener myDialogClickListener;
    /**
     * Handled by the click on container_layout, not by the framework flag, which initFindView
     * always sets to false.
     */
    private boolean isCanceledOnTouchOutside = false;
    @BindView(R.id.container_layout)
    RelativeLayout containerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_tv)
    TextView messageTv;
    /**
     * Each text is applied in initFindView only when non-empty.
     */
    private String title, message, cancel, sure;

    public OperationTipDialog(Context context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
    }

    public OperationTipDialog(Context context, WindowManager windowManager, boolean isCanceledOnTouchOutside) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    public OperationTipDialog(Context context, WindowManager windowManager, String title, String message, boolean isCanceledOnTouchOutside) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.title = title;
        this.message = message;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    /**
     * Only this constructor takes custom button labels, as NewQuotationDialog uses when confirming
     * a customer change.
     */
    public OperationTipDialog(Context context, WindowManager windowManager, String title, String message, String cancel, String sure, boolean isCanceledOnTouchOutside) {
        super(context, R.style.Dialog);
        this.windowManager = windowManager;
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancel = cancel;
        this.sure = sure;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_operation_tip_view, null);
        setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the window's vertical offset to the display height, read from the WindowManager
        // passed in, alongside the full-screen size.
        wl.y = windowManager.getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        onWindowAttributesChanged(wl);
        initFindView(view);
    }

    private void initFindView(View view) {
        ButterKnife.bind(this, view);
        // Outside taps are turned off for the framework, so the background is dismissed only by
        // the container_layout case below.
        setCanceledOnTouchOutside(false);
        // The title's layout text stays in place when title is null or empty.
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        if (!TextUtils.isEmpty(cancel)) {
            cancelTv.setText(cancel);
        }
        if (!TextUtils.isEmpty(sure)) {
            sureTv.setText(sure);
        }
    }

    /**
     * The dialog is closed first, so a listener that opens another dialog does not stack it under
     * this one.
     */
    @OnClick({R.id.cancel_tv, R.id.sure_tv, R.id.container_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With no listener set, both buttons still dismiss the dialog and report nothing.
            case R.id.cancel_tv:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(0);
                }
                break;
            case R.id.sure_tv:
                dismiss();
                if (myDialogClickListener != null) {
                    myDialogClickListener.onDialogClick(1);
                }
                break;
            // Taps on the background do not notify the listener, even when they dismiss the
            // dialog.
            case R.id.container_layout:
                if (isCanceledOnTouchOutside) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Receives 0 for cancel and 1 for confirm.
     */
    public interface MyDialogClickListener {
        void onDialogClick(int i);
    }

    public void onClickListener(MyDialogClickListener listener) {
        this.myDialogClickListener = listener;
    }
}
