/*
 * Shows each message as a short toast through the application context of whatever context created
 * the helper.
 */
package com.pelvonor.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: ToastUtils.init(context).show(text).
 */
public class ToastUtils {

    private Context context;

    private ToastUtils(Context context) {
        // The application context stays valid after the activity that was passed in closes.
        this.context = context.getApplicationContext();
    }

    public static ToastUtils init(Context context) {
        return new ToastUtils(context);
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
