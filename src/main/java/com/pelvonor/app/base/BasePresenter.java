package com.pelvonor.app.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvonor.app.utils.ToastUtils;

/**
 * Shared presenter: holds the screen's context and view. init() hands over to the view's
 * initView(), which nothing else calls.
 */
public class BasePresenter<V extends IBaseView> {

    protected Context context;
    protected V iView;

    public BasePresenter(Context context, V iView) {
        this.context = context;
        this.iView = iView;
    }

    public void init() {
        iView.initView();
    }

    //统一toast提示
    protected void showToast(String message) {
        // Null or empty messages are dropped without a toast, as in BaseActivity.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.init(context).show(message);
        }
    }

    //页面跳转
    protected void startActivity(Class<?> className) {
        context.startActivity(new Intent(context, className));
    }
}
