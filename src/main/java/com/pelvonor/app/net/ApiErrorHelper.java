/*
 * Turns a failed request's Throwable into feedback for the user. HTTP and I/O failures show a
 * toast. An ApiException with a token-expired or not-logged-in code clears the stored user,
 * finishes activities through MyActivityManager and opens LoginActivity. Other errors toast their
 * own message.
 */
package com.pelvonor.app.net;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelvonor.app.R;
import com.pelvonor.app.ui.activity.LoginActivity;
import com.pelvonor.app.utils.CodeConstants;
import com.pelvonor.app.utils.MyActivityManager;
import com.pelvonor.app.utils.NetworkUtils;
import com.pelvonor.app.utils.ToastUtils;
import com.pelvonor.app.utils.UserManager;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class ApiErrorHelper {
    public static void handleCommonError(Context context, Throwable throwable) {
        // Any HttpException status code gets the same service-unavailable toast.
        if (throwable instanceof HttpException) {
            ToastUtils
                    .init(context)
                    .show(context.getString(R.string.service_temporarily_unavailable));
        } else if (throwable instanceof IOException) {
            // An I/O failure while the device still reports a connection is shown as a connection
            // failure, not as missing network.
            if (!NetworkUtils.isConnected(context)) {
                ToastUtils
                        .init(context)
                        .show("无网络连接");
            } else
                ToastUtils
                        .init(context)
                        .show(context.getString(R.string.connection_fail));
        } else if (throwable instanceof ApiException) {
            // Only these two codes force a re-login. Any other code falls through to showing the
            // server's message.
            if (((ApiException) throwable).getErrorCode() == CodeConstants.TOKEN_EXPIRE || ((ApiException) throwable).getErrorCode() == CodeConstants.USER_NOT_LOGIN) {
                //清除登录信息
                UserManager.getIns().clearUserInfo();
                //关闭所有activity
                MyActivityManager.finishAllActivity();
                //跳转到登录界面
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            } else {
                // A null or empty message shows no toast at all.
                if (!TextUtils.isEmpty(throwable.getMessage())) {
                    ToastUtils
                            .init(context)
                            .show(throwable.getMessage());
                }
            }
        } else {
            // Any other throwable shows its message unless that message is null or equals the
            // data-parsing-failed string, which is suppressed.
            if (throwable.getMessage() != null && !throwable.getMessage().equals(context.getString(R.string.data_parsing_failed))) {
                ToastUtils
                        .init(context)
                        .show(throwable.getMessage());
            }
        }
    }
}
